/*
 * Stand-in for the cloud IM SDK (not served by any registry): the message store's change
 * observers. The stand-in keeps no conversations and receives no messages, so no observer is
 * ever told of a change, and none is kept.
 */
package com.yuntongxun.kitsdk.db;

public class IMessageSqlManager {
	public static void registerMsgObserver(OnMessageChange observer) {
	}

	public static void unregisterMsgObserver(OnMessageChange observer) {
	}
}
