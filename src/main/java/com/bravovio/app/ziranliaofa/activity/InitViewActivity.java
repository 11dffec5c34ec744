/*
 * Splash screen that shows the initview layout, waits three seconds on a background thread and
 * then routes the user. If saved preferences hold a user_id, it rebuilds the saved login details
 * into a User_Login_Info on MyApplication and opens MainActivity. Otherwise it opens
 * LoginActivity. It finishes itself in both cases.
 */
package com.bravovio.app.ziranliaofa.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.LoginActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.bravovio.app.ziranliaofa.tool.SPUtils;

public class InitViewActivity extends MyBaseActivity {

	private SharedPreferences autologin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.initview);
		Initview();

	}

	public void Initview() {

		// The three-second wait runs on a new thread so the sleep does not block the UI thread
		// while the layout is shown.
		new Thread(new Runnable() {
			public void run() {

				try {
					Thread.sleep(3000);

					// Only the presence of the key decides the route, so a stored but empty
					// user_id still leads to MainActivity.
					if (SPUtils.contains(InitViewActivity.this, "user_id")) {
						Log.i("登录", "1111");

						User_Login_Info user_Login_Info = new User_Login_Info();
						// Each value is read with an empty-string default and turned into text, so
						// a missing key becomes "" rather than null.
						user_Login_Info.setUser_id(SPUtils.get(InitViewActivity.this, "user_id", "").toString());
						user_Login_Info.setHeadurl(SPUtils.get(InitViewActivity.this, "headurl", "").toString());
						user_Login_Info.setNick_name(SPUtils.get(InitViewActivity.this, "nick_name", "").toString());
						user_Login_Info.setPoints(SPUtils.get(InitViewActivity.this, "points", "").toString());
						user_Login_Info.setYongjin(SPUtils.get(InitViewActivity.this, "yongjin", "").toString());
						user_Login_Info.setVoipAccount(SPUtils.get(InitViewActivity.this,"voipAccount","").toString());
						// The info is kept on the application object, where
						// MainActivity.getuserdata reads it back.
						MyApplication application = (MyApplication) getApplication();
						application.setLogin_Info(user_Login_Info);

						startActivity(new Intent(getApplicationContext(),
								MainActivity.class));
					} else {

						Log.i("登录",
								SPUtils.contains(InitViewActivity.this,
										"user_id")
										+ "==="
										+ SPUtils.get(InitViewActivity.this,
												"user_id", "String"));
						startActivity(new Intent(getApplicationContext(),
								LoginActivity.class));
					}

					// Finishing removes the splash from the back stack, so Back cannot return to
					// it.
					finish();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}).start();

	}

}
