/*
 * Shows a list of goods fetched from the server and opens a product page for the one tapped.
 * onCreate starts MyTaskGood, which fetches the JSON off the main thread through RequestData. Its
 * onPostExecute parses the reply with MyJsongoods into the shared gInfos list and binds that list
 * to the ListView. The click listener reads gInfos by position, so it relies on the adapter
 * showing that same list in the same order.
 */
package com.bravovio.app.ziranliaofa.store;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.exchange.Attrs;
import com.bravovio.app.ziranliaofa.exchange.Exchange_goods_listview_Adapter;
import com.bravovio.app.ziranliaofa.exchange.GoodsInfo;
import com.bravovio.app.ziranliaofa.store.productinfo.Store_Product_information_Activity;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignalGoodActivity extends MyBaseActivity {
	/**
	 * Goods endpoint built on MyTool.IP; MyTaskGood requests this constant directly.
	 */
	private static final String PATHGood=MyTool.IP + "/index.php/App/Goods/getGoodsData";

	ListView signal_good_list;
	List<GoodsInfo> gInfos=new ArrayList<GoodsInfo>();
	String goods_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signal_food);
		//listview显示首页推荐商品
		new MyTaskGood().execute(PATHGood);
		signal_good_list = (ListView) findViewById(R.id.signal_good_list);
		signal_good_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes gInfos, the same list given to the adapter, so tapping row 0
				// opens the first parsed good.
				goods_id=gInfos.get(position).getGoods_id();
				Intent intent =new Intent(getApplicationContext(),Store_Product_information_Activity.class);
				intent.putExtra("goods_id", goods_id);
				Log.i("商品页面id", goods_id.toString());
				startActivity(intent);
			}
		});
		
	}
	
	//解析首页商品数据
		public List<GoodsInfo> MyJsongoods(String json) {
			// Appends goods to gInfos and returns that same list object; text that is not JSON
			// returns gInfos unchanged.
			JSONObject jsonObject = null;
			try {
			
				jsonObject = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
				Log.i("异常", e.getMessage());
				return gInfos;
			}
			// Any missing key throws and ends the loop, but goods added before it stay: with three
			// goods where the second lacks score, only the first is kept.
			try {
				Log.i("status", jsonObject.getString("status").toString());
				Log.i("msg", jsonObject.getString("msg").toString());
				JSONArray array1 = jsonObject.getJSONObject("data").getJSONArray("goods");
				for (int i = 0; i < array1.length(); i++) {
					JSONObject subobject1 = array1.getJSONObject(i);
					GoodsInfo user = new GoodsInfo();
					user.setGoods_id(subobject1.getString("goods_id"));
					System.out.println(subobject1.getString("goods_id"));
					user.setGoods_name(subobject1.getString("goods_name"));
					System.out.println(subobject1.getString("goods_name"));
					user.setGoods_thumb(subobject1.getString("goods_thumb"));
					System.out.println(subobject1.getString("goods_thumb"));
					user.setSale_count(subobject1.getString("sale_count"));
					System.out.println(subobject1.getString("sale_count"));
					user.setScore(subobject1.getString("score"));
					System.out.println(subobject1.getString("score"));
					user.setScore_nums(subobject1.getString("score_nums"));
					System.out.println(subobject1.getString("score_nums"));
					user.setShop_price(subobject1.getString("shop_price"));
					// Each good gets its own attrs list; an empty attrs array yields an empty
					// list, not null.
					JSONArray array2=subobject1.getJSONArray("attrs");
					List<Attrs> lists=new ArrayList<Attrs>();
					for(int j=0;j<array2.length();j++){
						JSONObject subobject2=array2.getJSONObject(j);
						Attrs goods= new Attrs();
						goods.setAttr_id(subobject2.getString("attr_id"));
						goods.setAttr_name(subobject2.getString("attr_name"));
						goods.setAttr_value(subobject2.getString("attr_value"));
						lists.add(goods);//向lists添加
					}
					user.setLiAttrs(lists);
					gInfos.add(user);
				}
				System.out.println(toString());
			} catch (JSONException e) {
				e.printStackTrace();
	
			}
			return gInfos;
		}
		class MyTaskGood extends AsyncTask<String, Void, String> {
			//通过path地址取得请求后的json
			@Override
			protected String doInBackground(String... params) {
				// Runs on a worker thread; a null return makes onPostExecute skip parsing.
				return RequestData(PATHGood);
			}
			//解析取得的json数据
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// When the request returns null nothing is bound, so the list shows no rows.
				if (result != null) {
					gInfos = MyJsongoods(result);
					Exchange_goods_listview_Adapter header_goods_listview_Adapter = new Exchange_goods_listview_Adapter(
							SignalGoodActivity.this, gInfos);
					signal_good_list.setAdapter(header_goods_listview_Adapter);
					header_goods_listview_Adapter.notifyDataSetChanged();
					
				}
			}
		}
}
