/*
 * Asks the system connectivity service for the active network and checks both its state and its
 * type.
 */
package net.torletor.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils
{
	/**
	 * True when the active network is Wi-Fi and connected.
	 */
	public static boolean isWifiConnected(Context context)
	{
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// With no active network the info is null, so that check comes first; any connected
		// network that is not Wi-Fi gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
