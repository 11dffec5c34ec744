/*
 * Shows a list of users fetched from the server, inside a four-page swipeable ViewPager with a tab
 * strip of four labels and four indicator bars above it. onCreate builds the four pages, wires tab
 * clicks and swipes to ChangePage, then calls user(). user() posts the request on a background
 * thread and reports back through the main-thread Handler. On success the Handler parses the reply
 * with MyJson into the shared uInfos list and binds it to the ListView on the first page only. The
 * other three pages are inflated but get no data here.
 */
package com.bravovio.app.ziranliaofa.newst;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melnozo.nettool.MyHttpUtil;
import cn.melnozo.nettool.ToastTool;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.exchange.MyViewPagerAdapter;
import com.bravovio.app.ziranliaofa.exchange.UserInfo;
import com.bravovio.app.ziranliaofa.exchange.User_Goods;
import com.bravovio.app.ziranliaofa.myview.CtrlProgressDialog;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("CutPasteId")
public class Newst_All_UserActivity extends Activity{
	/**
	 * Looked up inside the inflated first page, not the activity layout, and only once a
	 * successful response arrives.
	 */
	ListView all_user_exer_all_listView1;
	private ViewPager all_user_viewpager;
	private TextView all_user_erer_alltv,all_user_erer_neartv,all_user_erer_outstandingtv,all_user_erer_selltv;
	private TextView all_user_erer_view_alltv,all_user_erer_view_neartv,all_user_erer_view_outstandingtv,all_user_erer_view_selltv;
	private TextView all_user_exer_tvback;
	private CtrlProgressDialog ctrlProgressDialog;
	/**
	 * Posted to with no request parameters.
	 */
	private static final String PATHUser=MyTool.IP+"/index.php/App/User/getUsers";
	/**
	 * Filled by addSampleData with the strings "1" to "20"; the user list comes from uInfos
	 * instead.
	 */
	List<String> list =new ArrayList<String>();
	/**
	 * The four inflated pages, in tab order, so page index 0–3 matches the tab index used by
	 * ChangePage and the click handlers.
	 */
	List<View> views=new ArrayList<View>();
	/**
	 * Written by MyJson and read by the Handler; both run on the main thread, so the worker thread
	 * never touches it.
	 */
	private List<UserInfo> uInfos =new ArrayList<UserInfo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_use_exer);
		addSampleData();
		// The four labels and four indicator bars must be found before ChangePage(0) below, which
		// dereferences all eight.
		all_user_erer_alltv=(TextView) findViewById(R.id.all_user_erer_alltv);
		all_user_erer_neartv=(TextView) findViewById(R.id.all_user_erer_neartv);
		all_user_erer_outstandingtv=(TextView) findViewById(R.id.all_user_erer_outstandingtv);
		all_user_erer_selltv=(TextView) findViewById(R.id.all_user_erer_selltv);
		
		all_user_erer_view_alltv=(TextView) findViewById(R.id.all_user_erer_view_alltv);
		all_user_erer_view_neartv=(TextView) findViewById(R.id.all_user_erer_view_neartv);
		all_user_erer_view_outstandingtv=(TextView) findViewById(R.id.all_user_erer_view_outstandingtv);
		all_user_erer_view_selltv=(TextView) findViewById(R.id.all_user_erer_view_selltv);
		//初始化四个view
		ChuShiHuaKaPians();
		/*
		 * 左右滑动的viewpager
		 */
		all_user_viewpager=(ViewPager)findViewById(R.id.all_user_viewpager);
		// ChuShiHuaKaPians must run first so the adapter receives all four pages.
		MyViewPagerAdapter adapter=new MyViewPagerAdapter(views);
		all_user_viewpager.setAdapter(adapter);
		//初始颜色等设置
		ChangePage(0);
		// ChangePage(0) is called directly because the page listener is attached only on the next
		// line, so nothing else would colour the initial tab.
		all_user_viewpager.setCurrentItem(0);
		all_user_viewpager.setOnPageChangeListener(new huadong());
		
		// Runs after the pages exist, because a successful reply reads views.get(0).
		user();
		all_user_exer_tvback=(TextView) findViewById(R.id.all_user_exer_tvback);
		all_user_exer_tvback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Each tab jumps to its page; the recolouring happens in huadong.onPageSelected, not here.
		// For example, tapping the third label selects page 2, and onPageSelected(2) turns that
		// label and its bar blue.
		all_user_erer_alltv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				all_user_viewpager.setCurrentItem(0);
			}
		});
		all_user_erer_neartv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				all_user_viewpager.setCurrentItem(1);
				// Installs a fresh huadong in place of the current listener, with the same
				// behaviour.
				all_user_viewpager.setOnPageChangeListener(new huadong());
			}
		});
		all_user_erer_outstandingtv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				all_user_viewpager.setCurrentItem(2);
				all_user_viewpager.setOnPageChangeListener(new huadong());
			}
		});
		all_user_erer_selltv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				all_user_viewpager.setCurrentItem(3);
				all_user_viewpager.setOnPageChangeListener(new huadong());
			}
		});
	}
	/**
	 * 向服务器请求用户列表
	 */
	public void user(){
		// Created before the thread starts, so the Handler always has a dialog to stop in either
		// outcome.
		ctrlProgressDialog=new CtrlProgressDialog(this, null);
		ctrlProgressDialog.startProgressDialog();
		new Thread(new Runnable(){
			private String dataString;

			@Override
			public void run() {
				// Blocking network call, kept off the main thread; its result reaches the UI only
				// through handler.
				dataString=MyHttpUtil.queryStringForPost(PATHUser);
				// A null response (a failed request) is shown as a network error too.
				if(dataString!=null){
					Message message=new Message();
					if(dataString!=null){
						// A reply of exactly "0" is treated the same as a failed request: what=0,
						// no payload.
						if("0".equals(dataString)){
							message.what=0;
						}else{
							message.what=1;
							// Only a what=1 message carries the raw reply text, which the Handler
							// later parses.
							message.obj=dataString;
						}
					}else{
						message.what=0;
					}
					handler.sendMessage(message);
				}else{
					handler.sendEmptyMessage(0);
				}
				
			}
			
		}).start();
	}
    /**
     * 解析用户列表及每个用户的goods_name
     */
    public List<UserInfo> MyJson(String json) {
    	try {
			// Expected shape: {"status":"200","msg":…,"data":{"users":[{user_id, nick_name,
			// headurl, signature, tys_rank, voipAccount, goods:[{goods_name},…]},…]}}.
			JSONObject jsonObject =new JSONObject(json);
			String status = jsonObject.getString("status");
			// Any other status skips parsing and returns uInfos with whatever it already held.
			if ("200".equals(status)) {
				String msg=jsonObject.getString("msg");
				Log.i("msg", msg.toString());
				JSONObject infoObject=jsonObject.getJSONObject("data");
				JSONArray jsonArray1=infoObject.getJSONArray("users");
				// Cleared only once the status is 200, so an error reply does not wipe an earlier
				// list.
				uInfos.clear();
				Log.i("infos", msg.toString());
				for (int i = 0; i < jsonArray1.length(); i++) 
				{					
					JSONObject subobject1 = jsonArray1.getJSONObject(i);	
					UserInfo userInfo=new UserInfo();
					userInfo.setUser_id(subobject1.getString("user_id"));
					userInfo.setNick_name(subobject1.getString("nick_name"));
					userInfo.setHeardurl(subobject1.getString("headurl"));
					userInfo.setSignature(subobject1.getString("signature"));
					userInfo.setTys_rank(subobject1.getString("tys_rank"));
					userInfo.setVoipAccount(subobject1.getString("voipAccount"));
					// Each user's goods keep only goods_name. For example, goods
					// [{"goods_name":"a"},{"goods_name":"b"}] gives a list of two User_Goods named
					// "a" and "b".
					JSONArray jsonArray2=subobject1.getJSONArray("goods");
					List<User_Goods> lists=new ArrayList<User_Goods>();
					for(int b=0;b<jsonArray2.length();b++){
						JSONObject subobject2 = jsonArray2.getJSONObject(b);
						User_Goods user_goods =new User_Goods();
						user_goods.setGoods_name(subobject2.getString("goods_name"));
						lists.add(user_goods);
						Log.i("名字", subobject2.getString("goods_name"));
					}
					userInfo.setLists(lists);
					uInfos.add(userInfo);
				}
				Log.i("uInfos@@@@@@", uInfos.toString());
			}
			Log.i("status---------------", status.toString());
			
			
		} catch (JSONException e) {
			// getString, getJSONObject and getJSONArray throw when a key is missing or has the
			// wrong type, so one bad field in any user makes the whole call return null.
			return null;
		}

		return uInfos;
	} 
    /**
     * Created on the main thread when the activity is constructed, so handleMessage runs there and
     * may touch views and the dialog.
     */
    private Handler handler =new Handler()
    {
        @Override
		public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what)
            {
            case 0:
            	// Either a failed request or a "0" reply: show a toast and dismiss the spinner.
            	ToastTool.showShort(Newst_All_UserActivity.this, "网络异常");
            	ctrlProgressDialog.stopProgressDialog();
                break;
            case 1:
            	ctrlProgressDialog.stopProgressDialog();
            	Log.i("这里运行了###", msg.obj.toString());
            	// MyJson refills this same uInfos list and returns it.
            	uInfos=MyJson(msg.obj.toString());
            	// Resolved from the page view because the pages are inflated separately from
            	// setContentView's layout.
            	all_user_exer_all_listView1=(ListView) views.get(0).findViewById(R.id.all_user_exer_all_listView1);
            	all_user_experece_adapter myListViewAdapter =new all_user_experece_adapter(Newst_All_UserActivity.this, uInfos);
				all_user_exer_all_listView1.setAdapter(myListViewAdapter);
                break;
            }
        }
    };

	//创建4个页面
	public void ChuShiHuaKaPians() {
			// Order matters: all, near, jiechu, xiaoliang become pages 0–3, matching the tab
			// labels.
			views.add(LayoutInflater.from(getApplicationContext()).inflate(R.layout.all_use_exer_all, null));
			views.add(LayoutInflater.from(getApplicationContext()).inflate(R.layout.all_user_exer__near, null));
			views.add(LayoutInflater.from(getApplicationContext()).inflate(R.layout.all_user_exer__jiechu, null));
			views.add(LayoutInflater.from(getApplicationContext()).inflate(R.layout.all_user_exer__xiaoliang, null));

		}

		
	
	/*
	 * 改变上方四个标签文字及指示条的颜色
	 */
	void ChangePage(int _page) {		
		// The selected tab gets blue text and a blue bar; the other three get black text and a
		// white bar. Page 1, for example, turns near blue and resets all, outstanding and sell.
		switch (_page) {
	    case 0:
	    	all_user_erer_alltv.setTextColor(getResources().getColor(R.color.blue));
	    	all_user_erer_view_alltv.setBackgroundColor(getResources().getColor(R.color.blue));
	    	all_user_erer_neartv.setTextColor(getResources().getColor(R.color.black));
	    	all_user_erer_view_neartv.setBackgroundColor(getResources().getColor(R.color.white));
	    	all_user_erer_outstandingtv.setTextColor(getResources().getColor(R.color.black));
	    	all_user_erer_view_outstandingtv.setBackgroundColor(getResources().getColor(R.color.white));
	    	all_user_erer_selltv.setTextColor(getResources().getColor(R.color.black));
	    	all_user_erer_view_selltv.setBackgroundColor(getResources().getColor(R.color.white));
            break;    
	    case 1:
	    	all_user_erer_alltv.setTextColor(getResources().getColor(R.color.black));
	    	all_user_erer_view_alltv.setBackgroundColor(getResources().getColor(R.color.white));
	    	all_user_erer_neartv.setTextColor(getResources().getColor(R.color.blue));
	    	all_user_erer_view_neartv.setBackgroundColor(getResources().getColor(R.color.blue));
	    	all_user_erer_outstandingtv.setTextColor(getResources().getColor(R.color.black));
	    	all_user_erer_view_outstandingtv.setBackgroundColor(getResources().getColor(R.color.white));
	    	all_user_erer_selltv.setTextColor(getResources().getColor(R.color.black));
	    	all_user_erer_view_selltv.setBackgroundColor(getResources().getColor(R.color.white));
            break;  
	    case 2:
	    	all_user_erer_alltv.setTextColor(getResources().getColor(R.color.black));
	    	all_user_erer_view_alltv.setBackgroundColor(getResources().getColor(R.color.white));
	    	all_user_erer_neartv.setTextColor(getResources().getColor(R.color.black));
	    	all_user_erer_view_neartv.setBackgroundColor(getResources().getColor(R.color.white));
	    	all_user_erer_outstandingtv.setTextColor(getResources().getColor(R.color.blue));
	    	all_user_erer_view_outstandingtv.setBackgroundColor(getResources().getColor(R.color.blue));
	    	all_user_erer_selltv.setTextColor(getResources().getColor(R.color.black));
	    	all_user_erer_view_selltv.setBackgroundColor(getResources().getColor(R.color.white));
            break; 
	    case 3:
	    	all_user_erer_alltv.setTextColor(getResources().getColor(R.color.black));
	    	all_user_erer_view_alltv.setBackgroundColor(getResources().getColor(R.color.white));
	    	all_user_erer_neartv.setTextColor(getResources().getColor(R.color.black));
	    	all_user_erer_view_neartv.setBackgroundColor(getResources().getColor(R.color.white));
	    	all_user_erer_outstandingtv.setTextColor(getResources().getColor(R.color.black));
	    	all_user_erer_view_outstandingtv.setBackgroundColor(getResources().getColor(R.color.white));
	    	all_user_erer_selltv.setTextColor(getResources().getColor(R.color.blue));
	    	all_user_erer_view_selltv.setBackgroundColor(getResources().getColor(R.color.blue));
            break;
	    	// Any index outside 0–3 leaves every colour as it was.
	    	default:
	    		break;
		}
	}
	
	public void addSampleData(){
			// Appends, so each call adds another twenty entries.
			for(int i=1;i<=20;i++){
				list.add(""+i);
			}
	}
	/**
	 * 监听viewpager滑动时发生执行
	 */
	class huadong implements 
	android.support.v4.view.ViewPager.OnPageChangeListener{
		@Override  
	    public void onPageScrollStateChanged(int arg0) {  
			// Logging only; no state changes while scrolling.
			Log.i("检测","aaaaaaaaaaaaaaaaaaaaaaa");
	    }  
	    @Override  
	    public void onPageScrolled(int arg0, float arg1, int arg2) {  
	    	Log.i("检测","bbbbbbbbbbbbbbbbbbbbbbb");
	    }  
	  
	    @Override  
	    public void onPageSelected(int arg0) {  
	    	Log.i("检测","cccccccccccccccccccccc");
	    	// Single place where tab colours follow the page, whether it was reached by a swipe or
	    	// by a tab click.
	    	ChangePage(arg0);
	    }  
	}
}
