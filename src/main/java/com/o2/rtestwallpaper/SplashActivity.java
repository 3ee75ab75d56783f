/*
 * Splash screen that the launcher shortcut opens: the logo scales from twice its size to normal
 * while fading in over one second, and the text images start hidden. One Handler runs
 * SplashSoundTask at 500 ms; it shows the first text and chains SplashRevealTask every 70 ms
 * through the field stage. The same Handler runs SplashSettingsLauncher at 2000 ms, which opens
 * Settings and finishes this activity. Back is swallowed while the splash shows.
 */
package com.o2.rtestwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class SplashActivity extends Activity
{
	ImageView text1Image;
	ImageView text2Image;
	ImageView text3Image;
	ImageView text5Image;
	ImageView text6Image;
	ImageView text7Image;
	ImageView text9Image;
	/**
	 * Reveal counter shared with the splash tasks: 1 when the first text appears, rising to 8 when
	 * the chain stops.
	 */
	int       stage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.splash);
		ImageView logoImage=findViewById(R.id.splash_im_logo);
		text1Image=findViewById(R.id.splash_im_wenzi1);
		text1Image.setVisibility(View.INVISIBLE);
		text2Image=findViewById(R.id.splash_im_wenzi2);
		text2Image.setVisibility(View.INVISIBLE);
		text3Image=findViewById(R.id.splash_im_wenzi3);
		text3Image.setVisibility(View.INVISIBLE);
		text5Image=findViewById(R.id.splash_im_wenzi5);
		text5Image.setVisibility(View.INVISIBLE);
		text6Image=findViewById(R.id.splash_im_wenzi6);
		text6Image.setVisibility(View.INVISIBLE);
		text7Image=findViewById(R.id.splash_im_wenzi7);
		text7Image.setVisibility(View.INVISIBLE);
		text9Image=findViewById(R.id.splash_im_wenzi9);
		text9Image.setVisibility(View.INVISIBLE);
		AnimationSet animationSet=new AnimationSet(false);
		ViewGroup.LayoutParams params = logoImage.getLayoutParams();
		// The pivot is half the layout width and height, which are pixel sizes only when the
		// layout gives fixed ones.
		ScaleAnimation scale=new ScaleAnimation(2, 1, 2, 1, params.width/2, params.height/2);
		scale.setFillAfter(true);
		scale.setDuration(1000);
		AlphaAnimation alpha=new AlphaAnimation(0, 1);
		alpha.setFillAfter(true);
		alpha.setDuration(1000);
		animationSet.addAnimation(alpha);
		animationSet.addAnimation(scale);
		logoImage.startAnimation(animationSet);
		Handler splashHandler=new Handler();
		// Timeline: stage 1 at 500 ms, stages 2 to 7 every 70 ms up to 920 ms, and the chain stops
		// at 990 ms, well before the switch to Settings at 2000 ms.
		splashHandler.postDelayed(new SplashSoundTask(this,splashHandler), 500);
		splashHandler.postDelayed(new SplashSettingsLauncher(this), 2000);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the splash cannot be closed before the timer fires.
		if(keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
}
