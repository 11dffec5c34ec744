/*
 * Stand-in for the cloud IM SDK (not served by any registry): told when logout is done.
 */
package com.yuntongxun.kitsdk.listener;

public interface OnLogoutSDKListener {
	void onLogout();
}
