/* Stand-in for the 3D engine, which draws nothing: the kinds of texture. */
package rajawali.e;

public enum l
{
	DIFFUSE
}
