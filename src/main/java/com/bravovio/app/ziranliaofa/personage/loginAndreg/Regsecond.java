/*
 * Runs the second registration step. It takes the phone and recommender numbers that Regfirst put
 * in the intent and lets the user type a password twice. It then posts the phone, the hashed
 * password and the recommender to the register endpoint from a worker thread. The reply comes back
 * through handler on the main thread, which opens Regthree on status 200 and otherwise shows the
 * server's msg; the back link returns to a fresh Regfirst.
 */
package com.bravovio.app.ziranliaofa.personage.loginAndreg;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * <p>
 * <strong>注册第二个页面</strong>.
 */
public class Regsecond extends MyBaseActivity {

	String password;// 密码
	String passwords;// 确认密码
	TextView reg2_tvback; // 返回
	TextView reg2_haved_phoneorpswd; // 已有手机号码或短信验证码
	Button reg2_nextstep_btn;// 下一步
	String phone;
	String recommend_phone;
	EditText reg2_mm_edt;// 接受密码
	EditText reg2_remm_edt;// 确定密码
	/**
	 * Register endpoint; its JSON reply must carry string fields status and msg.
	 */
	private static final String PATHshezhi =MyTool.IP+"/index.php/App/user/register" ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regsecond);

		Intent intent2 = getIntent();
		// Expects the phoneNums and recommend_phone extras that Regfirst sets; a start without
		// extras would fail on the getString calls below.
		Bundle bundle = intent2.getExtras();

		phone = bundle.getString("phoneNums");
		recommend_phone = bundle.getString("recommend_phone");

		reg2_tvback = (TextView) findViewById(R.id.reg2_tvback);
		reg2_haved_phoneorpswd = (TextView) findViewById(R.id.reg2_haved_phoneorpswd);
		reg2_nextstep_btn = (Button) findViewById(R.id.reg2_nextstep_btn);
		reg2_mm_edt = (EditText) findViewById(R.id.reg2_mm_edt);
		reg2_remm_edt = (EditText) findViewById(R.id.reg2_remm_edt);

		reg2_tvback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Regfirst.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
				finish();
			}
		});
		reg2_haved_phoneorpswd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
				finish();
			}
		});
		reg2_nextstep_btn.setOnClickListener(new View.OnClickListener() {
			// Holds the hash of the first entry; the worker thread reads it after onClick returns,
			// so it lives in the listener rather than in a local.
			private String passmd5;

			public void onClick(View v) {
				SharedPreferences sp = getSharedPreferences("loginvalue", Context.MODE_PRIVATE);
				sp.getString("password", null);
				sp.getString("passwords", null);

				password = reg2_mm_edt.getText().toString();
				passwords = reg2_remm_edt.getText().toString();
				// Both entries go through MD5.MD5 with the same fixed suffix appended, and the two
				// results are compared below.
				passmd5 = MD5.MD5(password+"#^(@)&*$#");
				passmd5s = MD5.MD5(passwords+"#^(@)&*$#");
				// Both fields must be non-empty and their results equal; any failure, including an
				// empty field, shows the mismatch message.
				if (!password.equals("")&&!passwords.equals("")&&passmd5.equals(passmd5s)) {

					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								String url = PATHshezhi;
											// The password is sent as passmd5, not as the typed
											// text.
											List<NameValuePair> params = new ArrayList<NameValuePair>();
											params.add(new BasicNameValuePair("phone", phone));
											params.add(new BasicNameValuePair("password",passmd5));
											params.add(new BasicNameValuePair("recommend_phone", recommend_phone));
											// 请求,返回的数据
											String data = HttpUtils.requestFromHttpPost(url, params);
											// 发送消息
											Message message = new Message();
											// what is 1 for any reply, even an empty one, so
											// handler tries to parse whatever came back.
											message.what = 1;
											message.obj = data;
											handler.sendMessage(message);
							} catch (Exception e) {
								Log.i("运行", "thread.Exception" + e.getMessage());
								e.printStackTrace();
							}
						}
					}).start();
				} else
					tusi("两次输入密码不一致");
			}
		});
	}
	/**
	 * Result for the confirmation entry, written by the next-button listener.
	 */
	String passmd5s;
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				try {
					Log.i("注册第二个页面返回数据", msg.obj.toString());
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					Log.i("zhuce运行",msg.obj.toString()+"abc");
					String status = jsonObject.getString("status");
					String msgz = jsonObject.getString("msg");
					// On status 200 the user sees a success toast and moves to Regthree, and
					// finish closes this screen so back does not return to the password form.
					if (status.equals("200")) {
						Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();

						Intent intents = new Intent(getApplicationContext(), Regthree.class);
						startActivity(intents);
						finish();
					} else {
						tusi(msgz);
					}
				} catch (JSONException e) {
					// Non-JSON text or a missing status or msg ends here with only a stack trace.
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};
}
