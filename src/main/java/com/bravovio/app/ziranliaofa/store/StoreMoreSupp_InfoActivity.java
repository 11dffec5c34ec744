/*
 * Shows a grid of series goods loaded from the server and opens the product page for the tapped
 * item. onCreate first runs Initview, which reads goods_series_id, goods_series_name and s_id from
 * the Intent extras and wires the back button and grid taps. It then runs MoreShop, which posts
 * those two ids from a worker thread. The reply reaches the main thread as a Message for handler,
 * which checks the status and, on 200, parses it with More_SuppJson into s_goods and sets the
 * adapter. Initview must run before MoreShop, since the request reads the ids it fills.
 */
package com.bravovio.app.ziranliaofa.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * Shows the goods of one series in a grid. The series id and name come from the starting Intent;
 * the suppliers' list sends a supplier's s_id instead, and its goods are shown.
 */
public class StoreMoreSupp_InfoActivity extends MyBaseActivity {
  private TextView more_good_theme;
  private RelativeLayout my_store_moresupp_info_tvback;
  private ListView store_morefood_list;
  StoreMoreSupp_InfoAdapter more_SuppAdapter;
  private GridView store_more_good_grideview;
  private String goods_series_id;
  private String goods_series_name;
  private String s_id;
  private static final String PATHMore_SHOP=MyTool.IP+"/index.php/App/shop/getSeriesGoodsInfo";
  private List<Store_Series_Goods>s_goods=new ArrayList<Store_Series_Goods>();
  private TextView more_good_tvback;
  private String goods_id;
  @Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.store_more_supp);
	Initview();
	MoreShop();
}
  /**
   * 取得从上一个界面传来的数据,显示到相应的控件中
   */
  public void Initview(){
	  Intent intent = getIntent();
	  Bundle bundle = intent.getExtras();
	  // Bundle.getString returns null for a missing key, so a caller that sends only s_id leaves
	  // goods_series_id null.
	  goods_series_id=bundle.getString("goods_series_id");
	  goods_series_name=bundle.getString("goods_series_name");
	  s_id=bundle.getString("s_id");
	  more_good_theme=(TextView)findViewById(R.id.more_good_theme);
	  more_good_theme.setText(goods_series_name);
	  my_store_moresupp_info_tvback=(RelativeLayout)findViewById(R.id.my_store_moresupp_info_tvback);
	 store_more_good_grideview =(GridView)findViewById(R.id.store_more_good_grideview);
	 my_store_moresupp_info_tvback.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			StoreMoreSupp_InfoActivity.this.finish();
		}
	});
	 
	 // 添加监听事件
		store_more_good_grideview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes s_goods, the list the adapter was built from.
				goods_id=s_goods.get(position).getGoods_id();
				Intent intent =new Intent(getApplicationContext(),Store_Product_information_Activity.class);
				intent.putExtra("goods_id", goods_id);
				Log.i("更多商家id", goods_id.toString());
				startActivity(intent);
			}
	 });
  }
//处理网络请求的结果
  private Handler handler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			try {
				JSONObject jsonObject = new JSONObject(msg.obj.toString());
				Log.i("这里运行了",msg.obj.toString());	
	             String msgString= jsonObject.getString("status");
	             // Only status 200 builds the grid, and 400 shows a toast. Any other status leaves
	             // the grid as it was, and text that is not JSON is only logged.
	             if(msgString.equals("200")){
	            	 s_goods=More_SuppJson(msg.obj.toString());
						//创建适配器
	            	 more_SuppAdapter=new StoreMoreSupp_InfoAdapter(getApplicationContext(), s_goods);		          
	            	 store_more_good_grideview.setAdapter(more_SuppAdapter);
	
	             }else if(msgString.equals("400")){
	            	 tusi("加载失败,请检查网络");
	             }
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		}
	};
	
	/**
	 * Runs the POST on a new thread because Android forbids network calls on the main thread; each
	 * call starts another thread.
	 */
	public void MoreShop() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 请求网络数据
					final String url = PATHMore_SHOP;
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("goods_series_id",goods_series_id));
					params.add(new BasicNameValuePair("s_id",s_id));
					Log.i("goods_series_id",goods_series_id+"");
					final String data = HttpUtils.requestFromHttpPost(url, params);
					Log.i("data!!!", data.toString());
					
					Message message = new Message();
					// what = 1 is the only case handleMessage acts on.
					message.what = 1;
					message.obj = data;
					handler.sendMessage(message);
					
				} catch (Exception e) {
					Log.i("运行了啊", "thread.Exception" + e.getMessage());

					e.printStackTrace();
				}
			}
		}).start();

	}
	// 解析系列商品数据
	public List<Store_Series_Goods> More_SuppJson(String json){
		// The handler calls this only after the same text parsed, so on that path the first try
		// succeeds.
		JSONObject jsonObject = null;
		try {

			jsonObject = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			Log.i("异常", e.getMessage());
		}
		Log.i("jsonObject",jsonObject.toString());
		// Items are appended to s_goods, and a missing key ends the loop while keeping the items
		// before it. With goods A, B lacking vieworder, and C, only A is shown.
		try {
			
			JSONArray array1 = jsonObject.getJSONObject("data").getJSONArray("series_goods");
			Log.i("array1", array1.toString());
			for (int i = 0; i < array1.length(); i++) {
				JSONObject subobject1 = array1.getJSONObject(i);
				Store_Series_Goods user = new Store_Series_Goods();
				user.setGoods_id(subobject1.getString("goods_id"));
				user.setGoods_introduce(subobject1.getString("goods_introduce"));
				user.setGoods_name(subobject1.getString("goods_name"));
				user.setGoods_thumb(subobject1.getString("goods_thumb"));
			    user.setGoods_series_id(subobject1.getString("goods_series_id"));
				user.setSeries_goods_id(subobject1.getString("series_goods_id"));
				user.setShop_price(subobject1.getString("shop_price"));
				user.setVieworde(subobject1.getString("vieworder"));
				s_goods.add(user);
				}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return s_goods;
	}
}
