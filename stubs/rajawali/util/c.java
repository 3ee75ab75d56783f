/* Stand-in for the 3D engine, which draws nothing: the picker. With no pixels to read, the surface
 * width is shared evenly among the registered objects in the order registered, and x picks the column. */
package rajawali.util;

import java.util.ArrayList;

import rajawali.b_2;

public class c
{
	private final rajawali.i.c renderer;
	private final ArrayList<b_2> objects = new ArrayList<b_2>();
	private e listener;

	public c(rajawali.i.c renderer)
	{
		this.renderer = renderer;
	}

	public void a(e listener)
	{
		this.listener = listener;
	}

	public void a(b_2 object)
	{
		objects.add(object);
	}

	public void a(float x, float y)
	{
		int column = (int) (x * objects.size() / renderer.width);
		listener.a(objects.get(Math.min(column, objects.size() - 1)));
	}
}
