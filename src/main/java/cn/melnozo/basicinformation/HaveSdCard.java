/*
 * Reports whether external storage is mounted; any state other than MEDIA_MOUNTED gives false.
 */
package cn.melnozo.basicinformation;

import android.os.Environment;

/**
 * 检查你是否有SD卡
 */
public class HaveSdCard {
	/**
	 * 检查你是否有SD卡
	 * 
	 * @return true/false
	 */
	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
}
