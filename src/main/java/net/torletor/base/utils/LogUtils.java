/*
 * Each method passes its arguments straight to the matching android.util.Log call, so messages go
 * to logcat at verbose, debug, info or error level with no filtering, formatting or level check
 * done here.
 */
package net.torletor.base.utils;

import android.util.Log;

/**
 * Log shortcuts over android.util.Log; calls without a tag use the app's tag.
 */
public class LogUtils
{
	private static final String TAG = "Torletor";
	
	public static void verbose(String tag, String msg)
	{
		Log.v(tag, msg);
	}
	
	public static void debug(String tag, String msg)
	{
		Log.d(tag, msg);
	}
	
	public static void info(String tag, String msg)
	{
		Log.i(tag, msg);
	}
	
	public static void error(String msg)
	{
		Log.e(TAG, msg);
	}
	
	public static void error(String tag, String msg)
	{
		Log.e(tag, msg);
	}
	
	public static void error(String tag, String msg, Throwable tr)
	{
		Log.e(tag, msg, tr);
	}
}
