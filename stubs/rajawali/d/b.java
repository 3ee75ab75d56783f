/* Stand-in for the 3D engine, which draws nothing: a light, keeping what it is given. */
package rajawali.d;

public class b
{
	private float x, y, power;
	private int colour = 0xffffffff;

	public b()
	{
	}

	public b(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public void d(float power)
	{
		this.power = power;
	}

	public void a(int colour)
	{
		this.colour = colour;
	}
}
