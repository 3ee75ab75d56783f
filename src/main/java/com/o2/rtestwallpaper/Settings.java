package com.o2.rtestwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Settings extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The settings layout must hold a view with id settings_preview; otherwise findViewById
		// gives null and onCreate throws.
		setContentView(R.layout.settings);
		// The one control opens Preview, which asks the system for the wallpaper preview.
		findViewById(R.id.settings_preview).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				startActivity(new Intent(Settings.this, Preview.class));
			}
		});
	}
}
