package net.torletor.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionUtils
{
	/**
	 * The installed app's versionCode, or 0 if the package cannot be read.
	 */
	public static int getVersionCode(Context context)
	{
		try
		{
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return 0;
		}
	}
}
