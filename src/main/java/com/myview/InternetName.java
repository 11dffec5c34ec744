/*
 * Reads MyTool.IP on each call, so a changed IP shows at once.
 */
package com.myview;

import com.bravovio.app.ziranliaofa.tool.MyTool;

public class InternetName {

	/**
	 * 服务器地址，带末尾的 "/"
	 */
	public static String InternetName() {
		return MyTool.IP + "/";
	}

}
