/*
 * Shows the logged-in user's inviter (the parent) above the list of users they invited (the nest
 * list). onCreate binds the views in init and then starts two background HTTP POSTs, getParantData
 * and getData, each sending the user's id. Each worker hands the raw response to handler as what 2
 * or what 1, and handleMessage, running on the UI thread, parses it with MyJsonParent or MyJson
 * and shows or hides the matching section. Tapping a nest row or the parent block passes the
 * chosen id to the next screen through static FlagIsFirst fields.
 */
package com.bravovio.app.ziranliaofa.personage.invation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersMyInvatationActivityInfoActivity extends Activity {

	private LinearLayout ll_myinvation;
	ImageView mili_prent_photo;
	TextView mili_prent_time;
	TextView mili_parent_name;
	TextView mili_prent_money;
	TextView mili_prent_point;
	TextView mili_prent_my_invitation;
	ImageView mili_prent_vip;
	View mili_prent_view1;
	View mili_prent_views;
	RelativeLayout my_invataion_info_tvback;
	ListView my_invataion_nest_info_listview;//下级列表
	ListView my_invataion_parent_info_listview;//上级列表
	private MyApplication application;
	String user_id;//本人id
	private String parent_user_id;//上级id
	private String user_ids;
	private String user_idss;
	private String user_idsss;
	private RelativeLayout my_parent_relative;
	private TextView myparent;
	private TextView mynest;
	private User_Login_Info login_Info;
	private LinearLayout ll_parent;
	
	private final String appNESTRelationURL=MyTool.IP+"/index.php/App/Tiyanshi/appRelation";//我的邀请列表URL地址
	private final String appUPRelationURL=MyTool.IP+"/index.php/App/Tiyanshi/appRelationParent";//上级URL地址
	/**
	 * Shared by MyJson, which appends to it, and by the row click listener, which indexes it by
	 * position; because the adapter is built on this same list, positions line up.
	 */
	List<MyInVataion_NestListInfo> listens=new ArrayList<MyInVataion_NestListInfo>();
	/**
	 * Filled by MyJsonParent with at most one parent entry per parsed response.
	 */
	List<MyInVataion_ParenttListInfo> inVataion_ParenttListInfos=new ArrayList<MyInVataion_ParenttListInfo>();
	MyInvitation_nestlistAdapter myInvitation_listAdapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_invatation_info);
		application=(MyApplication) getApplication();
		init();
		// getLogin_Info must return a value here, since getUser_id is called on it without a
		// check; this screen expects a logged-in user.
		User_Login_Info info = application.getLogin_Info();
		
		user_id=info.getUser_id();
		
		// Both requests run on their own threads after init has bound the views, and their
		// responses may reach the handler in either order.
		getParantData();//上级邀请地址
		getData();
		
	}
	public void init() {
		my_invataion_info_tvback=(RelativeLayout) findViewById(R.id.my_invataion_info_tvback);
		my_invataion_nest_info_listview=(ListView) findViewById(R.id.my_invataion_nest_info_listview);
		ll_myinvation=(LinearLayout) findViewById(R.id.ll_myinvation);
		myparent=(TextView) findViewById(R.id.mili_parent_name);
		mynest=(TextView) findViewById(R.id.mynest);
		mili_parent_name=(TextView) findViewById(R.id.mili_parent_name);
		mili_prent_time=(TextView) findViewById(R.id.mili_prent_time);
		mili_prent_money=(TextView) findViewById(R.id.mili_prent_money);
		mili_prent_point=(TextView) findViewById(R.id.mili_prent_point);
		mili_prent_my_invitation=(TextView) findViewById(R.id.mili_prent_my_invitation);
		mili_prent_photo=(ImageView) findViewById(R.id.mili_parent_photo);
		mili_prent_vip=(ImageView) findViewById(R.id.mili_parent_vip);
		my_parent_relative=(RelativeLayout) findViewById(R.id.my_parent_relative);
		
		ll_parent=(LinearLayout) findViewById(R.id.ll_parent);
		my_invataion_info_tvback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
	});
        
      my_invataion_nest_info_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// The tapped user's id travels in the static FlagIsFirst.user_id field; the Intent
				// itself carries no extras.
				FlagIsFirst.user_id=listens.get(position).getUser_id();
				Log.i("user_ids",user_ids+"++");
				Intent intent=new Intent(PersMyInvatationActivityInfoActivity.this,Pers_MyInvatation_Son_Activity.class);
				startActivity(intent);
			}
        	
        });
      ll_parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// parent_user_id is assigned only in MyJsonParent. Until the parent response has
				// been handled, this passes null.
				FlagIsFirst.userparent_id=parent_user_id;
				Log.i("pa_rentuser_id",parent_user_id+"++");
				Intent intent=new Intent(PersMyInvatationActivityInfoActivity.this,MyInvation_ParentActivity.class);
				startActivity(intent);
			}
		});
	}
	
	
	/**
	 * Created as a field while the activity is constructed on the main thread, so handleMessage
	 * runs there and may touch views.
	 */
	private Handler handler = new Handler()
	 {
	 	public void handleMessage(Message msg) 
	 	{
	 		
	 		super.handleMessage(msg);
	 		switch (msg.what) {
			// A response of exactly "0" arrives as what 0 and leaves the screen unchanged.
			case 0:
				
				break;
			case 1:
				Log.i("我的邀请页面返回数据", msg.obj.toString());
				Log.i("我的邀请页面返回数据b", "bb");
					// MyJson appends to and returns the same listens object, so this assignment
					// keeps the reference the row click listener reads.
					listens=MyJson(msg.obj.toString());
					if (listens.size()==0) {
						mynest.setVisibility(View.GONE);
					}
					else {
						mynest.setVisibility(View.VISIBLE);
					// A new adapter is set on each nest response; an empty list hides the mynest
					// label and sets no adapter.
					myInvitation_listAdapter=new MyInvitation_nestlistAdapter(getApplicationContext(), listens);
					my_invataion_nest_info_listview.setAdapter(myInvitation_listAdapter);
					}
					break;
			case 2:
				Log.i("我的上一级页面返回数据", msg.obj.toString());
					// Besides building the list, MyJsonParent fills the parent header views and
					// parent_user_id. It must therefore run here on the UI thread.
					inVataion_ParenttListInfos=MyJsonParent(msg.obj.toString());
					// ll_parent is hidden when no parent entry was parsed, so its click listener
					// cannot be reached without one.
					if (inVataion_ParenttListInfos.size()==0) {
						ll_parent.setVisibility(View.GONE);
					}
					else {
						ll_parent.setVisibility(View.VISIBLE);
					}
					break;
			default:
				break;
			}
		
		
	 	}
	};
	
	//获取我的推荐列表HTTP接口
		public void getData() {
			// The POST runs on a new thread because Android does not allow network calls on the
			// main thread.
			new Thread(new Runnable() {
				public void run() {
					try {
						String url = appNESTRelationURL;
						List<NameValuePair> paramList = new ArrayList<NameValuePair>();
						paramList.add(new BasicNameValuePair("user_id", user_id));
						Log.i("user_id", user_id.toString());
						// A null response sends no message at all; any other string is posted as
						// what 1 unless it is exactly "0".
						String str = HttpUtils.requestFromHttpPost(url, paramList);
						if (str != null) 
							{
							Message msg = new Message();
							if (str != null) {
								if ("0".equals(str)) {
								msg.what = 0;
								}
								else {
									msg.what = 1;
									msg.obj = str;
								}
							}
							else {
								msg.what = 0;
								}
								handler.sendMessage(msg);
							}
					} catch (Exception e) {
						Log.i("运行了啊", "thread.Exception" + e.getMessage());
						e.printStackTrace();
					}
				}

				
			}).start();

		}
		
		//获取上级列表HTTP接口
		public void getParantData() {
			new Thread(new Runnable() {
				public void run() {
					try {
						String url = appUPRelationURL;
						List<NameValuePair> paramList = new ArrayList<NameValuePair>();
						// The parent shown here is the logged-in user's own, also while
						// FlagIsFirst.userparent_id is set by a parent screen.
						if (FlagIsFirst.userparent_id!=null) {
							// Both branches send the logged-in user's own id.
							paramList.add(new BasicNameValuePair("user_id", user_id));
							Log.i("上级返回数据user_idsss", user_id.toString());
						}
						else
							paramList.add(new BasicNameValuePair("user_id", user_id));
						String str = HttpUtils.requestFromHttpPost(url, paramList);
						Log.i("上级返回数据", str.toString());
						if (str != null) 
							{
							Message msg = new Message();
							if (str != null) {
								if ("0".equals(str)) {
								msg.what = 0;
								}
								else {
									msg.what = 2;
									msg.obj = str;
								}
							}
							else {
								msg.what = 0;
								}
								handler.sendMessage(msg);
							}
					} catch (Exception e) {
						Log.i("运行了啊", "thread.Exception" + e.getMessage());
						e.printStackTrace();
					}
				}

				
			}).start();

		}
		
		//下级列表解析JSON
		public List<MyInVataion_NestListInfo> MyJson(String jsonObjects)
		{
			// Each element of data.list must have all eight keys; getString throws JSONException
			// on a missing one, which is caught below.
			try {
				JSONObject job = new JSONObject(jsonObjects);
				String status=job.getString("status");
				// Only a status string of "200" is parsed. Any other status, a missing key or
				// malformed JSON returns listens as it stands.
				if(("200").equals(status)){
				String msg=job.getString("msg");
				Log.i("msg",msg.toString());
					JSONObject data=job.getJSONObject("data");
					JSONArray list=data.getJSONArray("list");
					JSONObject subobject1;
					MyInVataion_NestListInfo user=null;
					for (int i = 0; i < list.length(); i++) {
						subobject1 =list.getJSONObject(i);
						user=new MyInVataion_NestListInfo();
						user.setAdd_time(subobject1.getString("add_time"));
						user.setHeadurl(subobject1.getString("headurl"));
						user.setMymoney(subobject1.getString("mymoney"));
						user.setName(subobject1.getString("name"));
						user.setPoints(subobject1.getString("points"));//积分
						user.setShare_count(subobject1.getString("share_count"));//邀请人数
						user.setUser_id(subobject1.getString("user_id"));
						user.setVip_rank_id(subobject1.getString("vip_rank_id"));//vip等级
						listens.add(user);
					}
			}
				// Returns the field itself, not a fresh list.
				return listens;
			} catch (JSONException e) {
				return listens;
			}
				
		}
		//上级列表解析JSON
				public List<MyInVataion_ParenttListInfo> MyJsonParent(String jsonObjects)
				{
					try {
						
						JSONObject job = new JSONObject(jsonObjects);
						
						
						String status=job.getString("status");
						// Only a status of "200" fills anything; any other status returns the list
						// unchanged, and malformed JSON is swallowed by the catch.
						if(("200").equals(status)){
						String msg=job.getString("msg");
							Log.i("msg",msg.toString());
							Log.i("上级yunxing","a");
							JSONObject jsonObject=job.getJSONObject("data");
							// The parent is a single object under data.parent_info, not an array,
							// so one call adds one entry.
							JSONObject jsonObjects1=jsonObject.getJSONObject("parent_info");
							MyInVataion_ParenttListInfo user=new MyInVataion_ParenttListInfo();
							user.setAdd_time(jsonObjects1.getString("add_time"));
							user.setHeadurl(jsonObjects1.getString("headurl"));//头像
							user.setName(jsonObjects1.getString("name"));
							user.setShare_count(jsonObjects1.getString("share_count"));//邀请人数
							user.setUser_id(jsonObjects1.getString("user_id"));
							user.setVip_rank_id(jsonObjects1.getString("vip_rank_id"));//vip等级
							user.setVip_score(jsonObjects1.getString("vip_score"));//积分
							user.setVoipaccount(jsonObjects1.getString("voipaccount"));
							user.setYongjin(jsonObjects1.getString("yongjin"));//佣金
							inVataion_ParenttListInfos.add(user);
							// The same fields are read again to fill the parent header views,
							// which is why this method must run on the UI thread.
							final String add_time=jsonObjects1.getString("add_time");
							final String url=jsonObjects1.getString("headurl");
							final String yongjin=jsonObjects1.getString("yongjin");
							Log.i("上级yunxing","d");
							final String name=jsonObjects1.getString("name");
							jsonObjects1.getString("voipaccount");
							final String share_count=jsonObjects1.getString("share_count");
							// Sets the id that the ll_parent click listener passes on through
							// FlagIsFirst.userparent_id.
							parent_user_id=jsonObjects1.getString("user_id");
							final String vip_score=jsonObjects1.getString("vip_score");
							Log.i("上级yunxing","a");
							final String vip_rank_id=jsonObjects1.getString("vip_rank_id");
							mili_parent_name.setText(name);
							mili_prent_time.setText(add_time);
							mili_prent_money.setText("资金:¥"+yongjin);
							mili_prent_point.setText("积分:"+vip_score);
							mili_prent_my_invitation.setText("邀请:"+share_count+"人");
							
							// VIP rank icon
							if (vip_rank_id.equals("0")) {
								mili_prent_vip.setImageResource(R.drawable.false_vip);
							}
							else if (vip_rank_id.equals("1")) {
								mili_prent_vip.setImageResource(R.drawable.vip1);
							}
							else if (vip_rank_id.equals("2")) {
								mili_prent_vip.setImageResource(R.drawable.vip2);
							}
							else if (vip_rank_id.equals("3")) {
								mili_prent_vip.setImageResource(R.drawable.vip3);
							}else if (vip_rank_id.equals("4")) {
								mili_prent_vip.setImageResource(R.drawable.vip4);
							}
							
							// headurl must be non-null; an empty string shows the logo instead of
							// loading.
							if (!(url.equals(""))) {
								Log.i("运行", "url");
								LoadBitmapByBitmapUtils.loadBitmap(getApplicationContext(), mili_prent_photo, url);
							}
							else {
								mili_prent_photo.setImageResource(R.drawable.logo);
							}
							
							// Login state is captured when the response is parsed, not when the
							// photo is tapped.
							login_Info=application.getLogin_Info();
							mili_prent_photo.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
										// With no login captured the tap does nothing; no login
										// screen is opened here.
										if (login_Info!=null) {
											Log.i("hehe", "1");
											String self_user_head=login_Info.getHeadurl();
											String target=name;
											String user_id =parent_user_id;
											Log.i("hehe", target+"---"+user_id+"--");
											if ((target!=null)&&(user_id!=null)) {
												Log.i("hehe", "12");
												ECDeviceKit.getIMKitManager().startConversationActivity(target, user_id, url, self_user_head);
											}	
										}	
								}
							});
				}
				}catch (JSONException e) {
				}
				return inVataion_ParenttListInfos;
				
			}
		
}
