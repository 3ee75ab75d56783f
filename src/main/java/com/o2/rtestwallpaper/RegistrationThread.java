/*
 * Reports an install to a server on a background thread. run() joins a fixed prefix, a random
 * UUID, the tag, device model, OS release, country code and current time with underscores, then
 * URL-encodes the result into a GET query. It writes "isreg" true to the given preferences only
 * when the reply starts with "sces". Every exception is swallowed, so a failed attempt leaves the
 * flag false for FlowerRenderer to try again at a later setup.
 */
package com.o2.rtestwallpaper;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class RegistrationThread extends Thread
{
	private final String _tag;
	private final SharedPreferences _settings;
	
	RegistrationThread(String tag, SharedPreferences settings)
	{
		_tag = tag;
		_settings = settings;
	}
	
	public final void run()
	{
		// A null or empty model or release is sent as "unidentification".
		String information = "vendorproducts_" + UUID.randomUUID() + "_" + _tag + "_" + ((Build.MODEL != null && !"".equals(Build.MODEL)) ? Build.MODEL : "unidentification") + "_" + ((Build.VERSION.RELEASE != null && !"".equals(Build.VERSION.RELEASE)) ? Build.VERSION.RELEASE : "unidentification") + "_" + Locale.getDefault().getCountry() + "_" + System.currentTimeMillis();
		try
		{
			information = URLEncoder.encode(information, "ISO_8859_1");
			// Host and port come from the "server" preference, with a built-in default when it is
			// unset.
			HttpGet getMethod = new HttpGet("http://" + _settings.getString("server", "203.0.113.10:8080") + "/Vendor_Web/servlet/RecieveInfoServlet?info=" + information);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(getMethod);
			InputStream reader = response.getEntity().getContent();
			// Only what a single read() puts into these 50 bytes is checked.
			byte[] buffer = new byte[50];
			reader.read(buffer);
			reader.close();
			httpClient.getConnectionManager().shutdown();
			String resultString = new String(buffer);
			if (resultString.startsWith("sces"))
			{
				final Editor editor = _settings.edit();
				editor.putBoolean("isreg", true);
				editor.commit();
			}
		}
		catch (Exception ex)
		{
		}
		super.run();
	}
}
