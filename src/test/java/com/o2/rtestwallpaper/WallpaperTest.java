/*
 * Exercises RTestWallpaper's engine by calling its surface, visibility and touch callbacks
 * directly, as the system would. Frames are posted on the main looper at the renderer's rate, so
 * passMillis is what advances the animations and spins. Helpers read the scene through the first
 * object the renderer added, collect its frame-animated children, and pick launcher shortcut
 * broadcasts out of everything the app sent. The registration tests mark Wi-Fi connected, point
 * the "regist" preferences at a local HTTP server, and wait for the registration threads before
 * checking what arrived.
 */
package com.o2.rtestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import rajawali.b_2;
import rajawali.wallpaper.b;
import vendor_web.RegistrationServer;

/** The wallpaper as the system drives it: RTestWallpaper's engine, its surface, visibility and touches. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The last MediaPlayer created; the sounds hook below reassigns it for each player the scene
	 * makes.
	 */
	private MediaPlayer cricket;

	@Before
	public void sounds()
	{
		// Every source reports 10000 ms, so each sound can be prepared and played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		ShadowMediaPlayer.setCreateListener((created, shadow) -> cricket = created);
	}

	/** An engine from the service, on a 480x800 portrait surface, visible. */
	private static b shownEngine()
	{
		b engine = (b) Robolectric.setupService(RTestWallpaper.class).onCreateEngine();
		// Order matters: surface creation clears and rebuilds the scene, the size sets the width
		// the picker divides and the camera distance, and visibility starts posting frames.
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, 480, 800);
		engine.onVisibilityChanged(true);
		return engine;
	}

	private static void passMillis(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void touch(b engine, int action, float x, float y)
	{
		// Down and event time are both 0; the engine only looks at action and position.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static b_2 flowerGroup(b engine)
	{
		return engine.renderer.scene.get(0);
	}

	/** The three flowers, the grass and the two butterflies, in the order the scene adds them. */
	private static List<rajawali.a.a.a> animations(b engine)
	{
		List<rajawali.a.a.a> found = new ArrayList<rajawali.a.a.a>();
		// Only objects with named frames count, which excludes the firefly groups.
		for (int k = 0; k < flowerGroup(engine).l(); k++)
			if (flowerGroup(engine).a(k) instanceof rajawali.a.a.a)
				found.add((rajawali.a.a.a) flowerGroup(engine).a(k));
		return found;
	}

	private List<Intent> shortcuts()
	{
		List<Intent> found = new ArrayList<Intent>();
		// Every broadcast the app sent, in order, of which only shortcut installs are kept.
		for (Intent sent : shadowOf(app).getBroadcastIntents())
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction()))
				found.add(sent);
		return found;
	}

	@Test
	public void sceneIsBuiltAndCameraFollowsTheSurface()
	{
		b engine = shownEngine();
		List<rajawali.a.a.a> animations = animations(engine);
		assertEquals(6, animations.size());
		assertEquals("xiaocao", flowerGroup(engine).a(flowerGroup(engine).l() - 3).o());
		// The camera's z is 90 for a 480 by 800 portrait surface and 70 once it turns landscape.
		assertEquals(90f, engine.renderer.x.a().c, 0f);
		engine.onSurfaceChanged(null, 0, 800, 480);
		assertEquals(70f, engine.renderer.x.a().c, 0f);
		// A new surface sets the scene up again and releases the cricket it had.
		touch(engine, MotionEvent.ACTION_DOWN, 700, 400);
		MediaPlayer playing = cricket;
		assertTrue(playing.isPlaying());
		engine.onSurfaceCreated(null);
		// END means the earlier player was released, not just stopped.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
	}

	@Test
	public void firstSceneSetupInstallsTheShortcutOnce()
	{
		shownEngine();
		assertEquals(1, shortcuts().size());
		Intent opens = shortcuts().get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals(app.getString(R.string.app_name), shortcuts().get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		// The first setup clears "isFirst", which is what keeps the second setup from sending
		// another shortcut.
		assertFalse(app.getSharedPreferences("setting_name", 0).getBoolean("isFirst", true));
		shownEngine();
		assertEquals(1, shortcuts().size());
	}

	@Test
	public void swipeTurnsAndTiltsThenSettlesAndTheSpinResumes()
	{
		b engine = shownEngine();
		b_2 flowers = flowerGroup(engine);
		touch(engine, MotionEvent.ACTION_DOWN, 100, 400);
		float turned = flowers.rotation.b;
		// Finger moves left and down 10 px a step: only the fourth step passes 30 px.
		for (int step = 1; step <= 4; step++)
			touch(engine, MotionEvent.ACTION_MOVE, 100 - 10 * step, 400 + 10 * step);
		// The group turns 10π/18, about 1.745 rad, and the camera tilts to y = -0.007 after the
		// fourth move.
		assertEquals(10 * Math.PI / 18, flowers.rotation.b - turned, 1e-4);
		assertEquals(-0.007f, engine.renderer.x.a().b, 1e-6f);
		touch(engine, MotionEvent.ACTION_UP, 60, 440);
		passMillis(1000);
		// One second after release the tilt has returned exactly to 0.
		assertEquals(0f, engine.renderer.x.a().b, 0f);
		turned = flowers.rotation.b;
		passMillis(280);
		// 280 ms of the resumed spin turn the group about 1 rad; the tolerance absorbs frame
		// timing.
		assertEquals(1.0f, flowers.rotation.b - turned, 0.15f);
		// A swipe the other way leaves the spin turning the other way.
		touch(engine, MotionEvent.ACTION_DOWN, 100, 400);
		for (int step = 1; step <= 4; step++)
			touch(engine, MotionEvent.ACTION_MOVE, 100 + 10 * step, 400);
		touch(engine, MotionEvent.ACTION_UP, 140, 400);
		passMillis(1000);
		turned = flowers.rotation.b;
		passMillis(280);
		assertEquals(-1.0f, flowers.rotation.b - turned, 0.15f);
		// Down stops the spin; a tap resumes it at once.
		touch(engine, MotionEvent.ACTION_DOWN, 100, 400);
		turned = flowers.rotation.b;
		passMillis(280);
		// While a finger is down, the spin holds still.
		assertEquals(turned, flowers.rotation.b, 0f);
		// A 10 px move stays under the swipe threshold, so this counts as a tap.
		touch(engine, MotionEvent.ACTION_MOVE, 110, 410);
		touch(engine, MotionEvent.ACTION_UP, 110, 410);
		passMillis(280);
		assertEquals(-1.0f, flowers.rotation.b - turned, 0.15f);
	}

	@Test
	public void touchedFlowerPlaysChumoAndTheThirdTogglesTheCricket()
	{
		b engine = shownEngine();
		rajawali.a.a.a first = animations(engine).get(0);
		rajawali.a.a.a third = animations(engine).get(2);
		touch(engine, MotionEvent.ACTION_DOWN, 400, 400);
		touch(engine, MotionEvent.ACTION_UP, 400, 400);
		// s() reads the current frame; the touch animation starts at frame index 2 and the cricket
		// starts with it.
		assertEquals(2, third.s());
		assertTrue(cricket.isPlaying());
		// Ignored while it plays.
		passMillis(50);
		touch(engine, MotionEvent.ACTION_DOWN, 400, 400);
		assertTrue(cricket.isPlaying());
		passMillis(400);
		// After 450 ms the index has dropped below 2, so the touch animation is over and touches
		// count again.
		assertTrue(third.s() < 2);
		touch(engine, MotionEvent.ACTION_DOWN, 400, 400);
		assertEquals(2, third.s());
		// A second touch on the third flower turns the cricket off.
		assertFalse(cricket.isPlaying());
		passMillis(400);
		// x = 50 falls in the first column, the first flower, which plays its animation but leaves
		// the cricket silent.
		touch(engine, MotionEvent.ACTION_DOWN, 50, 400);
		assertEquals(2, first.s());
		assertFalse(cricket.isPlaying());
	}

	@Test
	public void hidingPausesTheSoundAndStopsTheFrames()
	{
		b engine = shownEngine();
		touch(engine, MotionEvent.ACTION_DOWN, 400, 400);
		assertTrue(cricket.isPlaying());
		engine.onVisibilityChanged(false);
		assertFalse(cricket.isPlaying());
		b_2 butterfly = animations(engine).get(4);
		float turned = butterfly.rotation.b;
		passMillis(500);
		// With frames no longer posted, nothing turns while hidden.
		assertEquals(turned, butterfly.rotation.b, 0f);
		engine.onVisibilityChanged(true);
		passMillis(500);
		// Showing the wallpaper again restarts the frames but not the paused sound.
		assertFalse(cricket.isPlaying());
	}

	@Test
	public void framesComeAtTheAskedRateAndMoveButterfliesAndFireflies()
	{
		b engine = shownEngine();
		List<b_2> movers = new ArrayList<b_2>(animations(engine).subList(4, 6));
		for (int k = 0; k < flowerGroup(engine).l(); k++)
			if (flowerGroup(engine).a(k).l() == 1 && "yinghuochong".equals(flowerGroup(engine).a(k).a(0).o()))
				movers.add(flowerGroup(engine).a(k));
		// Two butterflies plus ten single-child firefly groups.
		assertEquals(12, movers.size());
		float[] before = new float[movers.size()];
		for (int k = 0; k < before.length; k++)
			before[k] = movers.get(k).rotation.b;
		passMillis(1000);
		// 35 frames a second turn the first butterfly 0.8 each.
		assertEquals(-0.8f * 35, movers.get(0).rotation.b - before[0], 0.8f * 2);
		for (int k = 0; k < before.length; k++)
			assertNotEquals(before[k], movers.get(k).rotation.b, 1e-3f);
	}

	/** Scene setup on Wi-Fi, with "server" in "regist" pointing at the replacement server. */
	private RegistrationServer registerOnWifi(boolean alreadyRegistered) throws Exception
	{
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Scene setup only tries to register when Wi-Fi reports connected.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		RegistrationServer server = new RegistrationServer();
		// "isreg" decides whether setup sends anything at all.
		regist().edit().putString("server", server.address()).putBoolean("isreg", alreadyRegistered).commit();
		return server;
	}

	private SharedPreferences regist()
	{
		return app.getSharedPreferences("regist", 0);
	}

	private static void awaitRegistration() throws InterruptedException
	{
		// Waits up to 10 s on each live RegistrationThread so its request and preference write are
		// done before asserting.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread instanceof RegistrationThread)
				thread.join(10000);
	}

	@Test
	public void sceneSetupOnWifiRegistersTheDevice() throws Exception
	{
		RegistrationServer server = registerOnWifi(false);
		shownEngine();
		awaitRegistration();
		server.stop();
		assertEquals(1, server.received.size());
		// The server answers "sces" only to seven underscore-joined fields starting
		// "vendorproducts"; that answer is what sets "isreg".
		assertEquals("wallpaperFlower", server.received.get(0).split("_")[2]);
		assertTrue(regist().getBoolean("isreg", false));
	}

	@Test
	public void registrationIsSkippedWhenDoneAndLeftUnsetWhenNoServerAnswers() throws Exception
	{
		RegistrationServer server = registerOnWifi(true);
		shownEngine();
		awaitRegistration();
		// Already registered, so no request is sent.
		assertEquals(0, server.received.size());
		regist().edit().remove("isreg").commit();
		server.stop();
		shownEngine();
		awaitRegistration();
		// With the server stopped no answer comes, and "isreg" stays unset.
		assertFalse(regist().getBoolean("isreg", false));
	}
}
