/* Stand-in for the 3D engine, which draws nothing: the OBJ parser, one child object per "o NAME" line. */
package rajawali.g;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import rajawali.b_2;

public class j
{
	private final Resources resources;
	private final int id;
	private final b_2 group = new b_2("");

	public j(Resources resources, rajawali.e.k textures, int id)
	{
		this.resources = resources;
		this.id = id;
	}

	public void d()
	{
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(resources.openRawResource(id))))
		{
			for (String line; (line = reader.readLine()) != null;)
				if (line.startsWith("o "))
					group.a(new b_2(line.substring(2).trim()));
		}
		catch (IOException ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public b_2 b()
	{
		return group;
	}
}
