/* Stand-in for the 3D engine, which draws nothing: a scene object that keeps what it is given. */
package rajawali;

import java.util.ArrayList;

public class b_2
{
	private final String name;
	private final ArrayList<b_2> children = new ArrayList<b_2>();
	private rajawali.f.c position = new rajawali.f.c(0, 0, 0);
	/** Added to by a(axis, angle); the Y part is set by b(float). */
	public final rajawali.f.c rotation = new rajawali.f.c(0, 0, 0);
	private rajawali.f.c scale = new rajawali.f.c(1, 1, 1);
	private rajawali.d.b light;
	private rajawali.e.h texture;
	private boolean f, i, j;

	public b_2(String name)
	{
		this.name = name;
	}

	public String o()
	{
		return name;
	}

	public void a(b_2 child)
	{
		children.add(child);
	}

	public void b(b_2 child)
	{
		children.remove(child);
	}

	public int l()
	{
		return children.size();
	}

	public b_2 a(int index)
	{
		return children.get(index);
	}

	public b_2 a(String childName)
	{
		for (b_2 child : children)
			if (child.name.equals(childName))
				return child;
		return null;
	}

	public void a(float x, float y, float z)
	{
		position = new rajawali.f.c(x, y, z);
	}

	public rajawali.f.c a()
	{
		return position;
	}

	public void c(float size)
	{
		b(size, size, size);
	}

	public void b(float x, float y, float z)
	{
		scale = new rajawali.f.c(x, y, z);
	}

	public void b(float angle)
	{
		rotation.b = angle;
	}

	public void a(rajawali.d.b light)
	{
		this.light = light;
	}

	public void a(rajawali.e.h texture)
	{
		this.texture = texture;
	}

	public void a(rajawali.f.c axis, float angle)
	{
		rotation.a += axis.a * angle;
		rotation.b += axis.b * angle;
		rotation.c += axis.c * angle;
	}

	public void f()
	{
		f = true;
	}

	public void i()
	{
		i = true;
	}

	public void j()
	{
		j = true;
	}

	public b_2 p()
	{
		b_2 copy = new b_2(name);
		copy.a(position.a, position.b, position.c);
		copy.a(rotation, 1);
		copy.b(scale.a, scale.b, scale.c);
		copy.light = light;
		copy.texture = texture;
		copy.f = f;
		copy.i = i;
		copy.j = j;
		for (b_2 child : children)
			copy.a(child.p());
		return copy;
	}

	/** Steps what animates in this object and its children to the time now; the renderer calls it each frame. */
	public void step(long now)
	{
		for (b_2 child : children)
			child.step(now);
	}
}
