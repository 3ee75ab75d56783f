/* Stand-in for the 3D engine, which draws nothing: the axes. */
package rajawali.f;

public enum d
{
	Y
}
