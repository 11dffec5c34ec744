/*
 * Stand-in for the cloud IM SDK (not served by any registry): the app's answers to taps
 * in the conversation list.
 */
package com.yuntongxun.kitsdk.custom.provider.conversation;

import android.content.Context;

import com.yuntongxun.kitsdk.ui.chatting.model.ECConversation;

public interface ECCustomConversationListActionProvider {
	boolean onCustomConversationItemClick(Context context, ECConversation conversation);

	boolean onCustonConversationLongClick(Context context, ECConversation conversation);

	boolean onCustomConversationMenuItemClick(Context context, ECConversation conversation, int position);

	boolean onCustomConversationListRightavigationBarClick(Context context);
}
