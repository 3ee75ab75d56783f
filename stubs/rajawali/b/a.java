/* Stand-in for the 3D engine, which draws nothing: the camera, keeping what it is given. */
package rajawali.b;

public class a
{
	private final rajawali.f.c position = new rajawali.f.c(0, 0, 0);
	private final rajawali.f.c lookAt = new rajawali.f.c(0, 0, 0);
	private rajawali.f.d axis;
	private boolean j;

	public void a(float x, float y, float z)
	{
		position.a = x;
		position.b = y;
		position.c = z;
	}

	public rajawali.f.c a()
	{
		return position;
	}

	public void c(float x, float y, float z)
	{
		lookAt.a = x;
		lookAt.b = y;
		lookAt.c = z;
	}

	public void a(rajawali.f.d axis)
	{
		this.axis = axis;
	}

	public void j()
	{
		j = true;
	}
}
