/*
 * All four methods open the same private file, share_data, so they read and write one store.
 */
package com.bravovio.app.ziranliaofa.tool;

import android.content.Context;

/**
 * 自动登录信息的 SharedPreferences 存取，值都存成字符串
 */
public class SPUtils {

	private static final String FILE_NAME = "share_data";

	/**
	 * object must not be null; its toString is what gets stored, so Integer 5 reads back as "5",
	 * and commit writes before returning.
	 */
	public static void put(Context context, String key, Object object) {
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
				.putString(key, object.toString()).commit();
	}

	/**
	 * defaultObject is cast, so it must be a String or null.
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
				.getString(key, (String) defaultObject);
	}

	public static boolean contains(Context context, String key) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
				.contains(key);
	}

	public static void clear(Context context) {
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
				.clear().commit();
	}

}
