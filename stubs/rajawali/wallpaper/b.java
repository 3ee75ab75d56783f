/* Stand-in for the 3D engine, which draws nothing: the wallpaper engine that drives a renderer,
 * calling onDrawFrame from the main looper at the renderer's frame rate while visible. */
package rajawali.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import rajawali.i.c;

public class b extends WallpaperService.Engine
{
	public final c renderer;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable()
	{
		public void run()
		{
			renderer.onDrawFrame(null);
			handler.postDelayed(this, 1000 / renderer.framesPerSecond);
		}
	};

	public b(Wallpaper wallpaper, SharedPreferences preferences, Context context, c renderer)
	{
		wallpaper.super();
		this.renderer = renderer;
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder)
	{
		renderer.onSurfaceCreated(null, null);
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		renderer.onSurfaceChanged(null, width, height);
	}

	@Override
	public void onVisibilityChanged(boolean visible)
	{
		renderer.a(visible);
		handler.removeCallbacks(frame);
		if (visible)
			handler.post(frame);
	}

	@Override
	public void onTouchEvent(MotionEvent event)
	{
		renderer.a(event);
	}

	@Override
	public void onDestroy()
	{
		handler.removeCallbacks(frame);
	}
}
