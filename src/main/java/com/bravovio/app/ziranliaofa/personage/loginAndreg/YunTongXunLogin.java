/*
 * Logs the current user into the Yuntongxun chat service once per process. startlogin reads the
 * user from MyApplication, stores nickName and VoipAccount, and calls ECDeviceKit.init with this
 * object as the listener. onInitialized then logs in with VoipAccount, so startlogin must run
 * first. After a successful connection, the nickname is set as the chat profile name. A 200 result
 * sets YunTongXunState.isLogin, and later startlogin calls then do nothing.
 */
package com.bravovio.app.ziranliaofa.personage.loginAndreg;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.chatui.CustomUIAndActionManager;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.kitsdk.ECDeviceKit;
import com.yuntongxun.kitsdk.beans.ECAuthParameters;
import com.yuntongxun.kitsdk.listener.OnConnectSDKListener;
import com.yuntongxun.kitsdk.listener.OnInitSDKListener;

/**
 * 
 * @function 云通讯自动登录
 */
public class YunTongXunLogin implements OnInitSDKListener {
	private MyApplication application; 
private Context context;
private final String TAG="yuntongxun";
private String user_id;
private String VoipAccount;
private String nickName;
/**
 * Starts at 0 and becomes 200 only after the profile name is set. Once it is 200, startlogin on
 * this instance no longer re-initialises.
 */
private int SUCCESS;
 public YunTongXunLogin(Context context) {
	this.context=context;
}
	@Override
	public void onInitialized() {
		ECAuthParameters authParameters=new ECAuthParameters();
		authParameters.setAppKey("YOUR_YUNTONGXUN_APP_KEY");//AppKey
		authParameters.setUserId(VoipAccount);
		authParameters.setAppToken("YOUR_YUNTONGXUN_APP_TOKEN"); //AppToken的值
		authParameters.setLoginType(ECInitParams.LoginAuthType.NORMAL_AUTH);//认证方式
		authParameters.setLoginMode(ECInitParams.LoginMode.FORCE_LOGIN);//登录模式
		ECDeviceKit.login(authParameters, new OnConnectSDKListener() {

			@Override
			public void onDisconnect(ECError error){
				// 与云通讯断开连接
				Log.i("ECError", error+"云通讯返回");
			}

			@Override
			public void onConnectState(ECDevice.ECConnectState state, ECError error) {

				if (state == ECDevice.ECConnectState.CONNECT_SUCCESS) {
					Toast.makeText(context, "连接成功",Toast.LENGTH_SHORT).show();
					// If the user has no nickname, setPersonInfo is skipped and isLogin stays
					// false, so the next startlogin tries again.
					if (nickName != null) {
						//初始化一个自己的名字
						ECChatManager mymanager=	ECDevice.getECChatManager();
						mymanager.setPersonInfo(nickName, null, null, new ECChatManager.OnSetPersonInfoListener() {
							
							@Override
							public void onSetPersonInfoComplete(ECError e, int arg1) {
								// Only error code 200 counts as success; any other code leaves
								// both isLogin and SUCCESS unchanged.
								if (200 == e.errorCode) {
									Log.i("errorCode", "errorCode"+e.errorCode);
									YunTongXunState.isLogin=true;
									SUCCESS=e.errorCode;
									Log.i("SUCCESS", "SUCCESS1========="+SUCCESS);
								}
							}
						});
					}
				}
			}

			@Override
			public void onConnect() {
				Log.i("errorCode", "onConnect()这一句迎来干嘛");
			}

		});
	}
	@Override
	public void onError(Exception exception) {
		Log.i("errorCode", "onError(Exception exception)这一句迎来干嘛");
	}
	public void startlogin() {
		if (!YunTongXunState.isLogin) {
			application=(MyApplication) context.getApplicationContext();
			User_Login_Info mUser_Login_Info =application.getLogin_Info();
			if (mUser_Login_Info!=null) { //非空判断
				user_id =mUser_Login_Info.getUser_id(); //获取登录ID
				Log.i(TAG, user_id+"===="+"user_id");
				// user_id must be non-null here; an empty id skips the login entirely.
				if (!user_id.equals("")) {
					if ( mUser_Login_Info.getNick_name()!= null) {
						nickName = mUser_Login_Info.getNick_name();
						Log.i(TAG, nickName+"----"+"nickName");
					}
					if (mUser_Login_Info.getVoipAccount() != null) {//判断VoipAccount不为空
						ECDevice.ECConnectState.values();
						Log.i("getInstance","ECDeviceKit.getInstance().toString()=="+ ECDevice.ECConnectState.values());
						// Stops an instance that already succeeded from initialising again. A new
						// instance starts at 0 and relies on isLogin instead.
						if (SUCCESS!=200) {
							VoipAccount =mUser_Login_Info.getVoipAccount();
							Log.i(TAG, VoipAccount+"----"+"VoipAccount");
							ECDeviceKit.init(VoipAccount,context,this);//VoipAccount为开发者注册到云通讯平台的账号。
							CustomUIAndActionManager.initCustomUI();
						}
					}
				}
			}
		}
	
	}
	}
