/*
 * Stand-in for the cloud IM SDK (not served by any registry): the message store's change
 * observers. The stand-in keeps no conversations and receives no messages, so the registered
 * observers are kept but never told of a change.
 */
package com.yuntongxun.kitsdk.db;

import java.util.ArrayList;
import java.util.List;

public class IMessageSqlManager {
	private static final List<OnMessageChange> observers = new ArrayList<OnMessageChange>();

	public static synchronized void registerMsgObserver(OnMessageChange observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public static synchronized void unregisterMsgObserver(OnMessageChange observer) {
		observers.remove(observer);
	}
}
