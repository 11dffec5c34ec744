/*
 * Registers the CustomroviderListActivity class, not an instance, with the kit's provider manager
 * under the conversation-provider key whenever initCustomUI is called.
 */
package com.bravovio.app.ziranliaofa.chatui;

import com.yuntongxun.kitsdk.core.ECCustomProviderEnum;
import com.yuntongxun.kitsdk.core.ECKitCustomProviderManager;

public class CustomUIAndActionManager {

    public static void initCustomUI() {
        //设置自定义会话列表界面的UI和动作监听

    	ECKitCustomProviderManager.addCustomProvider(ECCustomProviderEnum.CONVERSATION_PROVIDER, CustomroviderListActivity.class);
    }
}
