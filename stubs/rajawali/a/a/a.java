/* Stand-in for the 3D engine, which draws nothing: an object with named vertex animation frames. */
package rajawali.a.a;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;

import rajawali.b_2;

public class a extends b_2
{
	/** The animation name of each frame. */
	private final String[] frames;
	private int framesPerSecond = 24;
	private int first, last, current;
	private boolean loop;
	private long start;

	public a(String name, String[] frames)
	{
		super(name);
		this.frames = frames;
	}

	public void e(int framesPerSecond)
	{
		this.framesPerSecond = framesPerSecond;
	}

	/** Plays the frames named so, looping or stopping on the last of them. */
	public void a(String name, boolean loop)
	{
		List<String> names = Arrays.asList(frames);
		play(names.indexOf(name), names.lastIndexOf(name), loop);
	}

	/** Plays all frames, looping. */
	public void u()
	{
		play(0, frames.length - 1, true);
	}

	private void play(int from, int to, boolean loop)
	{
		first = from;
		last = to;
		current = from;
		this.loop = loop;
		start = SystemClock.uptimeMillis();
	}

	public int s()
	{
		return current;
	}

	public int t()
	{
		return frames.length;
	}

	@Override
	public void step(long now)
	{
		current = first + (int) ((now - start) * framesPerSecond / 1000);
		if (current > last)
			current = loop ? first + (current - first) % (last - first + 1) : last;
		super.step(now);
	}
}
