/*
 * Stand-in for the cloud IM SDK (not served by any registry): told when init is done.
 */
package com.yuntongxun.kitsdk.listener;

public interface OnInitSDKListener {
	void onInitialized();

	void onError(Exception exception);
}
