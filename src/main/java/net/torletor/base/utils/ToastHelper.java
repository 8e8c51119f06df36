package net.torletor.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, at the default place or at a given gravity.
 */
public class ToastHelper
{
	public static void showToast(Context context, String msg)
	{
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
	public static void showToast(Context context, String msg, int gravity)
	{
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}
}
