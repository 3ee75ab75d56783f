/*
 * Wallpaper service whose engine draws with a FlowerRenderer; each onCreateEngine call makes a new
 * renderer and stores it in _renderer.
 */
package com.o2.rtestwallpaper;

public class RTestWallpaper extends rajawali.wallpaper.Wallpaper 
{
	private FlowerRenderer _renderer;
	
	@Override
	public Engine onCreateEngine() {
		_renderer = new FlowerRenderer(this);
		return new rajawali.wallpaper.b(this, getSharedPreferences("o2refrens", MODE_PRIVATE), getBaseContext(), _renderer);
	}
}
