/*
 * Stand-in for the cloud IM SDK (not served by any registry): told how a login went.
 */
package com.yuntongxun.kitsdk.listener;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;

public interface OnConnectSDKListener {
	void onConnect();

	void onDisconnect(ECError error);

	void onConnectState(ECDevice.ECConnectState state, ECError error);
}
