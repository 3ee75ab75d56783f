/*
 * Starts the splash reveal: sets stage to 1, shows the first text, schedules SplashRevealTask 70
 * ms later and plays the splash sound at half volume.
 */
package com.o2.rtestwallpaper;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

final class SplashSoundTask implements Runnable
{
	final SplashActivity activity;
	private final Handler   handler;
	
	SplashSoundTask(SplashActivity splash, Handler splashHandler)
	{
		activity = splash;
		handler = splashHandler;
	}
	
	public final void run()
	{
		activity.stage = 1;
		activity.text1Image.setVisibility(View.VISIBLE);
		handler.postDelayed(new SplashRevealTask(activity, handler), 70);
		MediaPlayer soundPlayer=MediaPlayer.create(activity, R.raw.sound);
		soundPlayer.setVolume(0.5f, 0.5f);
		// No reference to the player is kept, so it releases itself once playback completes.
		soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			public void onCompletion(MediaPlayer player)
			{
				player.release();
			}
		});
		soundPlayer.start();
	}
}
