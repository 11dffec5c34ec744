/*
 * Runs the first step of a password reset: the user enters a phone number, requests an SMS code
 * through SMSSDK, and then submits that code. Pressing next first POSTs the phone number to the
 * server. Only a "200" status makes handlers submit the code to SMSSDK, and the result of that
 * comes back through eventHandler and handler. When submission succeeds, the phone number is
 * passed to ReviseMiMaQueRenActivity and this screen closes. The countdown field is shared by a
 * background thread and handler, and it keeps the resend button locked for 30 seconds.
 */
package com.bravovio.app.ziranliaofa.personage.loginAndreg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviseMiMaOneActivity extends MyBaseActivity implements View.OnClickListener {
	private String recommend_phone;
	private String phoneNums;
	private Button yanzheng_get_veri_code_tv,yanzheng_nextstep_btn;
	private EditText yanzheng_phonenuber_edt,yanzheng_password_edit;
	private RelativeLayout revise_mima_one_tvback;
	/**
	 * Forwards SMSSDK callbacks to handler, because they may arrive off the main thread. It is
	 * registered in onCreate and must be unregistered in onDestroy.
	 */
	private EventHandler eventHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.review_mima_one);
		init();
		revise_mima_one_tvback.setOnClickListener(this);
		yanzheng_get_veri_code_tv.setOnClickListener(this);
		yanzheng_nextstep_btn.setOnClickListener(this);
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY","YOUR_SMSSDK_APP_SECRET");
		// Only arg1, arg2 and obj are set, so what stays 0. Because of that, handler treats the
		// message as an SMS event and not as a countdown tick.
		eventHandler = new EventHandler(){
			@Override
			public void afterEvent(int event, int result, Object data) {
				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				handler.sendMessage(msg);
			}
		};
		SMSSDK.registerEventHandler(eventHandler); //注册短信回调
	}
	@Override
	protected void onDestroy() {
		// Unregistering before the activity is destroyed stops SMSSDK from posting events to a
		// screen that no longer exists.
		SMSSDK.unregisterEventHandler(eventHandler);
		super.onDestroy();
	}
	private void init() {
		yanzheng_get_veri_code_tv=(Button) findViewById(R.id.yanzheng_get_veri_code_tv);
		yanzheng_nextstep_btn=(Button) findViewById(R.id.yanzheng_nextstep_btn);
		yanzheng_phonenuber_edt=(EditText) findViewById(R.id.yanzheng_phonenuber_edt);
		yanzheng_password_edit=(EditText) findViewById(R.id.yanzheng_password_edit);
		revise_mima_one_tvback=(RelativeLayout) findViewById(R.id.revise_mima_one_tvback);
	}
	@Override
	public void onClick(View v) {
		 // Read on every click; the background request and the later SMSSDK submission both use
		 // the number from the most recent click.
		 phoneNums = yanzheng_phonenuber_edt.getText().toString();
		switch (v.getId()) {
		case R.id.revise_mima_one_tvback:
			finish();
			break;
		case R.id.yanzheng_get_veri_code_tv:
			if (judgePhoneNums(phoneNums)) {
				SMSSDK.getVerificationCode("86", phoneNums);
				// The button stays disabled until the countdown thread sends -8. For example, with
				// countdown at 30 the thread posts one tick per second while it counts down to 1.
				// It then sends -8, which re-enables the button and resets countdown to 30.
				yanzheng_get_veri_code_tv.setClickable(false);
				yanzheng_get_veri_code_tv.setText("重新发送(" + countdown + ")");
				new Thread(new Runnable() {
					@Override
					public void run() {
						for (; countdown > 0; countdown--) {
							handler.sendEmptyMessage(-9);
							if (countdown <= 0) {
								break;
							}
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						handler.sendEmptyMessage(-8);

					}
				}).start();
			}
			break;
		case R.id.yanzheng_nextstep_btn:
			// Starts the server check when either condition holds. handlers still requires a
			// four-character code before anything is sent to SMSSDK.
			if (judgePhoneNums(phoneNums)||yanzheng_password_edit.getText().toString().length()==4) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						String data="";
						try {
//							获取从网络访问的数据
							String url = PATHYanZheng;
							List<NameValuePair> params = new ArrayList<NameValuePair>();
							params.add(new BasicNameValuePair("phone",phoneNums));
							// If this call throws, no message is sent and the screen stays as it
							// is. An empty response becomes what=2, which shows a network-failure
							// toast.
							data = HttpUtils.requestFromHttpPost(url, params);

							final Message message=new Message(); //获取消息
							if (!data.equals("")){//判断返回的字符串不为空
								message.what=1;
								message.obj=data;
							}else{
								message.what=2;
							}
							handlers.sendMessage(message);
						} catch (Exception e) {
							Log.i("运行","thread.Exception"+e.getMessage());
							e.printStackTrace();
						}
					}
				}).start();
			}
			break;
		default:
			break;
		}
	}
//	验证码验证
	private static final String PATHYanZheng=MyTool.IP+"/index.php/App/user/alterCheckPhone";
	/**
	 * Receives the server check on the main thread. Status "200" means the server accepts this
	 * phone, and only then is the typed code submitted to SMSSDK. Any other status shows the
	 * server's msg text.
	 */
	private Handler handlers = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Log.i("验证页面返回数据",msg.obj.toString());
				if(yanzheng_password_edit.getText().length()==4){
					try {
						JSONObject jsonObject=new JSONObject(msg.obj.toString());
						String status=jsonObject.getString("status");
						String msgz=jsonObject.getString("msg");
						if(status.equals("200")){
							SMSSDK.submitVerificationCode("86",phoneNums, yanzheng_password_edit.getText().toString());
							}else{
							tusi(msgz);
							}
						} catch (JSONException e) {
						e.printStackTrace();
						}
				}else{
					tusi("验证码错误");
				}
				break;
			case 2:
				tusi("请求网络失败,请检查您的网络");
				break;
				default:
				break;
			}
		}};
	/**
	 * Shows its own toast on failure, so callers only need to branch on the result. For example,
	 * "13812345678" passes both the 11-character length check and the pattern check.
	 */
	private boolean judgePhoneNums(String phoneNums) {
		boolean isMatch = false;
		if(isMatchLength(phoneNums, 11)&&isMobileNO(phoneNums)){
			isMatch=true;
		}else{
			Toast.makeText(ReviseMiMaOneActivity.this, "手机号码输入有误！", Toast.LENGTH_SHORT).show();
		}
		return isMatch;
	}
//	验证手机号位数是否正确
	public static boolean isMatchLength(String str, int length) {
		boolean isMatch = false;
		if (!str.equals("")&&str.length()==length)
			isMatch = true;
		return isMatch;
	}
	/*
	 * 判断手机格式是否正确
	 */
	@Override
	public boolean isMobileNO(String mobileNums) {
		/*
		 * 移动：134、135、136、137、138、139、150、151、157(TD)、158、159、187、188
		 * 联通：130、131、132、152、155、156、185、186 电信：133、153、180、189、（1349卫通）
		 * 总结起来就是第一位必定为1，第二位必定为3或5或8，其他位置的可以为0-9
		 */
		String telRegex = "[1][358]\\d{9}";//"[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。

		// The pattern needs a 1, then a 3, 5 or 8, then nine digits, so only 11-digit strings can
		// match. Empty or null input returns false before matching.
		if (TextUtils.isEmpty(mobileNums))
			return false;
		else
			return mobileNums.matches(telRegex);
	}
	/**
	 * Messages -9 and -8 come from the countdown thread; every other message comes from
	 * eventHandler, with event in arg1 and result in arg2. A completed
	 * EVENT_SUBMIT_VERIFICATION_CODE opens the confirm screen with the phone number. On failure,
	 * the toast text depends on which event failed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == -9) {
				yanzheng_get_veri_code_tv.setText("重新发送(" + countdown + ")");
			} else if (msg.what == -8) {
				yanzheng_get_veri_code_tv.setText("获取验证码");
				yanzheng_get_veri_code_tv.setClickable(true);
				countdown = 30;
			} else {
				int event = msg.arg1;
				int result = msg.arg2;
				Object data = msg.obj;
				Log.e("event", "event=" + event);
				if (result == SMSSDK.RESULT_COMPLETE) {
					if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
						Intent mIntent=new Intent(ReviseMiMaOneActivity.this, ReviseMiMaQueRenActivity.class);
						mIntent.putExtra("phoneNums", phoneNums);
						startActivity(mIntent);
						finish();
					} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
						Toast.makeText(getApplicationContext(), "验证码已经发送",
								Toast.LENGTH_SHORT).show();
					} else {
						((Throwable) data).printStackTrace();
					}
				} else {
					tusi(event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE ? "验证码错误" : "获取验证码失败");
				}

			}
		}

	};int countdown = 30;

}
