/*
 * Runs the first registration step. The user enters a phone number and requests an SMS code
 * through SMSSDK, then taps next. The number is posted to the checkPhone endpoint, and if the
 * server answers status 200 the typed code is submitted to SMSSDK. Two main-thread handlers carry
 * the results: handlers gets the server reply from a worker thread, and handler gets the countdown
 * ticks and the SMSSDK events forwarded by eventHandler. A successful code submission with a valid
 * recommender number opens Regsecond carrying both numbers, and the countdown field is shared
 * between the countdown thread and handler.
 */
package com.bravovio.app.ziranliaofa.personage.loginAndreg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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

/*
 * <p>
 * <strong>注册第一个页面</strong>.
*/
public class Regfirst extends MyBaseActivity implements View.OnClickListener {
	private EditText reg1_phonenuber_edt;// 输入手机号
	private Button reg1_get_veri_code_tv;//提交手码号,获取验证码
	TextView reg1_tvback; // 返回
	TextView reg1_haved_phoneorpswd; // 直接登录
	private Button reg1_nextstep_btn;// 下一步的
	private EditText reg1_password_edit;// 验证码
	/**
	 * Seconds left before another code may be requested; the countdown thread decrements it,
	 * handler reads it for the button label, and handler resets it to 30 when the countdown ends.
	 */
	int countdown = 30;
	private EditText recommend_person_edt;
	private String recommend_phone;
	private String strResult;
	/**
	 * Endpoint that checks the phone number; its JSON reply must hold string fields status and
	 * msg, which handlers reads.
	 */
	private static final String PATHZhuce =MyTool.IP+"/index.php/App/user/checkPhone" ;
	/**
	 * Read from the phone field on every click, so the worker thread and the SMSSDK callbacks use
	 * the number as typed at the last click.
	 */
	private String phoneNums;
	private EventHandler eventHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regfirst);
		init();

		reg1_tvback.setOnClickListener(Regfirst.this);
		reg1_get_veri_code_tv.setOnClickListener(Regfirst.this);
		reg1_nextstep_btn.setOnClickListener(Regfirst.this);
		reg1_haved_phoneorpswd.setOnClickListener(Regfirst.this);
		reg1_password_edit.setOnClickListener(Regfirst.this);

		// 设置appKey
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY",
				"YOUR_SMSSDK_APP_SECRET");
		// The callback's arguments are copied into a Message and posted to handler so the UI work
		// runs there; what stays 0, which keeps these messages apart from the countdown codes -9
		// and -8.
		eventHandler = new EventHandler() {
			public void afterEvent(int event, int result, Object data) {
				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				handler.sendMessage(msg);
			}
		};
		// 注册事件监听
		SMSSDK.registerEventHandler(eventHandler);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super so that later SMSSDK events are no longer delivered to this
		// destroyed activity.
		SMSSDK.unregisterEventHandler(eventHandler);
		super.onDestroy();
	}

	/**
	 * Looks up every view from the regfirst layout; onCreate must call it before wiring listeners,
	 * or those calls would hit null fields.
	 */
	private void init() {
		reg1_tvback = (TextView) findViewById(R.id.reg1_tvback);
		reg1_get_veri_code_tv = (Button) findViewById(R.id.reg1_get_veri_code_tv);
		reg1_haved_phoneorpswd = (TextView) findViewById(R.id.reg1_haved_phoneorpswd);
		reg1_nextstep_btn = (Button) findViewById(R.id.reg1_nextstep_btn);
		reg1_phonenuber_edt = (EditText) findViewById(R.id.reg1_phonenuber_edt);
		reg1_password_edit = (EditText) findViewById(R.id.reg1_password_edit);
		recommend_person_edt = (EditText) findViewById(R.id.recommend_person_edt);

	}

	@Override
	public void onClick(View v) {
		phoneNums = reg1_phonenuber_edt.getText().toString();
		switch (v.getId()) {
		case R.id.reg1_tvback:
			Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
			finish();
			break;
		case R.id.reg1_get_veri_code_tv:
			// judgePhoneNums shows its own toast on failure, so an invalid number just leaves the
			// button idle.
			if (judgePhoneNums(phoneNums)) {
				SMSSDK.getVerificationCode("86", phoneNums);
				// The button stays unclickable until handler gets -8, which keeps a second
				// countdown thread from starting while one runs.
				reg1_get_veri_code_tv.setClickable(false);
				reg1_get_veri_code_tv.setText("重新发送(" + countdown + ")");
				new Thread(new Runnable() {
				@Override
				public void run() {
					// Each pass posts -9 so handler redraws the label with the current value, then
					// sleeps one second and decrements; starting from 30 that gives 30 ticks,
					// about 30 seconds, before -8 re-enables the button.
					while (countdown > 0) {
						handler.sendEmptyMessage(-9);
						if (countdown <= 0) {
							break;
						}
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						countdown = countdown - 1;
					}
					handler.sendEmptyMessage(-8);
				}
			}).start();
		}
			break;
		case R.id.reg1_nextstep_btn:
			// Proceeds only with a valid 11-digit number and exactly four characters in the code
			// field; otherwise nothing is sent.
			if (judgePhoneNums(phoneNums)==false||reg1_password_edit.getText().toString().
					length()!=4) {
				break;
			}
			// The network call runs off the main thread, and its result goes to handlers, which
			// submits the SMS code only if the server accepts the number.
			new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String url = PATHZhuce;// url地址
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("phone", phoneNums));
					// 请求,返回的数据
					String data = HttpUtils.requestFromHttpPost(url, params);
					// 发送消息
					Message message = new Message();
					// An empty reply is reported as what 2 so handlers can show the network error
					// toast.
					if (!data.equals("")) {
						// 成功获取数据
						message.what = 1;
						message.obj = data;
					} else {
						// 没有获取数据
						message.what = 2;
					}
					handlers.sendMessage(message);
				} catch (Exception e) {
					Log.i("运行", "thread.Exception" + e.getMessage());
					e.printStackTrace();
				}
			}
		}).start();
			break;
			case R.id.reg1_password_edit:
		// Attaches a watcher to the code field when it is clicked; the watcher sets the next
		// button's background as the text changes.
		reg1_password_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (reg1_password_edit.getText().toString().length() >= 0) {
					reg1_nextstep_btn.setBackgroundResource(R.drawable.button_style_blue_content);
				} else {
					reg1_nextstep_btn.setBackgroundResource(R.drawable.button_style_gray_content);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (reg1_password_edit.getText().toString().length() >= 0) {
					reg1_nextstep_btn.setBackgroundResource(R.drawable.button_style_blue_content);
				} else {
					reg1_nextstep_btn.setBackgroundResource(R.drawable.button_style_gray_content);
				}
			}
		});
		break;
		case R.id.reg1_haved_phoneorpswd:
			Intent intent4 = new Intent(getApplicationContext(), LoginActivity.class);
			startActivity(intent4);
			overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
			finish();
			break;

		default:
			break;
		}
	}

	//笔记：手机号码匹配
	private boolean judgePhoneNums(String phoneNums) {
		// Requires exactly 11 characters and the mobile pattern; any failure shows a toast before
		// returning false, so callers need not report it themselves.
		boolean isMatch = true;
		if (isMatchLength(phoneNums, 11) && isMobileNO(phoneNums)) {
			isMatch = true;
		} else {
			isMatch = false;
			Toast.makeText(this, "手机号码输入有误！", Toast.LENGTH_SHORT).show();
		}
		return isMatch;
	}

	/**
	 * 判断一个字符串是否为指定长度
	 *
	 * @param str
	 * @param length
	 * @return
	 */

	public static boolean isMatchLength(String str, int length) {
		// Returns true only when str has exactly length characters; str must not be null, and an
		// empty string is rejected before the length check.
		if (str.equals("") || str.length() != length) {
			return false;
		} else {
			return true;
		}
	}

    /**
     *
     * 笔记： 验证手机号码
     *
     * @param mobileNums
     * @return
     */
    @Override
	public boolean isMobileNO(String mobileNums) {
         // For example, 15000000000 matches, 12000000000 fails on its second digit, and a 12-digit
         // string fails on length.
         String telRegex="[1][358]\\d{9}";//"[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位
        if (TextUtils.isEmpty(mobileNums)) return false;
         else return mobileNums.matches(telRegex);
	}

	/**
	 * Created with the activity and runs on the main thread: what -9 refreshes the countdown
	 * label, -8 ends the countdown, and anything else is an SMSSDK event with the event in arg1,
	 * the result in arg2 and the payload in obj.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			if (msg.what == -9) {
				reg1_get_veri_code_tv.setText("重新发送(" + countdown + ")");
			} else if (msg.what == -8) {
				reg1_get_veri_code_tv.setText("获取验证码");
				reg1_get_veri_code_tv.setClickable(true);
				countdown = 30;
			} else {
				int event = msg.arg1;
				int result = msg.arg2;
				Object data = msg.obj;
				Log.e("event", "event=" + event);

				// After a completed code submission the recommender field is checked with the same
				// 11-digit rule as the phone, and only then does Regsecond start with phoneNums
				// and recommend_phone as extras.
				if (result == SMSSDK.RESULT_COMPLETE) {
					if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 提交验证码成功
						String recommend_phone = recommend_person_edt.getText().toString();
						if (judgePhoneNums(recommend_phone)) {
							Intent intent2 = new Intent(Regfirst.this, Regsecond.class);
							Bundle bundle = new Bundle();
							bundle.putString("phoneNums", phoneNums);
							bundle.putString("recommend_phone", recommend_phone);
							intent2.putExtras(bundle);
							startActivity(intent2);
							finish();
						} else
							tusi("您的推荐人号码不合理");
					} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
						Toast.makeText(getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();
					} else {
						((Throwable) data).printStackTrace();
					}
				} else {
					// A failed result is reported by event type: a failed submission means a wrong
					// code, and anything else means the code request failed.
					tusi(event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE ? "验证码错误" : "获取验证码失败");
				}
			}
		}
	};

	/**
	 * Receives the checkPhone result from the next-step thread: what 1 carries the JSON text, and
	 * what 2 means an empty reply.
	 */
	private Handler handlers = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					String status = jsonObject.getString("status");
					String msgz = jsonObject.getString("msg");
					// Only status 200 moves on to verifying the typed code with SMSSDK, whose
					// answer later arrives through eventHandler and handler; any other status
					// shows the server's msg text.
					if (status.equals("200")) {
						SMSSDK.submitVerificationCode("86", phoneNums,reg1_password_edit.getText().toString());
					} else {
						tusi(msgz);
					}
				} catch (JSONException e) {
					// A reply that is not JSON or lacks status or msg ends here with only a stack
					// trace and no message to the user.
					e.printStackTrace();
				}
				break;
			case 2:
				tusi("请求网络失败,请检查您的网络");
				break;

			default:
				break;
			}
		}
	};


}
