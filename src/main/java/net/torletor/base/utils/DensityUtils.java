package net.torletor.base.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to px with the system display metrics, so it needs no Context and works in static
 * initializers, or with a Context's; screen width from a Context.
 */
public class DensityUtils
{
	private static final DensityUtils instance = new DensityUtils();
	
	public static DensityUtils getInstance()
	{
		return instance;
	}
	
	public int dip2px(float dpValue)
	{
		float scale = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	public static int dpToPx(Context context, float dpValue)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	public static int getScreenWidth(Context context)
	{
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
