/*
 * Fetches the supplier list from the server and shows each supplier with its goods in a ListView.
 * onCreate starts MyTaskshop, and its onPostExecute parses the reply with MyJsonshop into sup and
 * hands that list to the adapter. When the reply is null it shows a network-error toast instead.
 * Parsing fills two lists: each supplier's own goods, and shop_good with the goods of all
 * suppliers together.
 */
package com.bravovio.app.ziranliaofa.store;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.exchange.Exchange_shop_listview_Adapter;
import com.bravovio.app.ziranliaofa.exchange.Shop_Good;
import com.bravovio.app.ziranliaofa.exchange.Suppliers;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Singal_SuppActivity extends MyBaseActivity {

	private static final String PATHShop = MyTool.IP
			+ "/index.php/App/Suppliers/getSuppliers";
	String goods_id;
	private List<Suppliers> sup=new ArrayList<Suppliers>();
	/**
	 * Collects the goods of every supplier in parse order; the adapter is given sup, not this
	 * list.
	 */
	List<Shop_Good> shop_good=new ArrayList<Shop_Good>();
	ListView signal_supp_list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_singal__supp);
	//网络获取商家数据
		new MyTaskshop().execute(PATHShop);
		signal_supp_list =(ListView)findViewById(R.id.signal_supp_list);
	}	
	// 商家数据解析
		public List<Suppliers> MyJsonshop(String json) {
			// Appends suppliers to sup and returns it; text that is not JSON returns sup as it
			// was.
			JSONObject jsonObject = null;
			try {

				jsonObject = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
				Log.i("异常", e.getMessage());
				return sup;
			}
			try {
				Log.i("status", jsonObject.getString("status").toString());
				Log.i("msg", jsonObject.getString("msg").toString());
				JSONArray array1 = jsonObject.getJSONObject("data")
						.getJSONArray("suppliers");
				Log.i("suppliers",array1.toString());
				// A missing key stops the loop. Suppliers already added stay in sup, while the one
				// being built is dropped, even if some of its goods already reached shop_good.
				for (int i = 0; i < array1.length(); i++) {
					JSONObject subobject1 = array1.getJSONObject(i);
					Suppliers sups = new Suppliers();
				
					sups.setS_id(subobject1.getString("s_id"));
					sups.setS_name(subobject1.getString("s_name"));
					sups.setLogo(subobject1.getString("logo"));
					
					// 每个商家只持有自己的商品
					List<Shop_Good> supGoods = new ArrayList<Shop_Good>();
					JSONArray array2=subobject1.getJSONArray("goods");
					for (int j = 0; j < array2.length(); j++) {
					    JSONObject subobject2 = array2.getJSONObject(j);
					    Shop_Good goods = new Shop_Good();
						goods.setS_id(subobject2.getString("s_id"));
						goods.setGoods_id(subobject2.getString("goods_id"));
						goods.setGoods_name(subobject2.getString("goods_name"));
						goods.setGoods_thumb(subobject2.getString("goods_thumb"));
					    shop_good.add(goods);
					    // The same Shop_Good object goes into both lists, so a change to it shows
					    // in both.
					    supGoods.add(goods);
					    Log.i("名字", subobject2.getString("goods_name"));
					}
					sups.setShop_good(supGoods);
					sup.add(sups);
				}
				System.out.println(toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return sup;
		}
		class MyTaskshop extends AsyncTask<String, Void, String> {
			// 通过path地址取得json文本

			@Override
			protected String doInBackground(String... params) {
				// Runs on a worker thread; its return value is handed to onPostExecute on the main
				// thread.
				return RequestData(PATHShop);
			}

			// 解析取得的json文本
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result != null) {
					sup = MyJsonshop(result);
					Log.i("sup",sup.toString());
					signal_supp_list = (ListView) findViewById(R.id.signal_supp_list);
                      Exchange_shop_listview_Adapter	header_shop_listview_Adapterr = new Exchange_shop_listview_Adapter(
							Singal_SuppActivity.this, sup);
					signal_supp_list.setAdapter(header_shop_listview_Adapterr);
					header_shop_listview_Adapterr.notifyDataSetChanged();
				} else if (result == null) {
					Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT)
							.show();

				}
			}
		}
}
