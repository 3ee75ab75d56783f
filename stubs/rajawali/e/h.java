/* Stand-in for the 3D engine, which draws nothing: a texture, holding its bitmap and kind. */
package rajawali.e;

import android.graphics.Bitmap;

public class h
{
	private final Bitmap bitmap;
	private final l kind;

	public h(Bitmap bitmap, l kind)
	{
		this.bitmap = bitmap;
		this.kind = kind;
	}
}
