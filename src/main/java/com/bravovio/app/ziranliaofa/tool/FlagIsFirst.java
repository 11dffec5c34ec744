/*
 * Mutable static ids, so every screen in the process sees one value.
 */
package com.bravovio.app.ziranliaofa.tool;

/**
 * 邀请页面之间传递的用户：被点击的下级用户和上级用户，未选时为 null
 */
public class FlagIsFirst {

	public static String user_id;
	public static String userparent_id;

}
