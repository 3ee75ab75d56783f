/* Stand-in for the 3D engine, which draws nothing: what the picker hands a picked object to. */
package rajawali.util;

public interface e
{
	void a(rajawali.b_2 picked);
}
