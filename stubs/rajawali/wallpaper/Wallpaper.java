/* Stand-in for the 3D engine, which draws nothing: the live wallpaper service it is built on. */
package rajawali.wallpaper;

import android.service.wallpaper.WallpaperService;

public abstract class Wallpaper extends WallpaperService
{
}
