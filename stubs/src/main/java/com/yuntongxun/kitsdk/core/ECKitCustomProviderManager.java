/*
 * Stand-in for the cloud IM SDK (not served by any registry): takes the app's custom provider
 * classes for the chat screens. The stand-in has no chat screens, so none is kept.
 */
package com.yuntongxun.kitsdk.core;

public class ECKitCustomProviderManager {
	public static void addCustomProvider(ECCustomProviderEnum type, Class<?> providerClass) {
	}
}
