/*
 * Base for the app's activities, supplying a short toast, two regex validators and a POST without
 * parameters.
 */
package com.bravovio.app.ziranliaofa.store;

import android.app.Activity;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;

/**
 * 各页面的基类：提示、手机号和邮箱校验、无参数的 POST 请求
 */
public class MyBaseActivity extends Activity {

	/**
	 * 吐司提示
	 */
	public void tusi(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 验证手机号码：1 开头，第二位 3、5、8，共 11 位
	 */
	public boolean isMobileNO(String mobiles) {
		// matches requires the whole string to fit, so 13812345678 passes and 12812345678 fails; a
		// null argument throws NullPointerException.
		return mobiles.matches("[1][358]\\d{9}");
	}

	/**
	 * 验证邮箱
	 */
	public boolean isValidEmail(String email) {
		return email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/**
	 * 无参数的 POST 请求（在子线程中调用），返回内容，失败返回 null
	 */
	public String RequestData(String url) {
		return HttpUtils.requestFromHttpPost(url, null);
	}

}
