/*
 * Stand-in for the cloud IM SDK (not served by any registry): keeps the user's own
 * nickname locally and reports success (200) on the main thread, with a version that counts up.
 */
package com.yuntongxun.ecsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ECChatManager {
	public interface OnSetPersonInfoListener {
		void onSetPersonInfoComplete(ECError error, int version);
	}

	private String nickName;
	private int version = 0;

	ECChatManager() {
	}

	/**
	 * sex and birthday are dropped here; only the nickname is kept and logged.
	 */
	public void setPersonInfo(String nickName, String sex, String birthday, final OnSetPersonInfoListener listener) {
		this.nickName = nickName;
		final int newVersion = ++version;
		Log.i("ECChatManager", "person info: " + this.nickName + ", version " + newVersion);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onSetPersonInfoComplete(new ECError(200), newVersion);
			}
		});
	}
}
