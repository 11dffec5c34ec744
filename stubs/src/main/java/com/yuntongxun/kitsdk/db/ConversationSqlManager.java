/*
 * Stand-in for the cloud IM SDK (not served by any registry): the stored conversations.
 * The stand-in keeps none, so the cursor is always empty.
 */
package com.yuntongxun.kitsdk.db;

import android.database.Cursor;
import android.database.MatrixCursor;

public class ConversationSqlManager {
	public static final String SESSION_ID = "sessionId";
	public static final String UNREAD_COUNT = "unreadCount";

	public static Cursor getConversationCursor() {
		return new MatrixCursor(new String[] { SESSION_ID, UNREAD_COUNT });
	}
}
