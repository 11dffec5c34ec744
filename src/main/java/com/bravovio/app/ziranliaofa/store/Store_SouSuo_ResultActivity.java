/*
 * Shows search results in a grid: onCreate reads the JSON text passed in the launching Intent
 * under "dataString", parses it with MyJson into Store_SouSuo_Goods objects, and gives that list
 * to Store_SouSuo_Result_GrideAdapter. inintview must run before the adapter is set, because it
 * looks up the grid view that setAdapter is called on. Tapping the top bar closes the screen.
 */
package com.bravovio.app.ziranliaofa.store;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bravovio.app.ziranliaofa.R;
import com.myview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store_SouSuo_ResultActivity  extends MyBaseActivity{
	NoScrollGridView store_sousuo_result_gridview;
	
	RelativeLayout store_sousuo_result_top_linerlayout;
	 String   dataString;
	 /**
	  * Holds the parsed goods; MyJson appends to this list, and the adapter receives this same
	  * list object.
	  */
	 List<Store_SouSuo_Goods>   lists=new ArrayList<Store_SouSuo_Goods>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_sousuo_result_info);
		//获取数据
		dataString = getIntent().getStringExtra("dataString");
		inintview();
	     // The assignment keeps the same object, because MyJson returns the field itself.
	     lists=MyJson( dataString);
	     Store_SouSuo_Result_GrideAdapter  adapter=new Store_SouSuo_Result_GrideAdapter(getApplicationContext(), lists);
	     store_sousuo_result_gridview.setAdapter(adapter);
	}

	
	public void  inintview(){
		store_sousuo_result_gridview=(NoScrollGridView) findViewById(R.id.store_sousuo_result_gridview);
		store_sousuo_result_top_linerlayout=(RelativeLayout) findViewById(R.id.store_sousuo_result_top_linerlayout);
		store_sousuo_result_top_linerlayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
				
			}
		});
	}
	/**
	 * 解析json 方法
	 */
    public List<Store_SouSuo_Goods>  MyJson(String data){
		
		// Parsed goods are appended to the field lists, and that same list is returned, so a
		// second call adds duplicates. A status other than "200" leaves the list unchanged. Bad
		// JSON or a missing key keeps the goods parsed before it.
		try {
			JSONObject object=new JSONObject(data);
			String status=object.getString("status");
			if("200".equals(status))  {
				// msg is required even though it is only logged: if it is absent, getString throws
				// and control jumps to the catch before any goods are read.
				String  msg=object.getString("msg");
				Log.i("msg", msg.toString());
				JSONObject  object1=object.getJSONObject("data");
				JSONArray array1=object1.getJSONArray("goods");
				// Example: a goods array of three objects adds three entries in array order; if
				// the second lacks "s_id", only the first is added.
				for (int i1 = 0; i1 < array1.length(); i1++) {
					JSONObject  objectsub1=array1.getJSONObject(i1);
					Store_SouSuo_Goods user=new Store_SouSuo_Goods();
					user.setGoods_id(objectsub1.getString("goods_id"));
					user.setGoods_name(objectsub1.getString("goods_name"));
					user.setGoods_thumb(objectsub1.getString("goods_thumb"));
					user.setMarket_price(objectsub1.getString("market_price"));
					user.setS_id(objectsub1.getString("s_id"));
					user.setShop_price(objectsub1.getString("shop_price"));
					lists.add(user);
				}
			}
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return lists;
	}

}
