/* Stand-in for the 3D engine, which draws nothing: the MD2 parser, reading the header and frame names. */
package rajawali.g;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class g
{
	private final rajawali.i.c renderer;
	private final int id;
	private String[] frames;

	public g(rajawali.i.c renderer, int id)
	{
		this.renderer = renderer;
		this.id = id;
	}

	/** Reads the frame names; a frame's animation is its name less the trailing digits. */
	public void e()
	{
		try (InputStream in = renderer.e.getResources().openRawResource(id))
		{
			ByteBuffer file = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
			int frameSize = file.getInt(16);
			int offset = file.getInt(56);
			frames = new String[file.getInt(40)];
			for (int k = 0; k < frames.length; k++)
			{
				byte[] name = new byte[16];
				file.position(offset + k * frameSize + 24);
				file.get(name);
				frames[k] = new String(name, StandardCharsets.US_ASCII).split("\0")[0].replaceAll("[0-9]+$", "");
			}
		}
		catch (IOException ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public rajawali.a.a.a d()
	{
		return new rajawali.a.a.a("", frames);
	}
}
