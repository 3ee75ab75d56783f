/* Stand-in for the 3D engine, which draws nothing: a vector. */
package rajawali.f;

public class c
{
	public float a, b, c;

	public c(float a, float b, float c)
	{
		this.a = a;
		this.b = b;
		this.c = c;
	}

	/** Moves b by this amount. */
	public void a(float amount)
	{
		b += amount;
	}
}
