/*
 * Stand-in for the cloud IM SDK (not served by any registry): the kinds of custom provider.
 */
package com.yuntongxun.kitsdk.core;

public enum ECCustomProviderEnum {
	CONVERSATION_PROVIDER
}
