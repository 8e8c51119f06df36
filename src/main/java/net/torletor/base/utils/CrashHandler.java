/*
 * Installs itself as the process-wide handler for uncaught exceptions and logs each crash with its
 * thread name. It then passes the crash to the handler that was in place before, so the usual
 * crash behaviour still follows.
 */
package net.torletor.base.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception and hands it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler
{
	private static final String TAG = CrashHandler.class.getSimpleName();
	private static CrashHandler instance = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	
	private CrashHandler()
	{
	}
	
	public static CrashHandler getInstance()
	{
		return instance;
	}
	
	public void init(Context context)
	{
		// Read before this handler replaces it, or the chain would point back at this handler.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex)
	{
		Log.e(TAG, "Uncaught exception in thread " + thread.getName(), ex);
		if (defaultHandler != null)
		{
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
