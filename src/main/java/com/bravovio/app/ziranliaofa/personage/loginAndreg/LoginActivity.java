/*
 * Logs a user in with a phone number and a salted MD5 password hash. zidongdenglu builds the form,
 * shows a progress dialog and hands the request to ThreadTool along with handler. On status "200",
 * loadlogindata stores the user in MyApplication, optionally saves the phone and hash in this
 * activity's preferences and the user fields through SPUtils, then opens MainActivity. A
 * remembered hash is refilled into the password field, and passmd5 sends it as is while it is
 * unchanged, so it is never hashed twice.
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.melnozo.nettool.ToastTool;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.activity.MainActivity;
import com.bravovio.app.ziranliaofa.myview.CtrlProgressDialog;
import com.bravovio.app.ziranliaofa.nettool.ThreadTool;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.bravovio.app.ziranliaofa.tool.MyTool;
import com.bravovio.app.ziranliaofa.tool.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends MyBaseActivity implements View.OnClickListener {
	/**
	 * The phone and password hash are posted to this endpoint as form fields.
	 */
	private static final String PATHlogin = MyTool.IP+ "/index.php/App/login/login";

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public static  boolean isShowCustom = true;

	private Button login_btn;
	private EditText login_password_edit;
	private TextView login_startreg,forget_phoneorpswd,login_tvback;
	private String nickName;
	private AutoCompleteTextView login_phonenuber_edit;
	private SharedPreferences autologin;
	private CheckBox automaticlogin;
	private SharedPreferences automaticlogin2;
	private CtrlProgressDialog ctrlProgressDialog;

	String phone;
	String password;
	private String pass_str;// 记住的密码：加盐的 MD5，不存明文


	private String voipAccount;//在线沟通
	//记住密码
	CheckBox selflogin,savePasswordCB;
	SharedPreferences sp;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		init();

		
	}

	public void init() {
		automaticlogin = (CheckBox) findViewById(R.id.automaticlogin);
		login_startreg = (TextView) findViewById(R.id.login_startreg);
		login_startreg.setOnClickListener(this);//注册跳转
		forget_phoneorpswd= (TextView) findViewById(R.id.forget_phoneorpswd);
		login_tvback= (TextView) findViewById(R.id.login_tvback);

		login_phonenuber_edit = (AutoCompleteTextView) findViewById(R.id.login_phonenuber_edit);
		login_password_edit = (EditText) findViewById(R.id.login_password_edit);
		login_btn = (Button) findViewById(R.id.login_btn);
		savePasswordCB= (CheckBox) findViewById(R.id.savePasswordCB);
		// getPreferences returns this activity's private preferences, so the remembered phone and
		// hash are read only here. When nothing is stored, both default to "" and the fields start
		// blank.
		SharedPreferences remdname = LoginActivity.this.getPreferences(Context.MODE_PRIVATE);
		String name_str = remdname.getString("phone", "");
		pass_str = remdname.getString("password", "");
		login_phonenuber_edit.setText(name_str);
		login_password_edit.setText(pass_str);
		// Checking the box saves the current phone and passmd5() at once, and unchecking blanks
		// both entries. pass_str is not reloaded here, so passmd5 keeps comparing against the
		// value read in init.
		savePasswordCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if(isChecked) {
					SharedPreferences remdname = LoginActivity.this.getPreferences(Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = remdname.edit();		//获取编辑器
					edit.putString("phone",login_phonenuber_edit.getText().toString());
					edit.putString("password", passmd5());
					edit.commit();	//提交修改
				}
				if(!isChecked) {
					SharedPreferences remdname = LoginActivity.this.getPreferences(Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = remdname.edit();		//获取编辑器
					edit.putString("phone","");
					edit.putString("password","");
					edit.commit();	//提交修改
				}
			}
		});


		login_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				zidongdenglu();
			}

		});

		login_tvback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		//忘记
		forget_phoneorpswd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(LoginActivity.this.getApplicationContext(),
						ReviseMiMaOneActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_from_right,
						R.anim.slide_out_from_left);
			}

		});
	}



	/**
	 * Only login_startreg is registered with this listener. Finishing after starting Regfirst
	 * takes the login screen off the back stack.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_startreg:
				Intent intent=new Intent(LoginActivity.this.getApplicationContext(),
						Regfirst.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_from_right,
						R.anim.slide_out_from_left);

				finish();
				break;
			default:
				break;
		}

	}

	/**
	 * The progress dialog started here is stopped only in handler, so every path the handler takes
	 * must stop it.
	 */
	public void zidongdenglu() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		phone=login_phonenuber_edit.getText().toString();
		password=login_password_edit.getText().toString();
		String passmd5=passmd5();

		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("password",passmd5));

		Log.i("运行phone",phone);

		ctrlProgressDialog = new CtrlProgressDialog(LoginActivity.this, null);
		ctrlProgressDialog.startProgressDialog();


		ThreadTool threadTool = new ThreadTool(PATHlogin, params, handler, 1);
		threadTool.startthread();

	}

	/** 填回的记住密码（已是加盐 MD5）原样发送，输入的密码加盐算 MD5 */
	private String passmd5() {
		String password = login_password_edit.getText().toString();
		// For example, if init refilled hash H and the field still shows H, H is sent unchanged;
		// if the user types abc instead, the MD5 of abc plus the fixed salt is sent. With nothing
		// remembered, the typed text is always hashed.
		return !pass_str.equals("") && password.equals(pass_str) ? password : MD5.MD5(password+"#^(@)&*$#");
	}

	/**
	 * what 0 means the request failed, and what 1 carries the response text in obj. Only status
	 * "200" goes on to loadlogindata; any other status passes the server's msg to tusi, and a
	 * malformed body is only logged.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					ctrlProgressDialog.stopProgressDialog();
					ToastTool.showShort(LoginActivity.this, "登录失败");

					break;
				case 1:
					ctrlProgressDialog.stopProgressDialog();
					try {
						JSONObject jsonObject = new JSONObject(msg.obj.toString());

						Log.i("登录返回数据", msg.obj.toString());

						String status = jsonObject.getString("status");
						String msgz = jsonObject.getString("msg");
						if (status.equals("200")) {

							loadlogindata(msg.obj.toString());

						} else {
							tusi(msgz);
						}

					} catch (JSONException e) {
						e.printStackTrace();

					}

					break;
			}
		}
	};

	/**
	 * Reads data.user from the response. A missing field throws JSONException, which is logged,
	 * and the user stays on this screen with nothing stored in MyApplication.
	 */
	private void loadlogindata(String string) {
		try {
			ctrlProgressDialog.stopProgressDialog();

			JSONObject jsonObject = new JSONObject(string);
			Log.i("登录页面运行",string+"abc");

			JSONObject data=jsonObject.getJSONObject("data");
			JSONObject user=data.getJSONObject("user");


			String user_id = user.getString("user_id");
			String nick_name = user.getString("nick_name");
			String headurl = user.getString("headurl");
			String points = user.getString("points");
			String yongjin=user.getString("yongjin");
			voipAccount=user.getString("voipAccount");//在线沟通

			User_Login_Info user_login_info = new User_Login_Info();
			user_login_info.setUser_id(user_id);//用户id
			user_login_info.setHeadurl(headurl);//头像
			user_login_info.setNick_name(nick_name);//昵称
			user_login_info.setPoints(points);//余额
			user_login_info.setYongjin(yongjin);//佣金
			user_login_info.setVoipAccount(voipAccount);

			nickName= user_login_info.getNick_name();
			user_login_info.setNick_name(nickName);

			MyApplication myApplication = (MyApplication)getApplication();
			// From here on, the user info is held in MyApplication for other screens.
			myApplication.setLogin_Info(user_login_info);//保存登录信息

			Log.i("返回数据",myApplication.getLogin_Info().toString());



			Log.i("voipAccount", "voipAccount=" +voipAccount);

			// Saving again after success makes the remembered hash that of the password that just
			// worked, even if the box was checked before the field was edited.
			if (savePasswordCB.isChecked()) {
				SharedPreferences remdname = LoginActivity.this.getPreferences(Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = remdname.edit();		//获取编辑器
				edit.putString("phone", login_phonenuber_edit.getText().toString());
				edit.putString("password", passmd5());
				edit.commit();	//提交修改
			}

				autologin = LoginActivity.this.getPreferences(Context.MODE_PRIVATE);
				autologin.edit();		//获取编辑器

			// The user fields are written through SPUtils only when automatic login is checked;
			// otherwise SPUtils.clear is called in their place.
			if (automaticlogin.isChecked()){

					SPUtils.put(LoginActivity.this,"user_id", user_login_info.getUser_id());
					SPUtils.put(LoginActivity.this,"nick_name",user_login_info.getNick_name());
					SPUtils.put(LoginActivity.this,"headurl",user_login_info.getHeadurl());
					SPUtils.put(LoginActivity.this,"points",user_login_info.getPoints());
					SPUtils.put(LoginActivity.this,"yongjin",user_login_info.getYongjin());
					SPUtils.put(LoginActivity.this,"voipAccount",user_login_info.getVoipAccount());

			} else  {
				SPUtils.clear(LoginActivity.this);//清空自动登录user_id
			}
				// CLEAR_TOP removes any activities above an existing MainActivity in the task, and
				// finish() removes this screen, so Back from the main screen does not return to
				// login.
				Intent intent = new Intent(getApplicationContext(), MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();

			} catch ( JSONException e) {
			Log.i("JSONException", e.getMessage().toString()+"登录信息加载");
		}
	}

}
