/*
 * Serves as both the action provider and the UI provider for the conversation list, giving fixed
 * answers without reading any argument or keeping state: the three conversation click callbacks
 * return false, the navigation-bar callback returns true, and the long-click menu is null.
 */
package com.bravovio.app.ziranliaofa.chatui;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.yuntongxun.kitsdk.custom.provider.conversation.ECCustomConversationListActionProvider;
import com.yuntongxun.kitsdk.custom.provider.conversation.ECCustomConversationListUIProvider;
import com.yuntongxun.kitsdk.ui.chatting.model.ECConversation;

import java.util.List;

public class CustomroviderListActivity implements ECCustomConversationListActionProvider, ECCustomConversationListUIProvider {
	
	@Override
	public boolean onCustomConversationItemClick(Context context, ECConversation conversation) {
		return false;
	}

	@Override
	public boolean onCustonConversationLongClick(Context context, ECConversation conversation) {
		return false;
	}

	@Override
	public boolean onCustomConversationMenuItemClick(Context context, ECConversation conversation, int position) {
		return false;
	}
	@Override
	public boolean onCustomConversationListRightavigationBarClick(Context context) {
		
		// This is the only callback that answers true, and it does nothing else before returning.
		return true;
	}
	@Override
	public List<String> getCustomConversationItemLongClickMenu(Fragment fragment, ECConversation conversation) {
		// Returns null rather than an empty list, so callers get no menu list object at all.
		return null;
	}

}
