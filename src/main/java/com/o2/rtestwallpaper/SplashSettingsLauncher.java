package com.o2.rtestwallpaper;

import android.content.Intent;

final class SplashSettingsLauncher implements Runnable
{
	final SplashActivity activity;
	SplashSettingsLauncher (SplashActivity my_shezhi)
	{
		activity=my_shezhi;
	}
	/**
	 * Runs at 2000 ms. Finishing keeps Back from returning to the splash.
	 */
	public final void run()
	{
			Intent localIntent = new Intent();
			localIntent.setClass(activity, Settings.class);
			activity.startActivity(localIntent);
			activity.finish();
	}
}
