/*
 * Builds and animates a 3D scene of flowers, fireflies and two butterflies that reacts to touch.
 * Setup in a() places every model under flowerGroup, prepares a looping sound and sets ready last.
 * The touch handler, the picked-object callback a(b_2) and onDrawFrame then share the flags
 * swiping, settling, canRotate, chumoPlaying and negativeSpin. A drag spins and tilts the group,
 * and a release after a drag becomes a swipe whose angle onDrawFrame decays to zero. Settling then
 * undoes the tilt and the idle spin resumes. Setup also sends a shortcut broadcast on first run
 * and may start a RegistrationThread when online.
 */
package com.o2.rtestwallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import rajawali.b_2;
import rajawali.e.h;
import rajawali.e.l;
import rajawali.g.j;

public final class FlowerRenderer extends rajawali.i.c implements rajawali.util.e
{
	/**
	 * Parent of every model set up in a(); drags, swipes and the idle spin all turn it about the
	 * axis (0, 1, 0).
	 */
	private b_2 flowerGroup;
	private final float flowerScale,flowerSpread,flowerRange;
	/**
	 * Every flower from loadAnimation is handed to it, this renderer is passed to it in a(), and
	 * each ACTION_DOWN gives it the touch point.
	 */
	private rajawali.util.c touchController;
	/**
	 * Pointer position of the previous event; each ACTION_MOVE measures its delta from here and
	 * then overwrites it.
	 */
	private float lastTouchX;
	private float lastTouchY;
	private b_2 fireflyGroup;
	/**
	 * fireflyTrail and firefly1 to firefly8 are each made by fireflyGroup.p() in a(), and
	 * onDrawFrame gives each its own spin step and sine amplitudes.
	 */
	private b_2 fireflyTrail;
	private b_2 firefly1;
	private b_2 firefly2;
	private b_2 firefly3;
	private b_2 firefly4;
	private b_2 firefly5;
	private b_2 firefly6;
	private b_2 firefly7;
	private b_2 firefly8;
	private h fireflyTexture;
	/**
	 * True from a pick until onDrawFrame sees the picked animation at its last frame; while true,
	 * further picks are ignored.
	 */
	private boolean chumoPlaying;
	private rajawali.a.a.a soundFlower;
	/**
	 * The animation picked last; read only while chumoPlaying is true.
	 */
	private rajawali.a.a.a currentAnimation;
	/**
	 * Direction of the idle spin, chosen by the side a swipe settled from: true gives -0.1 per
	 * frame, false (the default) gives +0.1.
	 */
	private boolean negativeSpin;
	/**
	 * Sums of the per-move deltas since ACTION_DOWN; once either passes 30 in absolute value, the
	 * gesture counts as a drag rather than a tap.
	 */
	private float totalDeltaX;
	private float totalDeltaY;
	/**
	 * True after a swipe has decayed, while onDrawFrame returns tiltOffset to zero.
	 */
	private boolean settling;
	/**
	 * Set from each move's horizontal delta; after a swipe, onDrawFrame steps it toward zero.
	 */
	private float rotateAngle;
	boolean swiping;
	/**
	 * Amount by which rotateAngle moves toward zero on each frame of a swipe.
	 */
	float rotateSpeed;
	private MediaPlayer player;
	/**
	 * Butterfly phase in degrees, up 2 per frame, so its sine repeats every 180 frames; frameCount
	 * drives the fireflies the same way at 1 degree per frame, 360 frames per cycle.
	 */
	private float swayPhaseA;
	private int frameCount;
	private rajawali.a.a.a butterflyOne;
	private rajawali.a.a.a butterflyTwo;
	private SharedPreferences settings;
	int frameRate = 35;
	/**
	 * Enables the per-frame idle spin; cleared on ACTION_DOWN and set again on a tap release or
	 * during settling.
	 */
	private boolean canRotate = true;
	/**
	 * Set at the end of a(); until then, moves are dropped and the sound is not toggled.
	 */
	private boolean ready = false;
	/**
	 * Each tilting move adds 0.007 while |tiltOffset| is below 0.23, which allows 33 steps up to
	 * 0.231. Settling undoes this at half speed, about 66 frames.
	 */
	private float tiltStep = 0.007F;
	/**
	 * Accumulated tilt; moves only decrease it, and settling brings it back to 0.
	 */
	private float tiltOffset;
	private float maxTilt = 0.23F;
	/**
	 * Created in a() and passed to every flower animation and to the R.raw.cao model.
	 */
	private rajawali.d.b sceneLight;
	
	/**
	 * Fixes rotateSpeed at 2 and zeroes both phase counters; frameRate is handed on through
	 * a(frameRate).
	 */
	public FlowerRenderer(Context context)
	{
		super(context);
		swiping = false;
		rotateSpeed = 2;
		swayPhaseA = 0;
		frameCount = 0;
		flowerScale = 2.0F;
		flowerSpread = 100F;
		flowerRange = 200F;
		a(frameRate);
	}
	
	/**
	 * Loads the animated model in raw resource r, adds it to flowerGroup, starts its looping
	 * "ybai" clip, textures it from drawable t and hands it to touchController. It returns the
	 * animation so a caller can keep it, as a() does for soundFlower.
	 */
	private rajawali.a.a.a loadAnimation(int r, int t)
	{
		rajawali.g.g ar;
		ar = new rajawali.g.g(this, r);
		ar.e();
		rajawali.a.a.a an = ar.d();
		an.e(10);
		an.i();
		an.a(sceneLight);
		an.b(90F);
		an.b(-1F, 1F, 1F);
		flowerGroup.a(an);
		// "ybai" is also the clip that onDrawFrame restores when a "chumo" finishes.
		an.a("ybai", true);
		Bitmap bt = BitmapFactory.decodeResource(e.getResources(), t);
		h tt = u.a(bt, l.DIFFUSE);
		an.a(tt);
		touchController.a(an);
		return an;
	}
	
	/**
	 * Builds the whole scene and its side effects in one pass; ready is set only at the very end.
	 */
	@Override
	protected final void a()
	{
		//camera
		x.c(0.0F, 1.0F, 0.0F);
		x.a(0.0F, 0.0F, 90F);
		x.a(rajawali.f.d.Y);
		x.j();
		
		//light
		sceneLight = new rajawali.d.b(0F, 0F);
		sceneLight.d(8F);
		
		settings = e.getSharedPreferences("setting_name", Context.MODE_PRIVATE);
		
		//flower animations
		touchController = new rajawali.util.c(this);
		touchController.a(this);
		j os = new j(e.getResources(), u, R.raw.wall_3d_demo_no_anim_obj);
		os.d();
		flowerGroup = os.b();
		flowerGroup.a(0f, 12f, 0f);
		flowerGroup.c(0.05F);
		flowerGroup.a(sceneLight);
		// Names containing "qingcao" also contain "cao", so the second test keeps those children
		// out of j() and i().
		for (int i = 0; i < flowerGroup.l(); i++)
		{
			b_2 son = flowerGroup.a(i);
			if (son.o().contains("cao") && !son.o().contains("qingcao"))
			{
				son.j();
				son.i();
			}
		}
		flowerGroup.a("huaduo_04").i();
		// Only the third flower is kept as soundFlower, so only it toggles the sound. The other
		// two only play "chumo".
		loadAnimation(R.raw.hua01_ani_chumo, R.drawable.huad_01);
		loadAnimation(R.raw.hua02_ani_chumo, R.drawable.huad_02);
		soundFlower = loadAnimation(R.raw.hua03_ani_chumo, R.drawable.huad_03);
		// Built like loadAnimation, but with e(8) and u() in place of "ybai"; it is neither handed
		// to touchController nor kept in a field.
		rajawali.g.g ar = new rajawali.g.g(this, R.raw.cao);
		ar.e();
		rajawali.a.a.a an = ar.d();
		an.e(8);
		an.i();
		an.a(sceneLight);
		an.b(90F);
		an.b(-1F, 1F, 1F);
		flowerGroup.a(an);
		an.u();
		Bitmap bt = BitmapFactory.decodeResource(e.getResources(), R.drawable.qingcao);
		h tt = u.a(bt, l.DIFFUSE);
		an.a(tt);
		
		//fireflies
		j fo = new j(e.getResources(), u, R.raw.yinghuochong_obj);
		fo.d();
		fireflyGroup = fo.b();
		// One light object shared by fireflyGroup and all nine objects made from it.
		rajawali.d.b light = new rajawali.d.b();
		light.d(10f);
		light.a(Color.WHITE);
		fireflyGroup.a(light);
		fireflyGroup.a(300f, 200f, 0f);
		fireflyGroup.f();
		Bitmap fired = BitmapFactory.decodeResource(e.getResources(), R.drawable.yinghuochong);
		fireflyTexture = u.a(fired, l.DIFFUSE);
		fireflyGroup.i();
		fireflyGroup.j();
		fireflyGroup.a(fireflyTexture);
		
		// Each copy comes from fireflyGroup.p() after the texture is set, gets its own start
		// position and goes into flowerGroup; fireflyGroup itself is added last.
		fireflyTrail = fireflyGroup.p();
		fireflyTrail.a(-300f, 300f, 0f);
		fireflyTrail.a(light);
		fireflyTrail.f();
		fireflyTrail.i();
		flowerGroup.a(fireflyTrail);
		firefly1 = fireflyGroup.p();
		firefly1.a(-200f, -300f, 0f);
		firefly1.a(light);
		firefly1.f();
		firefly1.i();
		flowerGroup.a(firefly1);
		firefly2 = fireflyGroup.p();
		firefly2.a(-100f, -200f, 0f);
		firefly2.a(light);
		firefly2.f();
		firefly2.i();
		flowerGroup.a(firefly2);
		firefly3 = fireflyGroup.p();
		firefly3.a(0f, 100f, 0f);
		firefly3.a(light);
		firefly3.f();
		firefly3.i();
		flowerGroup.a(firefly3);
		firefly4 = fireflyGroup.p();
		firefly4.a(100f, 100f, 0f);
		firefly4.a(light);
		firefly4.f();
		firefly4.i();
		flowerGroup.a(firefly4);
		firefly5 = fireflyGroup.p();
		firefly5.a(200f, 300f, 0f);
		firefly5.a(light);
		firefly5.f();
		firefly5.i();
		flowerGroup.a(firefly5);
		firefly6 = fireflyGroup.p();
		firefly6.a(250f, 400f, 0f);
		firefly6.a(light);
		firefly6.f();
		firefly6.i();
		flowerGroup.a(firefly6);
		firefly7 = fireflyGroup.p();
		firefly7.a(-210f, 400f, 0f);
		firefly7.a(light);
		firefly7.f();
		firefly7.i();
		flowerGroup.a(firefly7);
		firefly8 = fireflyGroup.p();
		firefly8.a(-150f, 400f, 0f);
		firefly8.a(light);
		firefly8.f();
		firefly8.i();
		flowerGroup.a(firefly8);
		flowerGroup.a(fireflyGroup);
		
		b(flowerGroup);
		b_2 xiaocao= flowerGroup.a("xiaocao");
		flowerGroup.b(xiaocao);
		flowerGroup.a(xiaocao);
		
		//butterfly
		rajawali.g.g ar1 = new rajawali.g.g(this, R.raw.hudie_fly_01);
		ar1.e();
		butterflyOne = ar1.d();
		butterflyOne.e(15);
		// One yellow light shared by both butterflies.
		rajawali.d.b bf = new rajawali.d.b();
		bf.d(15F);
		bf.a(Color.YELLOW);
		butterflyOne.a(bf);
		butterflyOne.j();
		butterflyOne.i();
		butterflyOne.b(180F);
		butterflyOne.u();
		bt = BitmapFactory.decodeResource(e.getResources(), R.drawable.hudie01_dif);
		tt = u.a(bt, l.DIFFUSE);
		butterflyOne.a(tt);
		flowerGroup.a(butterflyOne);
		ar1 = new rajawali.g.g(this, R.raw.hudie_fly_02);
		ar1.e();
		butterflyTwo = ar1.d();
		butterflyTwo.e(15);
		butterflyTwo.a(bf);
		butterflyTwo.b(180F);
		butterflyTwo.j();
		butterflyTwo.i();
		butterflyTwo.u();
		bt = BitmapFactory.decodeResource(e.getResources(), R.drawable.hudie02_dif);
		tt = u.a(bt, l.DIFFUSE);
		butterflyTwo.a(tt);
		flowerGroup.a(butterflyTwo);
		
		//sound
		if (player != null)
			player.release();
		player = null;
		try
		{
			// MediaPlayer.create returns null when it cannot prepare the resource. setLooping then
			// throws, and the catch turns that into a RuntimeException that ends setup before
			// ready is set.
			player = MediaPlayer.create(e, R.raw.ququ);
			player.setLooping(true);
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
		
		//add launcher shortcut on first run
		if (settings.getBoolean("isFirst", true))
		{
			final Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			shortcutIntent.putExtra("duplicate", false);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, e.getString(R.string.app_name));
			final Intent.ShortcutIconResource shortResource = Intent.ShortcutIconResource.fromContext(e, R.drawable.ic_launcher);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, shortResource);
			final Intent intent = new Intent(e, SplashActivity.class);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
			e.sendBroadcast(shortcutIntent);
			final Editor localEditor = settings.edit();
			localEditor.putBoolean("isFirst", false);
			localEditor.commit();
		}
		
		//registration thread
		boolean isConnect = false;
		ConnectivityManager conMan = (ConnectivityManager) e.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiInfo != null && wifiInfo.isConnected())
			isConnect = true;
		NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileInfo != null && mobileInfo.isConnected())
			isConnect = true;
		
		if (isConnect)
		{
			// The thread starts only while "isreg" is false. It writes true to this same file on
			// success, so until then each setup with a network starts another attempt.
			SharedPreferences registration = e.getSharedPreferences("regist", Context.MODE_PRIVATE);
			boolean isRegistered = registration.getBoolean("isreg", false);
			System.out.println(isRegistered);
			if (!isRegistered)
				new RegistrationThread("wallpaperFlower", registration).start();
		}
		
		// Set last, so no move is applied and no sound is toggled while the scene is only partly
		// built.
		ready = true;
	}
	
	/**
	 * A drag becomes active once the summed motion passes 30 in either axis.
	 */
	@Override
	public final void a(MotionEvent e)
	{
		switch(e.getAction()){
			case MotionEvent.ACTION_DOWN:
				swiping = false;
				settling = false;
				lastTouchX = e.getX();
				lastTouchY = e.getY();
		    	touchController.a(lastTouchX, lastTouchY);
		    	totalDeltaX = 0F;
		    	totalDeltaY = 0F;
		    	canRotate = false;
				break;
			case MotionEvent.ACTION_UP:
		    	// A release after a drag starts a swipe and leaves canRotate false until settling;
		    	// a release without one counts as a tap and re-enables the idle spin at once.
		    	if(Math.abs(totalDeltaX) > 30 || Math.abs(totalDeltaY) > 30){
		    		swiping = true;
		    	}
				else
					canRotate = true;
				break;
			case MotionEvent.ACTION_MOVE:
				// Moves before setup finishes are dropped without updating lastTouchX or
				// lastTouchY.
				if (!ready) return;
				float delta_x = lastTouchX - e.getX();
				float delta_y = lastTouchY - e.getY();
				totalDeltaX += delta_x;
				totalDeltaY += delta_y;
				// Example: a move whose x is 6 lower than the last point gives delta_x 6 and an
				// angle of 6 * PI / 18, about 1.047.
				rotateAngle = (float) ((delta_x * Math.PI) / 18);
				// Below the threshold the totals still grow but the group does not turn, so small
				// jitter cannot rotate it.
				if(Math.abs(totalDeltaX) > 30 || Math.abs(totalDeltaY) > 30){
					flowerGroup.a(new rajawali.f.c(0F, 1F, 0F), rotateAngle);
					if(Math.abs(tiltOffset) < maxTilt){
						// Only upward-measured finger motion (delta_y below 0) adds tilt, and only
						// while |tiltOffset| is under maxTilt.
						if(delta_y<0){
							tiltOffset -= tiltStep;
							x.a().a(-tiltStep);
						}
					}
				}
				// The last point resets each move, so deltas are per event while totalDeltaX and
				// totalDeltaY sum them since the down.
				lastTouchX = e.getX();
				lastTouchY = e.getY();
				break;
		}
	}
	
	@Override
	public final void a(b_2 picked)
	{
		// Touches are ignored while a "chumo" plays. onDrawFrame clears chumoPlaying when it ends.
		// Each new touch on soundFlower alternately starts and pauses the sound.
		if (!chumoPlaying)
		{
			currentAnimation = (rajawali.a.a.a) picked;
			currentAnimation.a("chumo", false);
			chumoPlaying = true;
			if (ready && currentAnimation.equals(soundFlower))
			{
				if (player != null && !player.isPlaying())
				{
					player.start();
				}
				else if (player != null && player.isPlaying())
				{
					player.pause();
				}
			}
		}
	}
	
	@Override
	public final void a(boolean enabled)
	{
		// Once set up, a false value pauses the sound. A true value never resumes it; only another
		// touch on soundFlower does.
		if (ready && !enabled)
		{
			if (player != null)
			{
				if (player.isPlaying())
				{
					player.pause();
				}
			}
		}
		super.a(enabled);
	}
	
	@Override
	public final void onDrawFrame(GL10 gl)
	{
		// After a swipe the angle steps toward 0 by rotateSpeed each frame, for example 5.2, 3.2,
		// 1.2, then -0.8 ends it. The side it came from sets negativeSpin for the idle spin.
		if (swiping)
		{
			if (rotateAngle < 0)
			{
				rotateAngle += rotateSpeed;
				if (rotateAngle >= 0)
				{
					swiping = false;
					settling = true;
					negativeSpin = true;
				}
			}
			else
			{
				rotateAngle -= rotateSpeed;
				if (rotateAngle <= 0)
				{
					swiping = false;
					settling = true;
					negativeSpin = false;
				}
			}
			flowerGroup.a(new rajawali.f.c(0f, 1f, 0f), rotateAngle);
		}
		// Each frame adds tiltStep / 2 until tiltOffset passes 0, then snaps it and x.a().b to 0.
		// With no tilt, settling stays true and only re-enables canRotate each frame until the
		// next ACTION_DOWN clears it.
		if (settling)
		{
			if (tiltOffset < 0)
			{
				tiltOffset += tiltStep / 2;
				x.a().a(tiltStep / 2);
				if (tiltOffset > 0)
				{
					x.a().b = 0F;
					tiltOffset = 0;
					settling = false;
					canRotate = true;
				}
			}
			else
			{
				canRotate = true;
			}
		}
		// Both butterflies share swayPhaseA and spin in opposite directions, 0.8 per frame each,
		// with b and c of their a() following sin(phase) times 100 and 200.
		float radiansA = swayPhaseA * (float) (Math.PI / 180);
		butterflyOne.a(new rajawali.f.c(0F, 1F, 0F), -0.8f);
		butterflyOne.a().b = (float) Math.sin(radiansA) * 100f;
		butterflyOne.a().c = (float) Math.sin(radiansA) * 200f;
		butterflyTwo.a(new rajawali.f.c(0F, 1F, 0F), 0.8f);
		butterflyTwo.a().b = (float) Math.sin(radiansA) * 100f;
		butterflyTwo.a().c = (float) Math.sin(radiansA) * 200f;
		swayPhaseA += 2;
		// Every firefly uses the same frameCount phase with its own step and amplitudes; a
		// negative factor puts it on the opposite side of its swing.
		float radiansB = frameCount * (float) (Math.PI / 180);
		fireflyGroup.a(new rajawali.f.c(0F, 1F, 0F), -0.25f);
		fireflyGroup.a().b = (float) Math.sin(radiansB) * 180f;
		fireflyGroup.a().c = (float) Math.sin(radiansB) * 100f;
		fireflyTrail.a(new rajawali.f.c(0F, 1F, 0F), 0.2f);
		fireflyTrail.a().b = (float) Math.sin(radiansB) * 160f;
		fireflyTrail.a().c = (float) Math.sin(radiansB) * 50f;
		firefly1.a(new rajawali.f.c(0F, 1F, 0F), 0.15f);
		firefly1.a().b = (float) Math.sin(radiansB) * -150f;
		firefly1.a().c = (float) Math.sin(radiansB) * 30f;
		firefly2.a(new rajawali.f.c(0F, 1F, 0F), -0.35f);
		firefly2.a().b = (float) Math.sin(radiansB) * -120f;
		firefly2.a().c = (float) Math.sin(radiansB) * 200f;
		firefly3.a(new rajawali.f.c(0F, 1F, 0F), 0.4f);
		firefly3.a().b = (float) Math.sin(radiansB) * 200f;
		firefly3.a().c = (float) Math.sin(radiansB) * 20f;
		firefly4.a(new rajawali.f.c(0F, 1F, 0F), -0.35f);
		firefly4.a().b = (float) Math.sin(radiansB) * -150f;
		firefly4.a().c = (float) Math.sin(radiansB) * 20f;
		firefly5.a(new rajawali.f.c(0F, 1F, 0F), 0.60f);
		firefly5.a().b = (float) Math.sin(radiansB) * 250f;
		firefly5.a().c = (float) Math.sin(radiansB) * 20f;
		firefly6.a(new rajawali.f.c(0F, 1F, 0F), -0.15f);
		firefly6.a().b = (float) Math.sin(radiansB) * -220f;
		firefly6.a().c = (float) Math.sin(radiansB) * 20f;
		firefly7.a(new rajawali.f.c(0F, 1F, 0F), 0.1f);
		firefly7.a().b = (float) Math.sin(radiansB) * -100f;
		firefly7.a().c = (float) Math.sin(radiansB) * 20f;
		firefly8.a(new rajawali.f.c(0F, 1F, 0F), -0.4f);
		firefly8.a().b = (float) Math.sin(radiansB) * 100f;
		firefly8.a().c = (float) Math.sin(radiansB) * 20f;
		frameCount++;
		
		if (chumoPlaying)
		{
			// When s() reaches t() - 1, the "ybai" loop is restored and picks are accepted again.
			if (currentAnimation.s() == currentAnimation.t() - 1)
			{
				chumoPlaying = false;
				currentAnimation.a("ybai", true);
			}
		}
		// canRotate stays false from ACTION_DOWN until a tap release or until settling finds
		// tiltOffset at or above 0, so the idle spin waits until any tilt is undone.
		if (canRotate)
		{
			if (negativeSpin)
				flowerGroup.a(new rajawali.f.c(0F, 1F, 0F), -0.1f);
			else
				flowerGroup.a(new rajawali.f.c(0F, 1F, 0F), 0.1f);
		}
		// Called after all updates, so this frame draws them.
		super.onDrawFrame(gl);
	}
	
	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height)
	{
		// Surfaces wider than tall get 70 in place of the 90 that a() and portrait use in x.a(0,
		// 0, ...).
		if (width > height)
			x.a(0.0F, 0.0F, 70f);
		else
			x.a(0.0F, 0.0F, 90f);
		super.onSurfaceChanged(gl, width, height);
	}
}
