/*
 * Stand-in for the cloud IM SDK (not served by any registry): keeps the app's custom
 * provider classes. With no chat screens, nothing here reads them back.
 */
package com.yuntongxun.kitsdk.core;

import java.util.HashMap;
import java.util.Map;

public class ECKitCustomProviderManager {
	private static final Map<ECCustomProviderEnum, Class<?>> providers = new HashMap<ECCustomProviderEnum, Class<?>>();

	public static synchronized void addCustomProvider(ECCustomProviderEnum type, Class<?> providerClass) {
		providers.put(type, providerClass);
	}
}
