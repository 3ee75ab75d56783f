/* Stand-in for the 3D engine, which draws nothing: the texture manager. */
package rajawali.e;

import android.graphics.Bitmap;

public class k
{
	public h a(Bitmap bitmap, l kind)
	{
		return new h(bitmap, kind);
	}
}
