/*
 * Shows a list of suppliers, each with its goods, fetched from the server. onCreate sets the
 * layout, wires the back button to finish, then calls shop, which posts to PATHShop on a new
 * thread and hands the raw reply to handler. handler runs on the thread that created the activity,
 * parses the reply with MyJsonshop and puts a fresh ShopAdapter on the list view. The
 * pull-to-refresh callbacks reset or step shoppage and then run shop again.
 */
package com.bravovio.app.ziranliaofa.exchange;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.melnozo.nettool.HttpUtil;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.pulltorefresh.PullOnListViewListener;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopActivity extends Activity implements PullOnListViewListener{
	/**
	 * The same list object is shared with every ShopAdapter built from it, because MyJsonshop
	 * fills this list in place and always returns it.
	 */
	private List<Suppliers> suppliers = new ArrayList<Suppliers>();
	private final String PATHShop = MyTool.IP+ "/index.php/App/Suppliers/getSuppliers";
	protected ArrayList<NameValuePair> shopparams;
	private boolean  onRefreshflag = true;
	private boolean isaddshopfresh = false;
	private int shoppage = 1;
	private boolean flag = false;
	
	private RelativeLayout shop_back;
	private ListView shop_listview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop);
		InitView();
		shop();
	}

	public void InitView(){
		shop_listview = (ListView) findViewById(R.id.shop_listview);
		shop_back = (RelativeLayout) findViewById(R.id.shop_back);
         shop_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	public void shop(){
		/**
		 * 开启子线程，请求PATHShop获取服务商数据
		 */
		new Thread(new Runnable() {

			@Override
			public void run() {
				// 下载资源
				try {
					String data = HttpUtil.queryStringForPost(PATHShop);
					// A null reply sends no message at all; the text "0" becomes code 20, which
					// handler has no case for, so the screen keeps what it already shows.
					if (data != null) {
						Message msg = new Message();
						if (data != null) {
							if ("0".equals(data)) {
								msg.what = 20;
							} else {
								msg.what = 2;
								msg.obj = data;
							}
						} else {
							msg.what = 20;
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
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes 0 and 2 share one branch; each reply replaces the adapter rather than updating
			// the old one.
			switch (msg.what) {
			case 0:
			case 2:
				suppliers = MyJsonshop(msg.obj.toString());
				ShopAdapter adapter = new ShopAdapter(getApplicationContext(),suppliers);
				shop_listview.setAdapter(adapter);
				break;
			}
		};
	};
	/**
	 * 解析返回的json数据
	 * 
	 * @param json
	 *            json数据，格式 {status:"200",msg:"success",data:{suppliers:[...]}}
	 * @return 服务商列表，解析失败时原样返回
	 * key： status//返回状态 msg//返回信息 data: {
	 * suppliers:[] } suppliers：
	 * s_id//服务商、商店id s_name//服务商、商店名字 logo//服务商、商店图标地址 goods：s_id当前服务商的id
	 * goods_id商品id goods_name商品名字 goods_thumb//商品缩略图片地址
	 */
	public List<Suppliers> MyJsonshop(String json) {
		// Text that is not JSON returns the list before it is touched.
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e) {
			return suppliers;
		}
		try {

			String status = jsonObject.getString("status");
			String statustrue = "200";
			if (statustrue.equals(status)) {
				JSONObject data = jsonObject.getJSONObject("data");

				JSONArray array1 = data.getJSONArray("suppliers");
				Log.i("suppliers", array1.toString());
				// Clearing waits until status, data and the suppliers array have all been read, so
				// a rejected reply keeps the rows already shown.
				suppliers.clear();
				for (int i = 0; i < array1.length(); i++) {
					JSONObject subobject1 = array1.getJSONObject(i);
					Suppliers sups = new Suppliers();
					sups.setS_id(subobject1.getString("s_id"));
					sups.setS_name(subobject1.getString("s_name"));
					sups.setLogo(subobject1.getString("logo"));
					JSONArray array2 = subobject1.getJSONArray("goods");
					List<Shop_Good> shop_good = new ArrayList<Shop_Good>();

					for (int j = 0; j < array2.length(); j++) {
						JSONObject subobject2 = array2.getJSONObject(j);
						Shop_Good goods = new Shop_Good();
						goods.setS_id(subobject2.getString("s_id"));
						goods.setGoods_id(subobject2.getString("goods_id"));
						goods.setGoods_name(subobject2.getString("goods_name"));
						goods.setGoods_thumb(subobject2.getString("goods_thumb"));
						shop_good.add(goods);
						Log.i("名字", subobject2.getString("goods_name"));
					}
					sups.setShop_good(shop_good);
					suppliers.add(sups);
				}
				System.out.println(toString());

			}
			// A status other than "200" returns the list unchanged. A missing key returns the
			// suppliers read before it.
			return suppliers;

		} catch (JSONException e) {
		}

		return suppliers;
	}
	@Override
	public void onRefresh() {
		// A refresh goes back to page 1; flag becomes true on the first refresh and stays true.
		onRefreshflag = true;
		if (!flag) {
			flag = true;
		}
		shoppage = 1;
		shop();
	}
	@Override
	public void onLoadMore() {
		// Loading more marks the request as not a refresh and steps to the next page, so from page
		// 1 it becomes page 2.
		onRefreshflag = false;
		shoppage = shoppage + 1;
		shop();
	}
}
