/*
 * Opens the Settings activity from the splash screen and finishes the splash, so Back from
 * Settings does not return to it.
 */
package com.o2.rtestwallpaper;

import android.content.Intent;

final class SplashSettingsLauncher implements Runnable
{
	final SplashActivity activity;
	SplashSettingsLauncher (SplashActivity splash)
	{
		activity=splash;
	}
	public final void run()
	{
			Intent settingsIntent = new Intent();
			settingsIntent.setClass(activity, Settings.class);
			activity.startActivity(settingsIntent);
			activity.finish();
	}
}
