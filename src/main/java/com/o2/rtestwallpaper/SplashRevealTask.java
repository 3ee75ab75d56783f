/*
 * Advances the splash stage by one and shows the text image for the new stage, then posts a fresh
 * copy 70 ms later until the stage reaches 8.
 */
package com.o2.rtestwallpaper;

import android.os.Handler;
import android.view.View;

final class SplashRevealTask implements Runnable
{
	final SplashActivity activity;
	private final Handler handler;
	
	SplashRevealTask(SplashActivity splash, Handler splashHandler)
	{
		activity = splash;
		handler = splashHandler;
	}
	public final void run()
	{
		activity.stage++;
		// Stages 2 to 7 show text2, text3, text5, text6, text7 and text9; stage 8 shows nothing
		// and ends the chain.
		switch (activity.stage)
		{
			case 2:
			{
				activity.text2Image.setVisibility(View.VISIBLE);
				break;
			}
			case 3:
			{
				activity.text3Image.setVisibility(View.VISIBLE);
				break;
			}
			case 4:
			{
				activity.text5Image.setVisibility(View.VISIBLE);
				break;
			}
			case 5:
			{
				activity.text6Image.setVisibility(View.VISIBLE);
				break;
			}
			case 6:
			{
				activity.text7Image.setVisibility(View.VISIBLE);
				break;
			}
			case 7:
			{
				activity.text9Image.setVisibility(View.VISIBLE);
				break;
			}
		}
		if (activity.stage != 8)
		{
			handler.postDelayed(new SplashRevealTask(activity, handler), 70);
		}
		
	}
}
