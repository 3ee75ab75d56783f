/* Stand-in for the 3D engine, which draws nothing: the renderer, keeping the scene and stepping its animations. */
package rajawali.i;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.b_2;

public abstract class c implements GLSurfaceView.Renderer
{
	public final Context e;
	public final rajawali.e.k u = new rajawali.e.k();
	public final rajawali.b.a x = new rajawali.b.a();
	/** What b(b_2) added. */
	public final ArrayList<b_2> scene = new ArrayList<b_2>();
	public int framesPerSecond, width, height;
	public boolean visible;

	public c(Context context)
	{
		e = context;
	}

	public void a(int framesPerSecond)
	{
		this.framesPerSecond = framesPerSecond;
	}

	/** Sets the scene up; onSurfaceCreated runs it for each new surface. */
	protected abstract void a();

	public void a(MotionEvent event)
	{
	}

	public void a(boolean visible)
	{
		this.visible = visible;
	}

	public void b(b_2 object)
	{
		scene.add(object);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		scene.clear();
		a();
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public void onDrawFrame(GL10 gl)
	{
		long now = SystemClock.uptimeMillis();
		for (b_2 object : scene)
			object.step(now);
	}
}
