/*
 * Stand-in for the cloud IM SDK (not served by any registry): init, login and logout
 * succeed locally, each listener being called back on the main thread (login with
 * CONNECT_SUCCESS and error code 200). There is no chat service, so no conversation is opened.
 */
package com.yuntongxun.kitsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.kitsdk.beans.ECAuthParameters;
import com.yuntongxun.kitsdk.listener.OnConnectSDKListener;
import com.yuntongxun.kitsdk.listener.OnInitSDKListener;
import com.yuntongxun.kitsdk.listener.OnLogoutSDKListener;

/**
 * Each callback is posted to the main looper, so it runs only after the calling method returns,
 * even on the main thread. init does not use its Context.
 */
public class ECDeviceKit {
	private static final String TAG = "ECDeviceKit";
	private static final IMKitManager imKitManager = new IMKitManager();

	public static void init(String userId, Context context, final OnInitSDKListener listener) {
		Log.i(TAG, "init " + userId);
		post(new Runnable() {
			@Override
			public void run() {
				listener.onInitialized();
			}
		});
	}

	public static void login(ECAuthParameters parameters, final OnConnectSDKListener listener) {
		Log.i(TAG, "login " + parameters.getUserId());
		post(new Runnable() {
			@Override
			public void run() {
				listener.onConnectState(ECDevice.ECConnectState.CONNECT_SUCCESS, new ECError(200));
			}
		});
	}

	public static void logout(final OnLogoutSDKListener listener) {
		Log.i(TAG, "logout");
		post(new Runnable() {
			@Override
			public void run() {
				listener.onLogout();
			}
		});
	}

	public static void unInitial() {
		Log.i(TAG, "unInitial");
	}

	public static IMKitManager getIMKitManager() {
		return imKitManager;
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static class IMKitManager {
		IMKitManager() {
		}

		/** No chat service: the request is only logged. */
		public void startConversationActivity(String peerName, String peerId, String peerHeadUrl, String selfHeadUrl) {
			Log.i(TAG, "conversation with " + peerName + " (" + peerId + ") not opened: no chat service");
		}
	}
}
