/* Stand-in for the 3D engine, which draws nothing: the camera, keeping what it is given. */
package rajawali.b;

public class a
{
	private rajawali.f.c position = new rajawali.f.c(0, 0, 0);
	private rajawali.f.c lookAt = new rajawali.f.c(0, 0, 0);
	private rajawali.f.d axis;
	private boolean j;

	public void a(float x, float y, float z)
	{
		position = new rajawali.f.c(x, y, z);
	}

	public rajawali.f.c a()
	{
		return position;
	}

	public void c(float x, float y, float z)
	{
		lookAt = new rajawali.f.c(x, y, z);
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
