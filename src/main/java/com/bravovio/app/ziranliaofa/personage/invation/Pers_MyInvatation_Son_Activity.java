/*
 * Shows the users invited by one user, one level down an invitation tree. onCreate copies the
 * static FlagIsFirst.user_id into user_idss, and getData posts it to the server on a background
 * thread. The raw response travels to handler on the UI thread, where MyJson parses it into
 * listens, and either an adapter or an empty view is shown. Tapping a row writes that user's id
 * back into FlagIsFirst.user_id and opens a new instance of this activity, so the static field is
 * the only link between levels and must be set before each start.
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

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.tool.FlagIsFirst;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pers_MyInvatation_Son_Activity extends Activity {

	private ListView my_invation_son_listview;
	/**
	 * Holds the parsed invitees. MyJson appends to this same list and returns it, and the click
	 * listener indexes into it by row position, so list order must match adapter order.
	 */
	List<MyInVataion_NestListInfo> listens = new ArrayList<MyInVataion_NestListInfo>();
	/**
	 * A copy of FlagIsFirst.user_id taken in onCreate. getData runs only from onCreate, so a later
	 * tap that overwrites the static field does not change what this screen loads.
	 */
	private String user_idss;
	private String user_id;
	private String parent_user_id;
	/**
	 * getData posts to this endpoint, built on the MyTool.IP base.
	 */
	private final String appNESTRelationURL = MyTool.IP + "/index.php/App/Tiyanshi/appRelation";
	private final String appUPRelationURL = MyTool.IP + "/index.php/App/Tiyanshi/appRelationParent";
	LinearLayout ll_parent,ll_myinvation_son;

	TextView mili_parent_son_name,mili_parent_son_time,mili_parent_son_point ,mili_parent_son_my_invitation,mili_parent_son_money;
	ImageView mili_parent_son_photo,mili_parent_son_vip;
	RelativeLayout my_parent_son_rel,tvback;
	View mili_parent_son_view1,mili_parent_son_views;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.my_invatation);
		
		InitView();
		
		getIntent();
		
		if(FlagIsFirst.user_id !=null){
			user_idss=FlagIsFirst.user_id;
			Log.i("user_idss",user_idss+"@@");
		}
		
		getData();
	}

	public void InitView(){
		
		ll_myinvation_son=(LinearLayout) findViewById(R.id.ll_myinvation_son);

		LinearLayout layout=(LinearLayout) findViewById(R.id.ll_parent);
		tvback = (RelativeLayout) findViewById(R.id.tvback);
		my_invation_son_listview = (ListView) findViewById(R.id.my_invation_son_listview);
		my_invation_son_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// 通过FlagIsFirst.user_id把被点击的用户传给下一级页面
				FlagIsFirst.user_id=listens.get(position).getUser_id();

				// The new instance reads the id written above in its own onCreate, so each tap
				// goes down one level, and Back returns to the parent level's list, which is
				// already loaded.
				Intent intent=new Intent(Pers_MyInvatation_Son_Activity.this,Pers_MyInvatation_Son_Activity.class);
				startActivity(intent);

			}

		});


		tvback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});

	}



	/**
	 * Runs the POST off the UI thread and passes the result to handler. When the response is null
	 * no message is posted and the screen stays empty; exceptions are only logged.
	 */
	public void getData() {

		new Thread(new Runnable() {
			public void run() {
				try {
					String url = appNESTRelationURL;
					List<NameValuePair> params = new ArrayList<NameValuePair>();

					if(FlagIsFirst.user_id !=null){
						params.add(new BasicNameValuePair("user_id",user_idss));

					}

					Log.i("第二个界面user_id",user_idss.toString());


					String data = HttpUtils.requestFromHttpPost(url, params);


					if (data != null) {
						Message message = new Message();
						if (data != null) {
							// A body of exactly "0" is sent as what 0, which the handler ignores.
							// Any other body is sent as what 1, with the raw text in obj.
							if ("0".equals(data)) {
								// 数据异常
								message.what = 0;
							} else {
								// 服务器返回数据正常
								message.what = 1;
								message.obj = data;
							}
						} else {
							message.what = 0;
						}
						handler.sendMessage(message);
						return;
					}
				} catch (Exception e) {
					Log.i("运行了啊", "thread.Exception" + e.getMessage());
					e.printStackTrace();
				}
			}

		}).start();
	}

	/**
	 * Created on the UI thread with the default constructor, so handleMessage runs on the main
	 * looper, where views may be changed. Only what 1 is acted on.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 1:

				Log.i("我的下一级页面返回数据", msg.obj.toString());

				listens = MyJson(msg.obj.toString());



				// A null or empty result (a parse failure, a non-200 status or an empty list)
				// shows ll_myinvation_son and sets no adapter. For example, a "list" with two
				// entries hides it and shows two rows.
				if(listens == null || listens.size()==0){
					ll_myinvation_son.setVisibility(View.VISIBLE);

				}else{
					ll_myinvation_son.setVisibility(View.GONE);

					MyInvataion_SonAdapter adapter = new MyInvataion_SonAdapter(getApplicationContext(), listens);

					my_invation_son_listview.setAdapter(adapter);

				}


				break;
			}
		};
	};

	/**
	 * Expects {"status":"200","msg":…,"data":{"list":[…]}} and reads every field as a string. A
	 * missing key throws JSONException and returns null, which the handler assigns to listens,
	 * dropping any entries already appended. A status other than "200" returns the list unchanged.
	 */
	public List<MyInVataion_NestListInfo> MyJson(String strResult) {
		try {
			JSONObject jsonObject = new JSONObject(strResult);

			String status = jsonObject.getString("status");
			if ("200".equals(status)) {
				String msg = jsonObject.getString("msg");
				Log.i("msg", msg.toString());
				JSONObject object1 = jsonObject.getJSONObject("data");
				JSONArray array = object1.getJSONArray("list");
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);

					MyInVataion_NestListInfo user = new MyInVataion_NestListInfo();
					user.setAdd_time(object.getString("add_time"));
					user.setHeadurl(object.getString("headurl"));//头像
					user.setMymoney(object.getString("mymoney"));//总收益
					user.setName(object.getString("name"));
					user.setPoints(object.getString("points"));
					user.setShare_count(object.getString("share_count"));
					user.setUser_id(object.getString("user_id"));
					user.setVip_rank_id(object.getString("vip_rank_id"));
					listens.add(user);
				}
			}

		} catch (JSONException e) {
			return null;
		}
		return listens;
	}
	}
