/*
 * Shows the signed-in user's shopping cart and lets them select, resize, delete and check out
 * items. On creation it posts the user id to the cart endpoint on a worker thread. The reply comes
 * back through the handler, is parsed into store, item and attribute objects, and the flattened
 * item list is handed to GWC_ListviewAdapter. The adapter calls back through select,
 * changeTotalPrice and onchangenumbers, which keep the price bar, the select-all box and
 * chosen_cart_ids in step with the rows. Delete and quantity updates are answered by message codes
 * 4 and 2, after which the adapter is told to apply the change, and checkout passes
 * chosen_cart_ids to the order confirmation screen.
 */
package com.bravovio.app.ziranliaofa.personage.gwc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.myview.CustomProgressDialog;
import com.bravovio.app.ziranliaofa.nettool.ThreadTool;
import com.bravovio.app.ziranliaofa.personage.GWC_Goods;
import com.bravovio.app.ziranliaofa.personage.GWC_Goods_Attr;
import com.bravovio.app.ziranliaofa.personage.GWC_Shopping_Cart;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the adapter's callback listener; every network reply reaches the main thread through
 * handlers and is dispatched by its message what.
 */
public class MyGWCActivity extends Activity implements
		GWC_ListviewAdapter.OnAdapterHandleListeners {
	private RelativeLayout shop_catback_ll_return;
	private final static String PATHGWC = MyTool.IP+"/index.php/App/shopping/shoppingCart";// 购物车的网址
	private final static String genxinGWC = MyTool.IP+"/index.php/App/shopping/UpdateShoppingCart";// 更新购物车的网址
	private final static String deletGWC = MyTool.IP+"/index.php/App/shopping/deleteShoppingCart";// 删除购物车的网址
	/**
	 * Comma-joined cart ids of the chosen rows, rebuilt by select, emptied after a successful
	 * delete, and read by both checkout and the delete request.
	 */
	private String chosen_cart_ids;
	CheckBox checkBox;
	TextView tv_shop_catback, gwc_delet;
	List<String> list = new ArrayList<String>();
	private CustomProgressDialog progressDialog;
	private ListView listView;
	private LinearLayout layout;
	GWC_ListviewAdapter adapter;
	String user_id, goods_id;
	EditText gwc_numberss;
	/**
	 * addshoppingcartdata appends one entry per store on each successful load.
	 */
	private List<GWC_Shopping_Cart> gwc_Shopping_Carts = new ArrayList<GWC_Shopping_Cart>();// 总购物车
	/**
	 * Flat list of every store's items; this is the list the adapter displays.
	 */
	private List<GWC_Goods> gwc_GoodsList;
	private List<GWC_Goods_Attr> gwc_Goods_Attrs = new ArrayList<GWC_Goods_Attr>();// 规格
	private Map<Integer, String> cart_id_map = new HashMap<Integer, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_gwc);
		MyApplication myApplication = (MyApplication) getApplication();
		//获取用户保存的登录信息
		user_id = myApplication.getLogin_Info().getUser_id();
		// Calling toString on user_id throws if the stored login has no user id, so this screen
		// assumes a logged-in user.
		Log.i("user_id", user_id.toString());
		initViews();
		// Runs after initViews because the reply path later uses listView and the price views.
		getListData();//获取数据

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}
	/**
	 * 修改购物车数量
	 */
	protected void changebuynumbers(String string) {
			try {
				JSONObject jsonObject = new JSONObject(string);
				String code = jsonObject.getString("status");
				// Only a status of "200" makes the adapter apply the new quantity; other statuses
				// leave the rows as they are, and unparsable JSON is only printed.
				if("200".equals(code)){
					gwc_ListviewAdapter.changenumbers();	
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	/**
	 *从购物车界面删除货物
	 */
	protected void removeadapter(String string) {
			Log.i("deletegoods","121"+ string);
		try {
			JSONObject jsonObject = new JSONObject(string);
			String code = jsonObject.getString("status");
			// On "200" the adapter drops the rows, and checkout then does nothing until select
			// rebuilds the id list.
			if("200".equals(code)){
				gwc_ListviewAdapter.deletegoods();	
				chosen_cart_ids = "";// 已删除的不能再结算
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private TextView popTotalPrice;
	private TextView popDelete;
	private TextView popCheckOut;
	private Context context;

	private void initViews() {
		shop_catback_ll_return = (RelativeLayout) findViewById(R.id.shop_catback_ll_return);
		shop_catback_ll_return.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MyGWCActivity.this.finish();
			}
		});
		checkBox = (CheckBox) findViewById(R.id.all_checks);
		listView = (ListView) findViewById(R.id.gouwulist);
		popTotalPrice = (TextView) findViewById(R.id.shopTotalPrices);
		popDelete = (TextView) findViewById(R.id.deletes);
		popCheckOut = (TextView) findViewById(R.id.checkOuts);
		layout = (LinearLayout) findViewById(R.id.price_relatives);
		//设置点击事件
		ClickListener cl = new ClickListener();
		checkBox.setOnClickListener(cl);
		popDelete.setOnClickListener(cl);
		popCheckOut.setOnClickListener(cl);
	}

	private void startProgressDialog() {
		// Reuses a dialog that is still open; stopProgressDialog nulls the field, so the next call
		// builds a fresh one.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.setMessage("正在加载中...");
		}
		progressDialog.show();

	}

	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

	}
	private void getListData(){
		startProgressDialog();
		// The post runs off the main thread, and its result goes back through handlers instead of
		// touching views here.
		new Thread(new Runnable() {	
			@Override
			public void run() {
			
				String path=PATHGWC;//接口
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("user_id", user_id));// 用户的ID
				Log.i("查找user_id", user_id);
				Log.i("params",params.toString());
				String infoJosnData = HttpUtils.requestFromHttpPost(path, params);
				// what 0 is sent when the request fails or returns "0"; the handler reports it.
				// what 1 carries the response body.
				Message message = new Message();
				if (infoJosnData != null) {
					if ("0".equals(infoJosnData)) {
						message.what = 0;
					} else {
						message.what = 1;
						message.obj = infoJosnData;
					}
				} else {
					message.what = 0;
				}
				handlers.sendMessage(message);
			}
		}).start();
	}
	public void checkout() {
		
		// Does nothing while no item is chosen, for example before the first select callback or
		// right after a delete.
		if (chosen_cart_ids != null && !chosen_cart_ids.equals("")) {
			Intent intent = new Intent(getApplicationContext(),
					GWC_QueRen_OrderActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("user_id", user_id);
			bundle.putString("allcart_id", chosen_cart_ids);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	/**
	 * 全选按钮
	 */
	private void selectedAll(boolean ischeck) {
		// gwc_ListviewAdapter is assigned only in addshoppingcartdata, so this depends on the
		// first load reply having been handled.
		gwc_ListviewAdapter.allcheck(ischeck);
	}
	/**
	 * 删除功能
	 */
	private void showDialogDelete() {
		
		// The request runs off the main thread, and its reply reaches the handler as what 4, a
		// failed request as what 0.
		new Thread(new Runnable() {	
			@Override
			public void run() {
				List<NameValuePair > params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("user_id", user_id));// 用户的ID
				// The ids are sent as they stand, so an empty string goes out when nothing is
				// chosen.
				params.add(new BasicNameValuePair("cart_id", chosen_cart_ids));// 选中的购物车ID
				String infoJosnData = HttpUtils.requestFromHttpPost(
						deletGWC, params);
				Message msg = new Message();
				msg.what = infoJosnData != null ? 4 : 0;
				msg.obj = infoJosnData;
				handlers.sendMessage(msg);
			}
		}).start();
	}
	@Override
	public void select(List<GWC_Goods> newgwcgoods, boolean flag,
			float TotalPrice) {
		boolean flagallchoose = true;
		// The price bar is hidden at a zero total, such as after every item is deselected, and
		// otherwise shows the yuan sign followed by the float total.
		if (TotalPrice > 0) {
			this.popTotalPrice.setText("￥"+TotalPrice);
			layout.setVisibility(View.VISIBLE);
		}else {
			layout.setVisibility(View.GONE);
		}
		// Joins cart ids of the chosen rows; chosen ids 12 and 15 give "12,15" once the trailing
		// comma is removed below.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < newgwcgoods.size(); i++) {
			if (newgwcgoods.get(i).isChoosed()) {
				sb.append(newgwcgoods.get(i).getCart_id()).append(",");
			}	
		
		}
		if (sb.length() > 0) {
		    chosen_cart_ids=sb.deleteCharAt(sb.length() - 1).toString();
		   Log.i("removeprogram", chosen_cart_ids.toString());
		  
		} else {
			chosen_cart_ids = "";
		}
		//判断选择全部是否选中

		for (int j = 0; j < newgwcgoods.size(); j++) {
			if (!(newgwcgoods.get(j).isChoosed())) {
				flagallchoose = newgwcgoods.get(j).isChoosed();
			}
		}
		if (flagallchoose) {
			checkBox.setChecked(true);
		}else {
			checkBox.setChecked(false);
		}
	}
	// 定义Handler类，当有消息的时候执行此方法
	private Handler handlers = new Handler() {
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
			// Network failure from the load or delete request; the dialog is dismissed only if it
			// is still showing.
			case 0:
				stopProgressDialog();
				Toast.makeText(MyGWCActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// Load reply: parsing it also builds and attaches the adapter.
				addshoppingcartdata(msg.obj.toString());
				break;
			case 2:
				changebuynumbers(msg.obj.toString());
				break;
			case 4:
				removeadapter(msg.obj.toString());
				break;
			// Reply whose data.cart.buy_number is written into the quantity field; a missing key
			// or bad JSON is only printed.
			case 5:
				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					JSONObject jsonObject2 = jsonObject
							.getJSONObject("data");
					JSONObject jsonObject3 = jsonObject2
							.getJSONObject("cart");
					String buy_number = jsonObject3
							.getString("buy_number");
					gwc_numberss.setText(buy_number);
				} catch (JSONException e) {

					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}

	};
	private final class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// By the time onClick runs the checkbox has already toggled, so selectedAll receives
			// the new state.
			switch (v.getId()) {
			case R.id.all_checks:
				// 按全选框的状态设置所有商品的选中状态
				selectedAll(checkBox.isChecked());
				break;
			case R.id.deletes:
				showDialogDelete();
				break;
			case R.id.checkOuts:
				checkout();
				break;
			}
		}
	}
	private GWC_ListviewAdapter gwc_ListviewAdapter;
	private String cart_id;
	private String allcart_id;
	private String cart_id2;

	/**
	 * 将数据解析显示
	 */
	private void addshoppingcartdata(String str) {
		Log.i("addshoppingcartdata", str);

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(str);

			// Only "200" fills the list; "400" just dismisses the dialog.
			String code = jsonObject.getString("status");
			if (code.equals("400")) {
				stopProgressDialog();
			} else if (code.equals("200")) {
				stopProgressDialog();
				Log.i("购物车界面运行", str);
				// The same string is parsed again, and its data.shopping_cart array holds one
				// object per store.
				JSONObject jsonObject1 = new JSONObject(str);
				JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
				JSONArray array1 = jsonObject2.getJSONArray("shopping_cart");
				Log.i("array1购物车", array1.toString());
				// A single list is created for all stores, so every store's setGwc_Goods below
				// receives the same list of all items across stores.
				gwc_GoodsList = new ArrayList<GWC_Goods>();// 所有店铺的商品
				for (int i = 0; i < array1.length(); i++) {
					JSONObject jsonObject3 = array1.getJSONObject(i);
					GWC_Shopping_Cart gwc_Shopping_Cart = new GWC_Shopping_Cart();
					gwc_Shopping_Cart.setS_id(jsonObject3.getString("s_id"));
					gwc_Shopping_Cart.setS_name(jsonObject3
							.getString("s_name"));
					JSONArray array2 = jsonObject3.getJSONArray("goods");
					for (int j = 0; j < array2.length(); j++) {
						Log.i("array2购物车", array2.toString());
						GWC_Goods goods = new GWC_Goods();
						JSONObject jsonObject4 = array2.getJSONObject(j);
						goods.setAdd_time(jsonObject4.getString("add_time"));
						goods.setBuy_number(jsonObject4
								.getString("buy_number"));
						goods.setCart_id(jsonObject4.getString("cart_id"));
						goods.setGoods_id(jsonObject4.getString("goods_id"));
						goods.setGoods_img(jsonObject4.getString("goods_img"));
						goods.setGoods_introduce(jsonObject4
								.getString("goods_introduce"));
						goods.setGoods_name(jsonObject4
								.getString("goods_name"));
						goods.setGoods_price(jsonObject4
								.getString("goods_price"));
						goods.setGoods_sn(jsonObject4.getString("goods_sn"));
						goods.setS_id(jsonObject4.getString("s_id"));
						goods.setUser_id(jsonObject4.getString("user_id"));
						// Each item takes its store name from the enclosing store object.
						goods.setS_name(gwc_Shopping_Cart.getS_name());
						Log.i("array3购物车", goods.toString());
						JSONArray array3 = jsonObject4
								.getJSONArray("goods_attr");
						Log.i("array3购物车", array3.toString());
						gwc_Goods_Attrs = new ArrayList<GWC_Goods_Attr>();// 每个商品自己的规格
						for (int k = 0; k < array3.length(); k++) {
							JSONObject jsonObject5 = array3.getJSONObject(k);
							GWC_Goods_Attr goods_Attr = new GWC_Goods_Attr();
							goods_Attr.setAttr_id(jsonObject5
									.getString("attr_id"));
							goods_Attr.setAttr_value(jsonObject5
									.getString("attr_value"));
							goods_Attr.setAttr_name(jsonObject5
									.getString("attr_name"));
							gwc_Goods_Attrs.add(goods_Attr);
						}
						// Each item keeps its own attribute list, since a new list is created for
						// every item.
						goods.setGwc_goods_attr(gwc_Goods_Attrs);
						gwc_GoodsList.add(goods);
						Log.i("gwc_GoodsList", "gwc_GoodsList"
								+ gwc_GoodsList.size());
					}
					gwc_Shopping_Cart.setGwc_Goods(gwc_GoodsList);
					gwc_Shopping_Carts.add(gwc_Shopping_Cart);
				}
				Log.i("购物车界面运行!!!", gwc_Shopping_Carts.size() + "");
				Log.i("购物车界面运行!!!", gwc_Shopping_Carts.toString());
			}
		} catch (JSONException e) {
			Log.i("JSONException", e.getMessage());
		}
		// Runs after the try block for any reply; if this reply was not "200", the adapter is
		// built over whatever gwc_GoodsList held before. It receives the handler and this activity
		// for callbacks.
		gwc_ListviewAdapter = new GWC_ListviewAdapter(MyGWCActivity.this, gwc_GoodsList,
				handlers, this, R.layout.gouwuche_list_items);
		listView.setAdapter(gwc_ListviewAdapter);
	}
/**
 * 更新购物车数量
 */
	@Override
	public void onchangenumbers(int number,String cart_id) {
		// The request carries only the cart id and the new count, for example buy_number "3" for
		// number 3.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cart_id", cart_id));// 购物车ID
		params.add(new BasicNameValuePair("buy_number", number + ""));// 购买数量
		// ThreadTool is given handlers and code 2, which the handler routes to changebuynumbers.
		ThreadTool threadTool = new ThreadTool(genxinGWC, params, handlers, 2);
		threadTool.startthread();
		
	}
	@Override
	public void changeTotalPrice(float Price) {
		// Applies the same price bar rule as select, but leaves the selection and the select-all
		// box alone.
		if (Price > 0) {
			this.popTotalPrice.setText("￥"+Price);
			layout.setVisibility(View.VISIBLE);
		}else {
			layout.setVisibility(View.GONE);
		}
	}
}
