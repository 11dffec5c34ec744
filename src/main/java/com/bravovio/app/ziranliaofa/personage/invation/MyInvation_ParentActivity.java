/*
 * Shows the inviter one level above a user and lets the user walk upward one level per screen. The
 * user id travels between instances through the static FlagIsFirst.userparent_id: a tap sets it
 * before starting a new instance, onCreate copies it, and onDestroy clears it. getParantData posts
 * to the server on a background thread and hands the reply to the handler. The handler calls
 * MyJsonParent on the main thread, which parses the reply, fills the views, stores the inviter's
 * id and name, and wires the avatar chat tap. The handler then shows either the inviter panel or
 * the empty panel, depending on whether parsing added an entry.
 */
package com.bravovio.app.ziranliaofa.personage.invation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melnozo.nettool.HttpUtils;
import cn.melnozo.nettool.LoadBitmapByBitmapUtils;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.bravovio.app.ziranliaofa.tool.FlagIsFirst;
import com.bravovio.app.ziranliaofa.tool.MyTool;
import com.yuntongxun.kitsdk.ECDeviceKit;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInvation_ParentActivity extends Activity {
	TextView names, times, moneys, points, invitations;
	ImageView photos,vips;
	View view1s, view2s;
	private RelativeLayout parent_info_tvback;//箭头
	RelativeLayout my_parent_son_relative;//相对布局，点击进入上级页面
	RelativeLayout my_invataion_parent_info_tvback;
	private LinearLayout ll_myinvat_son,ll_parent_son;
	
    private MyApplication application;
	private User_Login_Info login_Info;
    /**
     * Copied from the shared id in onCreate and left null on the first screen. It is sent only
     * while the shared id is non-null when the thread runs.
     */
    private String user_idsss;
	private String parent_user_id;
    private String name;
	private final String appUPRelationURL = MyTool.IP
			+ "/index.php/App/Tiyanshi/appRelationParent";

	/**
	 * MyJsonParent appends to this list and returns this same object. A successful parse therefore
	 * adds exactly one entry.
	 */
	List<MyInVataion_ParenttListInfo> inVataion_ParenttListInfoss = new ArrayList<MyInVataion_ParenttListInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_invation_parent_item);
		// InitView must run before the request, because MyJsonParent later writes into the views
		// it finds.
		InitView();
		// With no shared id the request carries no user_id parameter at all.
		if (FlagIsFirst.userparent_id!=null) {
			user_idsss = FlagIsFirst.userparent_id;
			Log.i("user_idsss", user_idsss+"@@");
		}
		getParantData();
	}

	public void InitView() {
		names = (TextView) findViewById(R.id.names);
		times = (TextView) findViewById(R.id.times);
		moneys = (TextView) findViewById(R.id.moneys);
		points = (TextView) findViewById(R.id.points);
		invitations = (TextView) findViewById(R.id.invitations);
		photos = (ImageView) findViewById(R.id.photos);
		vips=(ImageView) findViewById(R.id.vips);
		my_parent_son_relative = (RelativeLayout) findViewById(R.id.my_parent_son_relative);
		ll_myinvat_son=(LinearLayout) findViewById(R.id.ll_myinvat_son);
		ll_parent_son=(LinearLayout) findViewById(R.id.ll_parent_son);
		
		parent_info_tvback=(RelativeLayout) findViewById(R.id.parent_info_tvback);
		my_parent_son_relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The shared id must be set before the new instance starts, because its onCreate
				// reads it. parent_user_id stays null until MyJsonParent has parsed a reply.
				FlagIsFirst.userparent_id = parent_user_id;
				Log.i("pa_rentuser_id", parent_user_id+"++");
				Intent intent = new Intent(MyInvation_ParentActivity.this,
						MyInvation_ParentActivity.class);
				startActivity(intent);
			}
		});

		parent_info_tvback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (FlagIsFirst.userparent_id!=null) {
			FlagIsFirst.userparent_id = null;
		}
		super.onDestroy();
	}

	/**
	 * Created during field initialisation on the main thread, so the no-argument Handler binds to
	 * the main Looper. handleMessage, and with it MyJsonParent's view updates, therefore runs on
	 * the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Only what 2 is handled. A what 0 message for a "0" reply is ignored, leaving both
			// panels as the layout set them.
			case 2:
				Log.i("我的上一级页面返回数据hah", msg.obj.toString());
				inVataion_ParenttListInfoss = MyInvation_ParentActivity.this
						.MyJsonParent(msg.obj.toString());
				Log.i("我的上一级页面返回数据集合的大小",
						inVataion_ParenttListInfoss.size() + "");
				// A non-200 status or a JSON error adds nothing. For example, status "200" with
				// full parent_info gives size 1 and shows ll_parent_son, while any other status
				// gives size 0 and shows ll_myinvat_son.
				if(inVataion_ParenttListInfoss.size()==0){
					
					ll_myinvat_son.setVisibility(View.VISIBLE);
					ll_parent_son.setVisibility(View.GONE);
				}else{
					ll_myinvat_son.setVisibility(View.GONE);
					ll_parent_son.setVisibility(View.VISIBLE);
				}

				break;
			}
		}
	};

	public void getParantData() {
		// The request runs on a new thread because Android does not allow network calls on the
		// main thread. Results come back only through the handler.
		new Thread(new Runnable() {
			public void run() {
				try {
					String url = appUPRelationURL;
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					// The static is read again when the thread runs, not the field, so the user_id
					// parameter depends on the shared id at that moment.
					if (FlagIsFirst.userparent_id!=null) {
						params.add(new BasicNameValuePair("user_id",
								MyInvation_ParentActivity.this.user_idsss));
						Log.i("上级返回数据user_idsss",
								MyInvation_ParentActivity.this.user_idsss
										.toString());

					}
					String strResult = HttpUtils
							.requestFromHttpPost(url, params);
					Log.i("上级返回数据", strResult.toString());
					if (strResult != null) {
						Message msg = new Message();
						if (strResult != null) {
							// A reply of exactly "0" becomes what 0. Any other text becomes what 2
							// and carries the raw reply for parsing.
							if ("0".equals(strResult)) {
								msg.what = 0;
							} else {
								msg.what = 2;
								msg.obj = strResult;
							}
						} else
							msg.what = 0;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					// Any failure is only logged. No message is sent, so neither panel's
					// visibility changes.
					Log.i("运行了啊", "thread.Exception" + e.getMessage());
					e.printStackTrace();

				}
			}
		}).start();
	}

	/**
	 * A JSON error or a missing key throws JSONException, which is caught silently. A throw before
	 * the entry is added returns the list unchanged.
	 */
	public List<MyInVataion_ParenttListInfo> MyJsonParent(String jsonString) {
		try {
			JSONObject jsObject = new JSONObject(jsonString);
			String status = jsObject.getString("status");
			if ("200".equals(status)) {
				Log.i("msg", jsObject.getString("msg").toString());
				Log.i("上级yunxing", "a");
				
				JSONObject dataObject = jsObject.getJSONObject("data");
				JSONObject object_info = dataObject
						.getJSONObject("parent_info");
				String strTime = "";
				String strPhoto = "";
				String strMoney = "";
				String strName = "";
				String strPoint = "";
				String strInvitation = "";
				MyInVataion_ParenttListInfo parenttListInfo = new MyInVataion_ParenttListInfo();

				strTime = object_info.getString("add_time");
				parenttListInfo.setAdd_time(strTime);

				strPhoto = object_info.getString("headurl");
				parenttListInfo.setHeadurl(strPhoto);

				strName = object_info.getString("name");
				parenttListInfo.setName(strName);
				
				strInvitation = object_info.getString("share_count");
				parenttListInfo.setShare_count(strInvitation);
				
				// strMoney is reused as a temporary for user_id, vip_rank_id, voipaccount and
				// yongjin. After the last read it holds yongjin, which is the value shown as money
				// below.
				strMoney = object_info.getString("user_id");
				parenttListInfo.setUser_id(strMoney);
				
				strMoney = object_info.getString("vip_rank_id");
				parenttListInfo.setVip_rank_id(strMoney);
				
				strPoint = object_info.getString("vip_score");
				parenttListInfo.setVip_score(strPoint);
				
				strMoney = object_info.getString("voipaccount");
				parenttListInfo.setVoipaccount(strMoney);
				
				strMoney = object_info.getString("yongjin");
				parenttListInfo.setYongjin(strMoney);
				
				inVataion_ParenttListInfoss.add(parenttListInfo);
				
				// Fields are read again for display. this.name and parent_user_id, kept here, feed
				// the avatar click and the next-level tap.
				strTime = object_info.getString("add_time");
				strPhoto = object_info.getString("headurl");
				strMoney = object_info.getString("yongjin");
				Log.i("上级yunxing", "d");
				this.name = object_info.getString("name");
				object_info.getString("voipaccount");
				strInvitation = object_info.getString("share_count");
				parent_user_id = object_info.getString("user_id");
				strPoint = object_info.getString("vip_score");
				String strVipRank = object_info.getString("vip_rank_id");
				Log.i("上级name", name);

				// strMoney holds yongjin from the second read. A yongjin of "12.5" therefore
				// displays as 资金:¥12.5.
				names.setText(name.toString());
				times.setText(strTime);
				moneys.setText("资金:¥" + strMoney);
				points.setText("积分:" + strPoint);
				invitations.setText("邀请:" + strInvitation + "人");
				
				// Same rank-to-badge mapping as the invited-member rows. An unlisted rank leaves
				// the layout's image in place.
				if(strVipRank.equals("0")){
					vips.setImageResource(R.drawable.false_vip);
				}else if(strVipRank.equals("1")){
					vips.setImageResource(R.drawable.vip1);
				}else if(strVipRank.equals("2")){
					vips.setImageResource(R.drawable.vip2);
				}else if(strVipRank.equals("3")){
					vips.setImageResource(R.drawable.vip3);
				}else if(strVipRank.equals("4")){
					vips.setImageResource(R.drawable.vip4);
				}
				// Kept final so the avatar listener can pass it to the chat call. An empty string
				// shows the logo instead of loading.
				final String url = strPhoto;
				if (!url.equals("")) {
					Log.i("运行", "url");
					LoadBitmapByBitmapUtils.loadBitmap(getApplicationContext(), photos, url);
				} else {
					photos.setImageResource(R.drawable.logo);
				}

				//点击头像去聊天
				application = (MyApplication) getApplication();
				login_Info = application.getLogin_Info();
				photos.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						if (MyInvation_ParentActivity.this.login_Info!=null) {
							Log.i("hehe", "1");
							String self_user_head=login_Info.getHeadurl();
							String name = MyInvation_ParentActivity.this.name;
							String user_id = MyInvation_ParentActivity.this.parent_user_id;
							Log.i("hehe", name+"---"+user_id+"--");
							if (name!=null&&user_id!=null) {
								Log.i("hehe", "12");
								ECDeviceKit.getIMKitManager().startConversationActivity(name,user_id,url,self_user_head);
							}
						}
					}
				});

			}
		} catch (JSONException e) {
		}
		// Returns the field itself, which the handler assigns back to the same field.
		return inVataion_ParenttListInfoss;
	}
}
