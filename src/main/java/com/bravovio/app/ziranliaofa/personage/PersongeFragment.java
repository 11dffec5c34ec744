/*
 * Shows the personal-center screen. It reads the login record from the application object, fetches
 * the user's profile on each resume, and fills in the name, commission, points, membership expiry,
 * rank badge and avatar. Network requests run on plain background threads and pass their reply
 * strings to the handler with what 1 (profile) or 2 (logout), so parsing and view updates happen
 * in the handler rather than on those threads. One shared click listener switches on view id, and
 * several entries need a non-empty user id, otherwise opening the login screen. Logging out goes
 * through a confirm popup, the logout request, and then clearing the stored session.
 */
package com.bravovio.app.ziranliaofa.personage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melnozo.basicinformation.BasicInformationPageActivity;
import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.exchange.DownImage;
import com.bravovio.app.ziranliaofa.exchange.DownImage.ImageCallBack;
import com.bravovio.app.ziranliaofa.personage.feedback.User_FeedBackActivity;
import com.bravovio.app.ziranliaofa.personage.gwc.MyGWCActivity;
import com.bravovio.app.ziranliaofa.personage.integral.PerSonage_IntergerActivity;
import com.bravovio.app.ziranliaofa.personage.invation.PersMyInvatationActivityInfoActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.LoginActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.YunTongXunState;
import com.bravovio.app.ziranliaofa.personage.myorder.MyOrderActivity;
import com.bravovio.app.ziranliaofa.personage.photoalbum.ListNewestPhotoActivity;
import com.bravovio.app.ziranliaofa.personage.vip.PerSonage_VipActivity;
import com.bravovio.app.ziranliaofa.personage.yongjin.YongJinTiXianActivity;
import com.bravovio.app.ziranliaofa.tool.MyTool;
import com.bravovio.app.ziranliaofa.tool.SPUtils;
import com.myview.XCRoundImageView;
import com.yuntongxun.kitsdk.ECDeviceKit;
import com.yuntongxun.kitsdk.listener.OnLogoutSDKListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PersongeFragment extends Fragment {

	/**
	 * Host activity saved in onAttach; used as the Intent and Toast context and as the window
	 * whose alpha the logout popup dims and restores.
	 */
	private Activity context;
	private View personageLayout;// 个人中心布局
	/**
	 * 个人资料界面所涉及到的控件
	 */
	TextView vip_time;
	LinearLayout personge_mpLinerlayout, personge_mILinerlayout,
			personge_myorderlayout,linerlayout_gouwuche,linerlayout_mylift,linerlayout_jifen,caozuozhinan,tiyanshi_level;
	/**
	 * Built anew on each tap of the logout icon; cancellation dismisses it, which relies on the
	 * what-2 message only coming from this popup's logout button.
	 */
	private PopupWindow mPopupWindow;// 自定义popwindow
	private Button continue_button, cancel_button;
	RelativeLayout foot_personage_Personal_data_relativelayout_middle_page1,foot_personage_Personal_data_relativelayout_middle_page2;// 个人资料到个人页面的界面互相跳转
	ImageView per_info_rightimg, per_phonto_rightimg;
	private Button per_vip_btn;
	ImageView per_vip_img, per_login_cancel;
	Button person_button1, person_button2;
	XCRoundImageView person_touxiang;
	/**
	 * Set in onCreateView; initview and onResume read the login record from it, relying on the
	 * lifecycle running onCreateView before onResume.
	 */
	private MyApplication application=null;
	private String VoipAccount = null;
	private int SUCCESS;
	TextView person_tv1;
	/**
	 * Shared between the UI thread and worker threads: onResume and the gated click cases write
	 * it, and the logout thread sends its latest value as the user_id parameter.
	 */
	String user_id;
	private String nickName;
	/**
	 * Posted with user_id from onResume; the reply string goes to Myjson through handler message
	 * 1.
	 */
	private final String PATHgetUser = MyTool.IP + "/index.php/App/user/getUser";// 此接口用于传用户id获取用户信息
	private User_Login_Info login_Info;
	/**
	 * Posted with user_id from the popup's logout button; the reply goes to cancellation through
	 * handler message 2.
	 */
	private final String loginoutURL=MyTool.IP+ "/index.php/App/login/logout";

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);

	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("000000", "onResume");
		// Re-read on every resume so the screen follows a login made in another activity; with the
		// blank record left by cancellation, user_id is "" and no request is made, so the views
		// keep what they last showed.
		login_Info = application.getLogin_Info();
		if (login_Info != null) {
			user_id = login_Info.getUser_id();
			if (!user_id.equals("")) {
				// The request must not run on the main thread; any exception inside it is only
				// logged and no message is sent.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							String url = PATHgetUser;
							List<NameValuePair> params = new ArrayList<NameValuePair>();
							params.add(new BasicNameValuePair("user_id",
									user_id));
							String data = HttpUtils.requestFromHttpPost(url,
									params);
							Log.i("data", data.toString());
							if (data != null) {
								// obtainMessage takes a pooled Message already targeted at this
								// handler; what 1 routes the body to Myjson.
								Message message = handler.obtainMessage();
								message.what = 1;
								message.obj = data;
								handler.sendMessage(message);
							}
						} catch (Exception e) {
							Log.i("运行", "thread.Exception" + e.getMessage());

							e.printStackTrace();
						}
					}
				}).start();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		personageLayout = inflater.inflate(R.layout.text, container, false);
		// Must be set before initview, which reads the login record from the application.
		application = (MyApplication) this.getActivity().getApplication();
		initview();
		return personageLayout;
	}

	/**
	 * A new instance is attached to each clickable view in initview; the switch decides by view
	 * id, and a registered id with no case does nothing.
	 */
	class ButtonOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.personge_mpLinerlayout:
				// 意见反馈
				Intent intentfeedback = new Intent(
						PersongeFragment.this.context,
						User_FeedBackActivity.class);
				startActivity(intentfeedback);
				break;
			case R.id.personge_myorderlayout:
				// 我的订单
				if(login_Info!=null && !login_Info.getUser_id().equals("")){
					user_id =login_Info.getUser_id();
					if(!user_id.equals("")){
						Intent intentorder = new Intent(
								PersongeFragment.this.context, MyOrderActivity.class);
						startActivity(intentorder);
					}
		
				}else{
					Intent intents = new Intent(
							PersongeFragment.this.context, LoginActivity.class);
					startActivity(intents);
				}
				
				break;
			case R.id.personge_mILinerlayout:
				// 邀请码
				if(login_Info!=null && !login_Info.getUser_id().equals("")){
					 user_id =login_Info.getUser_id();
					if(!user_id.equals("")){
						Intent intenti = new Intent(
								PersongeFragment.this.context, PersMyInvatationActivityInfoActivity.class);
						startActivity(intenti);
					}
					
				}else{
					Toast.makeText(context, "您还没有登录,请您先登录", Toast.LENGTH_SHORT).show();
					Intent intentms = new Intent(
							PersongeFragment.this.context, LoginActivity.class);
					startActivity(intentms);
				}
				
				break;
			case R.id.foot_personage_Personal_data_relativelayout_middle_page1:
				// 个人信息
				if(login_Info!=null && !login_Info.getUser_id().equals("")){
					user_id=login_Info.getUser_id();
					if(!user_id.equals("")){
						Intent intenti1 = new Intent(
								PersongeFragment.this.context,
								BasicInformationPageActivity.class);
						startActivity(intenti1);
					}
				}else{
					Toast.makeText(context, "您还没有登录,请您先登录", Toast.LENGTH_SHORT).show();
					Intent intents = new Intent(
							PersongeFragment.this.context, LoginActivity.class);
					startActivity(intents);
				}

				break;

			// The logout icon only opens the confirm popup; the session is cleared later, in
			// cancellation, after the server answers.
			case R.id.per_login_cancel:
				createPopbWindow();
				break;
			case R.id.per_phonto_rightimg:
				// 相册
				startActivity(new Intent(context, ListNewestPhotoActivity.class));
				break;
			case R.id.linerlayout_gouwuche:
				// 购物车
				if(login_Info!=null && !login_Info.getUser_id().equals("")){
					user_id =login_Info.getUser_id();
					if(!user_id.equals("")){
						Intent intent=new Intent(context,MyGWCActivity.class);
						startActivity(intent);
					}
				}else{
					Toast.makeText(context, "您还没有登录,请您先登录", Toast.LENGTH_SHORT).show();
					Intent intentgwcs = new Intent(
							PersongeFragment.this.context, LoginActivity.class);
					startActivity(intentgwcs);

				}
				
				break;
			case R.id.person_button1:
				// 佣金
				startActivity(new Intent(context, YongJinTiXianActivity.class));
				break;
			case R.id.linerlayout_jifen:
				// 我的积分
				startActivity(new Intent(context, PerSonage_IntergerActivity.class));
				break;
			case R.id.per_vip_btn:
				// 成为会员
				Intent intentvip = new Intent(
						PersongeFragment.this.context,
						PerSonage_VipActivity.class);
				startActivity(intentvip);

				break;
			}
		}

	}

	private void createPopbWindow() {
		// Dims the whole activity window to 0.7 alpha while the popup is up; the dismiss listener
		// sets it back to 1.0.
		LayoutParams params = context.getWindow().getAttributes();
		params.alpha = 0.7f;
		context.getWindow().setAttributes(params);
		LayoutInflater myInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentview = myInflater.inflate(R.layout.dialog_normal_layout,
				null);
		contentview.setFocusable(true);
		contentview.setFocusableInTouchMode(true);
		// 实例化一个PopupWindow对象
		mPopupWindow = new PopupWindow(context);
		mPopupWindow.setContentView(contentview);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take key input, so Back dismisses it, while outside touches do
		// not close it.
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(false);
		mPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
		// The anchor view only supplies the window; Gravity.CENTER with zero offsets places the
		// popup in the middle of that window.
		mPopupWindow
				.showAtLocation(per_login_cancel, Gravity.CENTER, 0, 0);
		// The negativeButton, kept as continue_button, only closes the popup; the positiveButton,
		// kept as cancel_button, performs the logout.
		continue_button = (Button) contentview
				.findViewById(R.id.negativeButton);
		cancel_button = (Button) contentview.findViewById(R.id.positiveButton);
		// 给继续按钮添加监听事件
		continue_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// 设置pop消失监听事件并实现平滑效果
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				LayoutParams params = context.getWindow().getAttributes();
				params.alpha = 1.0f;
				getActivity().getWindow().setAttributes(params);

			}
		});
		// 退出按钮添加监听事件
		cancel_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// No try/catch here; if the post returns null, no message is sent and the popup
				// simply stays open.
				new Thread(new Runnable() {

					@Override
					public void run() {
					
						Log.i("退出运行到了这里","hah");
						/**
						 * 请求 url=localhost/index.php/App/login/logout
						 * methods=post 传入参数 user_id
						 */

						List<NameValuePair> loginoutparams = new ArrayList<NameValuePair>();
						Log.i("退出运行到了这里","hah1");
						loginoutparams.add(new BasicNameValuePair("user_id", user_id));
						Log.i("退出运行到了这里","hah2");
						String loginoutdata = HttpUtils
								.requestFromHttpPost(loginoutURL, loginoutparams);
						
						Log.i("退出运行到了这里","hah3");
						if (loginoutdata != null) {
							Message message = handler.obtainMessage();
							message.what = 2;
							Log.i("退出运行到了这里","hah4");
							message.obj = loginoutdata;
							handler.sendMessage(message);
						}
					}
				}).start();

			}
		});

	}

	public void initview() {
		// Taken when the view is created and again on every resume; the click handlers test it.
		login_Info=application.getLogin_Info();
		
		personge_mpLinerlayout = (LinearLayout) personageLayout
				.findViewById(R.id.personge_mpLinerlayout);
		personge_mILinerlayout = (LinearLayout) personageLayout
				.findViewById(R.id.personge_mILinerlayout);
		personge_myorderlayout = (LinearLayout) personageLayout
				.findViewById(R.id.personge_myorderlayout);
		linerlayout_gouwuche=(LinearLayout) personageLayout.findViewById(R.id.linerlayout_gouwuche);
		linerlayout_mylift=(LinearLayout) personageLayout.findViewById(R.id.linerlayout_mylift);
		linerlayout_jifen=(LinearLayout) personageLayout.findViewById(R.id.linerlayout_jifen);
		caozuozhinan=(LinearLayout) personageLayout.findViewById(R.id.caozuozhinan);
		tiyanshi_level=(LinearLayout) personageLayout.findViewById(R.id.tiyanshi_level);
		foot_personage_Personal_data_relativelayout_middle_page1 = (RelativeLayout) personageLayout
				.findViewById(R.id.foot_personage_Personal_data_relativelayout_middle_page1);
		per_info_rightimg = (ImageView) personageLayout
				.findViewById(R.id.per_info_rightimg);
		per_phonto_rightimg = (ImageView) personageLayout
				.findViewById(R.id.per_phonto_rightimg);

		per_vip_btn = (Button) personageLayout.findViewById(R.id.per_vip_btn);
		per_login_cancel = (ImageView) personageLayout
				.findViewById(R.id.per_login_cancel);
		person_button1 = (Button) personageLayout
				.findViewById(R.id.person_button1);
		person_button2 = (Button) personageLayout
				.findViewById(R.id.person_button2);
		person_touxiang = (XCRoundImageView) personageLayout
				.findViewById(R.id.person_touxiang);
		person_tv1 = (TextView) personageLayout.findViewById(R.id.person_tv1);
		vip_time=(TextView) personageLayout.findViewById(R.id.vip_time);

		personge_mpLinerlayout.setOnClickListener(new ButtonOnClickListener());
		personge_mILinerlayout.setOnClickListener(new ButtonOnClickListener());
		personge_myorderlayout
				.setOnClickListener(new ButtonOnClickListener());
		linerlayout_gouwuche.setOnClickListener(new ButtonOnClickListener());
		linerlayout_jifen.setOnClickListener(new ButtonOnClickListener());
		caozuozhinan.setOnClickListener(new ButtonOnClickListener());
		foot_personage_Personal_data_relativelayout_middle_page1
				.setOnClickListener(new ButtonOnClickListener());
		per_login_cancel.setOnClickListener(new ButtonOnClickListener());
		per_vip_btn.setOnClickListener(new ButtonOnClickListener());
		per_phonto_rightimg.setOnClickListener(new ButtonOnClickListener());
		person_button1.setOnClickListener(new ButtonOnClickListener());

	}

	/**
	 * Created when the fragment is instantiated and bound to that thread's looper, so the worker
	 * threads' messages are handled there, where the views can be touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			// what 1 carries the profile JSON, what 2 the logout JSON; any other value is ignored.
			switch (msg.what) {
			case 1:
				// 登录后返回界面数据
				Log.i("登陆后返回界面数据", msg.obj.toString());
				Myjson(msg.obj.toString());
				break;
			case 2:
				// 取消登录
				Log.i("取消登录", "===========" + msg.obj.toString());
				cancellation(msg.obj.toString());
				break;

			default:
				break;
			}
		}

	};

	/***
	 * 获取个人信息
	 * 
	 * @param json
	 */
	protected void Myjson(String json) {
		try {
			// Expects {"data":{"user":{...}}}; a missing key throws JSONException, which is
			// swallowed, and views set before the failing key keep their new text. For example, if
			// "points" is absent, the name and commission are already updated but the points,
			// expiry, badge and avatar are not.
			JSONObject root = new JSONObject(json);
			JSONObject data = root.getJSONObject("data");
			JSONObject jsonObject = data.getJSONObject("user");
			person_tv1.setText(jsonObject.getString("name"));
			person_button1.setText("佣金:￥" + jsonObject.getString("yongjin")
					+ "元");
			person_button2.setText("积分:" + jsonObject.getString("points")
					+ "分");
			// "0" hides the expiry line; any other string is shown verbatim after the label.
			if(!jsonObject.getString("validity").equals("0")){
				vip_time.setVisibility(View.VISIBLE);
				vip_time.setText("会员到期时间："+jsonObject.getString("validity"));
			}else{
				vip_time.setVisibility(View.GONE);
			}
			String vip_rank_id = jsonObject.getString("vip_rank_id");
			// Ranks "0" to "4" each pick a badge drawable, and only "0" also sets the button text;
			// any other value leaves the previous background in place.
			if (vip_rank_id.equals("0")) {
				per_vip_btn.setBackgroundResource(R.drawable.vip0);
				per_vip_btn.setText("成为会员");
			} else if (vip_rank_id.equals("1")) {
				per_vip_btn.setBackgroundResource(R.drawable.vip1);
			} else if (vip_rank_id.equals("2")) {
				per_vip_btn.setBackgroundResource(R.drawable.vip2);
			} else if (vip_rank_id.equals("3")) {
				per_vip_btn.setBackgroundResource(R.drawable.vip3);
			} else if (vip_rank_id.equals("4")) {
				per_vip_btn.setBackgroundResource(R.drawable.vip4);
			}

			String url = jsonObject.getString("headurl");
			// The avatar is fetched by DownImage and applied in its callback, after this method
			// has returned.
			DownImage downImage = new DownImage(url);
			downImage.loadImage(new ImageCallBack() {

				@Override
				public void getDrawable(Drawable drawable) {
					person_touxiang.setImageDrawable(drawable);
				}
			});
		} catch (JSONException e) {
		}
	}

	private void cancellation(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			Log.i("取消登录",
					"===========" + jsonObject.getString("status").equals("200"));
			// Only status "200" logs out; any other status does nothing further and the confirm
			// popup stays open.
			if (jsonObject.getString("status").equals("200")) {
				YunTongXunState.isLogin=false;
				SUCCESS=0;
				Log.i("SUCCESS", "SUCCESS2========="+SUCCESS);
				// unInitial is called only from the logout callback, so the SDK is torn down after
				// its logout completes.
				ECDeviceKit.logout(new OnLogoutSDKListener() {
					@Override
					public void onLogout() {

						ECDeviceKit.unInitial();
					}
				});
				// The record is replaced with a blank one rather than null, so later gated clicks
				// see login_Info non-null with user id "" and send the user to the login screen.
				User_Login_Info user_Login_Info=new User_Login_Info();
				user_Login_Info.setUser_id("");
				user_Login_Info.setHeadurl("");
				user_Login_Info.setNick_name("");
				user_Login_Info.setPoints("");
				user_Login_Info.setYongjin("");
				user_Login_Info.setVoipAccount("");
				application.getLogin_Info();
				application.setLogin_Info(user_Login_Info);
				// Clears the saved preferences so the next launch does not log in automatically.
				SPUtils.clear(context);// 不再自动登录
				// Dismissing here also fires the dismiss listener, which restores the window alpha
				// before the login screen opens.
				mPopupWindow.dismiss();
				
				Intent intent=new Intent(context,LoginActivity.class);
				startActivity(intent);
				
				
				
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}
	}
}
