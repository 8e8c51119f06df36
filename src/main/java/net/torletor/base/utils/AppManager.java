package net.torletor.base.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the app's activities on one stack so that exit() can finish them all.
 */
public class AppManager
{
	private static AppManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();
	
	public static synchronized AppManager getInstance()
	{
		if (instance == null)
		{
			instance = new AppManager();
		}
		return instance;
	}
	
	public void addActivity(Activity activity)
	{
		activityStack.add(activity);
	}
	
	/**
	 * Finishes every activity on the stack and empties it.
	 */
	public void exit()
	{
		for (Activity activity : activityStack)
		{
			if (!activity.isFinishing())
			{
				activity.finish();
			}
		}
		activityStack.clear();
	}
}
