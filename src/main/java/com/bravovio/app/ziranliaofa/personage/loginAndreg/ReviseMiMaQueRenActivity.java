/*
 * Second step of the password reset: it takes the phone number passed as "phoneNums" and checks
 * that the two new-password fields match. It then POSTs the phone number and a salted MD5 hash of
 * the new password to the server. A background thread makes the request and hands the response to
 * handler. On status "200" the user is sent to LoginActivity; otherwise the server's msg is shown.
 */
package com.bravovio.app.ziranliaofa.personage.loginAndreg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;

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

public class ReviseMiMaQueRenActivity extends MyBaseActivity implements View.OnClickListener {
	private RelativeLayout revise_mima_queren_tvback;
	private AutoCompleteTextView xin_mima_etv,queren_mima_etv;
	private Button queren_btn;
	private String phone;
	private String password,passwords;
	private String passmd5,passmd5s;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.revise_mima_queren);
		InitView();
	}
	public void InitView() {
		 // Null if this screen is started without the extra; ReviseMiMaOneActivity sets it before
		 // starting this screen.
		 phone = getIntent().getStringExtra("phoneNums");
		revise_mima_queren_tvback=(RelativeLayout) findViewById(R.id.revise_mima_queren_tvback);
		xin_mima_etv=(AutoCompleteTextView) findViewById(R.id.xin_mima_etv);
		queren_mima_etv=(AutoCompleteTextView) findViewById(R.id.queren_mima_etv);
		queren_btn=(Button) findViewById(R.id.queren_btn);
		revise_mima_queren_tvback.setOnClickListener(this);
		queren_btn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.revise_mima_queren_tvback:
			finish();
			break;
		case R.id.queren_btn:
				password=xin_mima_etv.getText().toString();
				passwords=queren_mima_etv.getText().toString();
				// Both entries get the same fixed suffix before hashing, so the comparison is done
				// on the hashed values. passmd5 is the value chongzhiData sends.
				passmd5=MD5.MD5(password +"#^(@)&*$#");
				passmd5s=MD5.MD5(passwords +"#^(@)&*$#");
				if (passmd5.equals(passmd5s)) {
					chongzhiData();
				} else {
					tusi("两次输入密码不一致");
				}
			break;
		default:
			break;
		}
	}
	private String PathChongZhi=MyTool.IP+"/index.php/App/user/alterUserPassword";
	/**
	 * Every response arrives with what=1. A JSON parse failure is only logged and the user stays
	 * on this screen.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					String status = jsonObject.getString("status");
					String msgz = jsonObject.getString("msg");
					if (status.equals("200")) {
						Intent intents = new Intent(getApplicationContext(),
								LoginActivity.class);
						startActivity(intents);
						finish();
					} else {
						tusi(msgz);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	public void chongzhiData(){
		// If either field is empty, nothing is sent and no message is shown.
		if (!password.equals("") && !passwords.equals("")) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String url = PathChongZhi;
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("phone",phone));
						params.add(new BasicNameValuePair("password",passmd5));
						String data = HttpUtils.requestFromHttpPost(url, params);

						Log.i("password的data", data);
						final Message message=new Message(); //获取消息
						message.what=1;
						message.obj=data;
						// Exceptions from the request are only logged, so handler receives no
						// message and the screen does not change.
						handler.sendMessage(message);
					} catch (Exception e) {
						Log.i("运行","thread.Exception"+e.getMessage());
						e.printStackTrace();
					}

				}
			}).start();
		}
	}

}
