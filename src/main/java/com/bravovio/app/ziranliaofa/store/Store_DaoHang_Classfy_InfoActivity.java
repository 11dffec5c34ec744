/*
 * Shows the goods of one store navigation category in a grid and opens a product's detail screen
 * when a cell is tapped. onCreate binds the views and reads the "name" and "app_first_classify"
 * extras, then getdatashuju posts that category to the server on a worker thread. The reply
 * reaches handler on the main thread, where addshuju parses it with MyJson into daohang_Info_Lists
 * and sets a new adapter on the grid. The adapter and the click listener share that list object,
 * so a tapped position picks the item whose goods_id is sent on.
 */
package com.bravovio.app.ziranliaofa.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.store.productinfo.Store_Product_information_Activity;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store_DaoHang_Classfy_InfoActivity extends Activity {
	private RelativeLayout store_sdh_classfy_info_tvback;
	private TextView store_sdh_classfy_info_theme;
	private GridView store_sdh_classfy_info_grideview;
	private String name;
	private ArrayList<NameValuePair> params;
	//商城导航系列二级列表路径
	private String StoreDaoHangInfo=MyTool.IP+"/index.php/App/shop/getShopClassifyGoods";
	private String app_first_classify;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sdh_clssfy_info);
		// initview must run first: it fills app_first_classify, which the request sends, and it
		// finds the grid that addshuju fills.
		initview();
		getdatashuju();
	}
	public void initview()
	{
		store_sdh_classfy_info_tvback=(RelativeLayout) findViewById(R.id.store_sdh_classfy_info_tvback);
		store_sdh_classfy_info_theme=(TextView) findViewById(R.id.store_sdh_classfy_info_theme);
		store_sdh_classfy_info_grideview=(GridView) findViewById(R.id.store_sdh_classfy_info_grideview);
		
		Intent intent=this.getIntent();
		Bundle bundle=intent.getExtras();
		app_first_classify=intent.getStringExtra("app_first_classify");
		name=bundle.getString("name");
		
		store_sdh_classfy_info_theme.setText(name);
		store_sdh_classfy_info_grideview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the grid position and matches the list index, because the adapter holds
				// this same list object.
				String Goods_id = daohang_Info_Lists.get(arg2).getGoods_id();
				Intent intent=new Intent(getApplicationContext(),Store_Product_information_Activity.class);
				intent.putExtra("goods_id", Goods_id);
				startActivity(intent);
				
			}
		});
		
		
		
		store_sdh_classfy_info_tvback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		
	}
	/**
	 * Created on the main thread, so this Handler runs there and may touch views; what 1 carries
	 * the reply text, and what 0 means the request returned null.
	 */
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:	
				Log.i("daohang系列返回数据", msg.obj.toString());
				addshuju(msg.obj.toString());
				break;
			case 0:
				Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
				break;

			}
			
		}
		
	};
	public void addshuju(String data) {
		daohang_Info_Lists=MyJson(data);
		Store_DaoHang_Classfy_InfoAdapter daohangClassfy_InfoAdapter=new Store_DaoHang_Classfy_InfoAdapter(getApplicationContext(),daohang_Info_Lists);
		store_sdh_classfy_info_grideview.setAdapter(daohangClassfy_InfoAdapter);
		
		
	
	}
	
	public void getdatashuju() {
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				params = new ArrayList<NameValuePair>();
				System.out.println("aaaaa");
				NameValuePair app_first_classify1 = new BasicNameValuePair("app_first_classify",app_first_classify);
				params.add(app_first_classify1);
				
				String data=HttpUtils.requestFromHttpPost(StoreDaoHangInfo, params);
				Log.i("广告页面返回数据","bbbb" );
			
				Message message=new Message();
				if(data!=null){
					message.what=1;
					message.obj=data;
				}else{
					message.what=0;
				}
				handler.sendMessage(message);
			}
		}).start();
		
	}
	private List<Store_daohang_Info_List> daohang_Info_Lists=new ArrayList<Store_daohang_Info_List>();
	public List<Store_daohang_Info_List> MyJson(String json){
		
		// If parsing fails, jsonObject stays null and the next block's call on it throws. That
		// exception is caught there, and the list is returned without new entries.
		JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
				Log.i("异常", e.getMessage());
			}


		try {
			// Expects a reply shaped like {"data":{"goods_list":[...]}}. getString throws if an
			// element lacks any of the five keys, and the catch then ends the loop, keeping the
			// entries added before it.
			JSONArray goods_list = jsonObject.getJSONObject("data").getJSONArray("goods_list");
			for (int j = 0; j < goods_list.length(); j++) {
				JSONObject j2 = goods_list.getJSONObject(j);
				Store_daohang_Info_List goods = new Store_daohang_Info_List();
				goods.setGoods_id(j2.getString("goods_id"));
				goods.setGoods_introduce(j2.getString("goods_introduce"));
				goods.setGoods_name(j2.getString("goods_name"));
				goods.setGoods_thumb(j2.getString("goods_thumb"));
				goods.setShop_price(j2.getString("shop_price"));
				// Items go into the existing field rather than a new list, so a second call
				// appends after the first call's items.
				daohang_Info_Lists.add(goods);
			}
		} catch (Exception e) {
			e.getMessage();
		}

		return daohang_Info_Lists;

		
	
	}
	
}
