/*
 * Process-wide Yuntongxun login flag, set by YunTongXunLogin after profile setup.
 */
package com.bravovio.app.ziranliaofa.personage.loginAndreg;

/**
 * 
 * @function 云通讯的登录状态
 */
public class YunTongXunState {

	public static boolean isLogin=false; //判断是否自动登录，成功后并再次登录前isLogin都为true
}
