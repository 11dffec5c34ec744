/*
 * Every query reads the active network from ConnectivityManager afresh, so a result reflects only
 * the moment of the call. getConnectedType returns -1 whenever no active network is connected,
 * which makes isWifiConnected and isMobileConnected both false then.
 */
package com.bravovio.app.ziranliaofa.newst;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态查询（NetReceiver 使用）
 */
public class NetUtils {

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Can be null when no network is active; both callers here check for that before use.
		return cm.getActiveNetworkInfo();
	}

	/**
	 * 是否有可用的网络连接
	 */
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * 当前是否连着 wifi
	 */
	public static boolean isWifiConnected(Context context) {
		return getConnectedType(context) == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 当前是否连着移动网络
	 */
	public static boolean isMobileConnected(Context context) {
		return getConnectedType(context) == ConnectivityManager.TYPE_MOBILE;
	}

	/**
	 * 当前连接的类型（ConnectivityManager.TYPE_*），没有连接时为 -1
	 */
	public static int getConnectedType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		if (info != null && info.isConnected()) {
			return info.getType();
		}
		return -1;
	}
}
