/*
 * Stand-in for the cloud IM SDK (not served by any registry): the app's own long-click
 * menu for a conversation; null means none.
 */
package com.yuntongxun.kitsdk.custom.provider.conversation;

import android.support.v4.app.Fragment;

import com.yuntongxun.kitsdk.ui.chatting.model.ECConversation;

import java.util.List;

public interface ECCustomConversationListUIProvider {
	List<String> getCustomConversationItemLongClickMenu(Fragment fragment, ECConversation conversation);
}
