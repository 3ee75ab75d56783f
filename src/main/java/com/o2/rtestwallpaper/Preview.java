/*
 * Opens the system live wallpaper screen and closes itself at once. On Jelly Bean (API 16) and
 * later it asks for the change screen with RTestWallpaper preselected as the component. Older
 * versions get the general chooser instead.
 */
package com.o2.rtestwallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class Preview extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent liveWallpaperIntent = new Intent();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			liveWallpaperIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			String packageName = RTestWallpaper.class.getPackage().getName();
			String className = RTestWallpaper.class.getCanonicalName();
			liveWallpaperIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(packageName, className));
		}
		else
		{
			liveWallpaperIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		}
		startActivity(liveWallpaperIntent);
		// Finishing right after the start means Back from the picker does not return here.
		finish();
	}
}
