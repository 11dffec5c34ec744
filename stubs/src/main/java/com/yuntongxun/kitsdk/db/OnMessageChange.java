/*
 * Stand-in for the cloud IM SDK (not served by any registry): told when a conversation
 * changes. The stand-in keeps no conversations, so none changes.
 */
package com.yuntongxun.kitsdk.db;

public interface OnMessageChange {
	void onChanged(String sessionId);
}
