/*
 * Walks the app's start path under Robolectric: the package's launch intent opens SplashActivity,
 * whose timeline is stepped on the main looper's clock to check when texts appear, when the sound
 * plays and when Settings is started. The other tests cover the next two steps, Settings' control
 * starting Preview and Preview sending the live wallpaper change request and finishing. The splash
 * test sets the paused choreographer and the media hooks before building the activity, since the
 * activity uses them as soon as it is created.
 */
package com.o2.rtestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Launcher → splash → Settings → Preview, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	/**
	 * Set by the create listener below to the last MediaPlayer created, which is the splash sound.
	 */
	private MediaPlayer player;

	private static void passMillis(long millis)
	{
		// Advances the main looper's clock by the given time and runs every message that falls due
		// within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void splashRevealsTextsPlaysSoundAndOpensSettings()
	{
		// Unpaused frames would run the logo's animation to its end, moving the clock past the
		// timeline; paused, they would hold a made-visible window's messages, so it is not made visible.
		ShadowChoreographer.setPaused(true);
		// Gives every data source a 10000 ms duration so the shadow player can prepare and play
		// it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.o2.rtestwallpaper");
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).create().start().resume().get();
		int[] texts = { R.id.splash_im_wenzi1, R.id.splash_im_wenzi2, R.id.splash_im_wenzi3, R.id.splash_im_wenzi5, R.id.splash_im_wenzi6, R.id.splash_im_wenzi7, R.id.splash_im_wenzi9 };
		// The timeline runs 499, 500, 990, 1999 and 2000 ms after resume; at 499 ms no text is
		// shown yet.
		passMillis(499);
		for (int text : texts)
			assertEquals(View.INVISIBLE, splash.findViewById(text).getVisibility());
		passMillis(1);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_im_wenzi1).getVisibility());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.splash_im_wenzi2).getVisibility());
		assertTrue(player.isPlaying());
		// The sound plays at half volume on both channels.
		assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0f);
		assertEquals(0.5f, shadowOf(player).getRightVolume(), 0f);
		passMillis(490);
		for (int text : texts)
			assertEquals(View.VISIBLE, splash.findViewById(text).getVisibility());
		// Back is consumed during the splash, yet it neither finishes the activity nor cuts the
		// timeline short.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(splash.isFinishing());
		passMillis(1009);
		// At 1999 ms nothing has been started; the hand-over to Settings falls exactly at 2000 ms.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		passMillis(1);
		assertEquals(8, splash.stage);
		assertEquals(Settings.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void settingsControlOpensPreview()
	{
		// setup runs create, start, resume and makes the activity visible, so the click reaches a
		// laid-out control.
		Activity settings = Robolectric.buildActivity(Settings.class).setup().get();
		settings.findViewById(R.id.settings_preview).performClick();
		assertEquals(Preview.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void previewAsksForTheWallpaperPreviewAndFinishes()
	{
		Activity preview = Robolectric.buildActivity(Preview.class).setup().get();
		// Preview starts its request during setup, naming this package's RTestWallpaper as the
		// component to preview.
		Intent asked = shadowOf(preview).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, asked.getAction());
		assertEquals(new ComponentName("com.o2.rtestwallpaper", "com.o2.rtestwallpaper.RTestWallpaper"), asked.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(preview.isFinishing());
	}
}
