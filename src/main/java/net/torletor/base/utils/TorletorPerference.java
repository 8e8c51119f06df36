/*
 * Holds one SharedPreferences file behind a lazily created, synchronized singleton. The first
 * caller's context supplies the application context, and every later call gets that same instance
 * whatever context it passes. Each save commits at once.
 */
package net.torletor.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preference file. A missing string reads as null and a missing int as 0.
 */
public class TorletorPerference
{
	private static final String PREF_NAME = "torletor";
	private static TorletorPerference instance;
	private final SharedPreferences preferences;
	
	private TorletorPerference(Context context)
	{
		// The application context is kept rather than the caller's, so the singleton does not hold
		// on to an activity.
		preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
	
	public static synchronized TorletorPerference getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new TorletorPerference(context);
		}
		return instance;
	}
	
	public String getString(String key)
	{
		return preferences.getString(key, null);
	}
	
	public int getInt(String key)
	{
		return preferences.getInt(key, 0);
	}
	
	public void saveText(String key, String value)
	{
		// commit writes synchronously, so the calling thread waits until the value is stored.
		preferences.edit().putString(key, value).commit();
	}
	
	public void saveInt(String key, int value)
	{
		preferences.edit().putInt(key, value).commit();
	}
}
