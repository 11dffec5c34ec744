/*
 * Stand-in for the cloud IM SDK (not served by any registry): the connection state and
 * the one chat manager. The stand-in only ever connects successfully.
 */
package com.yuntongxun.ecsdk;

public class ECDevice {
	public enum ECConnectState {
		CONNECT_SUCCESS
	}

	private static final ECChatManager chatManager = new ECChatManager();

	public static ECChatManager getECChatManager() {
		return chatManager;
	}
}
