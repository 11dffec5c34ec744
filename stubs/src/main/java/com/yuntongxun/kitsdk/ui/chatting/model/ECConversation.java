/*
 * Stand-in for the cloud IM SDK (not served by any registry): one conversation, read
 * from a row of ConversationSqlManager's cursor.
 */
package com.yuntongxun.kitsdk.ui.chatting.model;

import android.database.Cursor;

import com.yuntongxun.kitsdk.db.ConversationSqlManager;

public class ECConversation {
	private String sessionId;
	private int unreadCount;

	public void setCursor(Cursor cursor) {
		sessionId = cursor.getString(cursor.getColumnIndexOrThrow(ConversationSqlManager.SESSION_ID));
		unreadCount = cursor.getInt(cursor.getColumnIndexOrThrow(ConversationSqlManager.UNREAD_COUNT));
	}

	public String getSessionId() {
		return sessionId;
	}

	public int getUnreadCount() {
		return unreadCount;
	}
}
