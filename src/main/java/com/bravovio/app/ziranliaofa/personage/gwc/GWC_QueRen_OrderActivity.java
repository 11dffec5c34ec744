/*
 * Shows the shopping-cart order confirmation screen and turns it into an order. getorder posts the
 * user and cart ids to the confirm endpoint on a worker thread. The reply goes to the main-thread
 * Handler as message 1, where MyJson parses it into per-shop cart objects and fills the address
 * and shipping views, and loadorderdata lists the goods and sums the total. The confirm button
 * posts the same ids to the order-creation endpoint as message 2; on status "200" it opens the
 * payment screen. Message 0 covers a null reply or a bare "0" body from either request.
 */
package com.bravovio.app.ziranliaofa.personage.gwc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.melnozo.basicinformation.RecieverAddressAdministrationActivity;
import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.myview.ListViewForScrollView;
import com.bravovio.app.ziranliaofa.order.payment.OrderPaymentActivity;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GWC_QueRen_OrderActivity extends MyBaseActivity {
	private TextView gwc_order_tvback;
	private RelativeLayout my_order_imglayout;
	private ScrollView scrollView1;
	private RelativeLayout gwc_order_bar_return;
	/**
	 * Used only by the confirm button to create the order; its reply is handled as message 2.
	 */
	private static final String getGWC_order = MyTool.IP
			+ "/index.php/App/shopping/creatShoppingCartOrder";
	/**
	 * Used by getorder to fetch the goods, shipping and address data shown on this screen; its
	 * reply is handled as message 1.
	 */
	private static final String checkoutGWC = MyTool.IP
			+ "/index.php/App/shopping/comfirmShoppingCart";
	private TextView gwc_order_username;
	private TextView gwc_order_phone;
	private TextView gwc_order_adress;
	private TextView gwc_order_sendmethod;
	private TextView send_method;
	private TextView gwc_myorder_goodsprice;// 结算总金额
	private TextView gwc_myorder_ensure_order;// 确认
	private ListViewForScrollView gwc_queren_order_listview;
	/**
	 * MyJson appends each parsed shop to this list and returns it, and case 1 assigns that same
	 * list back here.
	 */
	private List<GWC_Oerder_Info_Goods_Cart> listcart = new ArrayList<GWC_Oerder_Info_Goods_Cart>();
	/**
	 * Holds the goods of every shop in one flat list, so each shop object built in MyJson points
	 * at this same list. It is emptied at the start of each parse with status "200".
	 */
	private List<GWC_Oerder_Info_Goods_Cart_Goods> cart_goodslists = new ArrayList<GWC_Oerder_Info_Goods_Cart_Goods>();
	private String cart_id;
	private String user_id;
	private boolean Refreshdata = false;
	/**
	 * Filled while parsing the order-creation reply; with several pay_info entries, only the last
	 * entry's values survive.
	 */
	private String order_amount, order_sn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gwc_queren_order);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The starting intent must carry the "allcart_id" and "user_id" extras; both are sent
		// unchanged in every request.
		cart_id = bundle.getString("allcart_id");
		user_id = bundle.getString("user_id");
		InitView();
		getorder();
	}

	@Override
	protected void onResume() {
		// onResume also runs right after onCreate, and again whenever the screen returns to the
		// front, such as after the address screen opened below, so the data is fetched again each
		// time.
		getorder();
		super.onResume();
	}

	public void InitView() {
		scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
		scrollView1.smoothScrollBy(0, 0);
		gwc_order_bar_return = (RelativeLayout) findViewById(R.id.gwc_order_bar_return);

		gwc_order_username = (TextView) findViewById(R.id.gwc_order_username);
		gwc_order_phone = (TextView) findViewById(R.id.gwc_order_phone);
		gwc_order_adress = (TextView) findViewById(R.id.gwc_order_adress);
		gwc_order_sendmethod = (TextView) findViewById(R.id.gwc_order_sendmethod);
		send_method = (TextView) findViewById(R.id.send_method);
		gwc_myorder_goodsprice = (TextView) findViewById(R.id.gwc_myorder_goodsprice);
		gwc_myorder_ensure_order = (TextView) findViewById(R.id.gwc_myorder_ensure_order);
		gwc_queren_order_listview = (ListViewForScrollView) findViewById(R.id.gwc_queren_order_listview);
		my_order_imglayout = (RelativeLayout) findViewById(R.id.my_order_imglayout);
		gwc_order_bar_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		my_order_imglayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						RecieverAddressAdministrationActivity.class);
				startActivity(intent);
			}
		});
		gwc_myorder_ensure_order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The HTTP call runs on its own thread because network access is not allowed on
				// the main thread; only the Handler touches views.
				new Thread(new Runnable() {

					@Override
					public void run() {

						String url = getGWC_order;
						List<NameValuePair> params = new ArrayList<NameValuePair>();

						params.add(new BasicNameValuePair("user_id", user_id));
						params.add(new BasicNameValuePair("cart_id", cart_id));

						String string = HttpUtils.requestFromHttpPost(url,
								params);

						Message message = new Message();
						// A null reply and a body of exactly "0" are both reported as a network
						// error (what 0); any other body goes on as message 2 for JSON parsing.
						if (string != null) {
							if ("0".equals(string)) {
								message.what = 0;
							} else {
								message.what = 2;
								message.obj = string;
							}
						} else {
							message.what = 0;
						}
						handlers.sendMessage(message);
					}
				}).start();

			}
		});
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may update views from the worker threads' results.
	 */
	private Handler handlers = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 0:
				tusi("网络连接出错");
				break;
			case 1:
				Log.i("生成订单界面返回数据", msg.obj.toString());
				// MyJson sets TextViews directly, which is why it is called here on the main
				// thread and not in the worker thread.
				listcart = MyJson(msg.obj.toString());
				loadorderdata();
				break;
			case 2:
				try {
					Log.i("确认定单返回数据", msg.obj.toString());
					JSONObject jsonObject;
					jsonObject = new JSONObject(msg.obj.toString());
					// pay_info is read before status is checked, so a reply without data.pay_info
					// throws JSONException, which is only printed, and no payment screen opens.
					String status = jsonObject.getString("status");
					JSONObject jsonObject2 = jsonObject.getJSONObject("data");
					JSONArray array1 = jsonObject2.getJSONArray("pay_info");
					// For a pay_info array of two entries, the loop overwrites both fields, and
					// the payment screen receives the second entry's amount and order number.
					for (int j = 0; j < array1.length(); j++) {
						JSONObject subobject1 = array1.getJSONObject(j);
						order_amount = subobject1.getString("order_amount");
						order_sn = subobject1.getString("order_sn");
					}
					if (status.equals("200")) {
						Intent intent = new Intent(getApplicationContext(),
								OrderPaymentActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("order_amount", order_amount);
						bundle.putString("order_sn", order_sn);
						intent.putExtras(bundle);
						startActivity(intent);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			default:
				break;
			}

		};
	};

	private void getorder() {
		new Thread(new Runnable() {

			@Override
			public void run() {

				String url = checkoutGWC;
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("user_id", user_id));
				params.add(new BasicNameValuePair("cart_id", cart_id));

				String string = HttpUtils.requestFromHttpPost(url, params);
				Message message = new Message();
				if (string != null) {
					// Same rule as the confirm button: null or "0" means error; anything else is
					// handed on as message 1.
					if ("0".equals(string)) {
						message.what = 0;
					} else {
						message.what = 1;
						message.obj = string;
					}
				} else {
					message.what = 0;
				}
				handlers.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Expects {status, msg, data:{confirm_info:{goods_cart:[{s_id, s_name, shipping_id, goods:[{…,
	 * goods_attr:[…]}], shipping:{…}}], user_address:[…]}}}. Any missing key throws JSONException,
	 * which ends parsing with whatever was already appended. When status is not "200", nothing is
	 * parsed and the list comes back as it was.
	 */
	public List<GWC_Oerder_Info_Goods_Cart> MyJson(String str) {
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(str);
			String status = jsonObject.getString("status");
			if ("200".equals(status)) {
				if (cart_goodslists.size() > 0) {
					cart_goodslists.clear();
				}
				Log.i("msg", jsonObject.getString("msg").toString());
				JSONObject jsonObject2 = jsonObject.getJSONObject("data");
				JSONArray array1 = jsonObject2.getJSONObject("confirm_info")
						.getJSONArray("goods_cart");
				Log.i("订单页面array1", array1.toString());
				for (int i = 0; i < array1.length(); i++) {
					JSONObject subobject1 = array1.getJSONObject(i);
					GWC_Oerder_Info_Goods_Cart goods_Cart = new GWC_Oerder_Info_Goods_Cart();
					goods_Cart.setS_id(subobject1.getString("s_id"));
					goods_Cart.setS_name(subobject1.getString("s_name"));
					goods_Cart.setShipping_id(subobject1
							.getString("shipping_id"));

					JSONArray array3 = subobject1.getJSONArray("goods");
					Log.i("订单页面arra3", array3.toString());
					for (int j = 0; j < array3.length(); j++) {
						JSONObject subobject3 = array3.getJSONObject(j);
						GWC_Oerder_Info_Goods_Cart_Goods cart_Goods2 = new GWC_Oerder_Info_Goods_Cart_Goods();
						cart_Goods2.setAdd_time(subobject3
								.getString("add_time"));
						cart_Goods2.setBuy_number(subobject3
								.getString("buy_number"));
						cart_Goods2
								.setCart_id(subobject3.getString("cart_id"));
						cart_Goods2.setGoods_id(subobject3
								.getString("goods_id"));
						cart_Goods2.setGoods_img(subobject3
								.getString("goods_img"));
						cart_Goods2.setGoods_introduce(subobject3
								.getString("goods_introduce"));
						cart_Goods2.setGoods_name(subobject3
								.getString("goods_name"));
						cart_Goods2.setGoods_price(subobject3
								.getString("goods_price"));
						cart_Goods2.setGoods_sn(subobject3
								.getString("goods_sn"));
						cart_Goods2.setS_id(subobject3.getString("s_id"));
						cart_Goods2.setUser_id(subobject3.getString("user_id"));
						// Sets the total field to each goods price in turn; loadorderdata later
						// overwrites it with the computed sum.
						gwc_myorder_goodsprice.setText(subobject3
								.getString("goods_price"));

						JSONArray array4 = subobject3.getJSONArray("goods_attr");
						Log.i("订单页面array4", array4.toString());
						List<GWC_Oerder_Info_Goods_Cart_Goods_GA> cart_goods_ga_lists = new ArrayList<GWC_Oerder_Info_Goods_Cart_Goods_GA>();
						for (int k = 0; k < array4.length(); k++) {
							JSONObject subobject4 = array4.getJSONObject(k);
							GWC_Oerder_Info_Goods_Cart_Goods_GA goods_Cart_Goods_GA = new GWC_Oerder_Info_Goods_Cart_Goods_GA();
							goods_Cart_Goods_GA.setAttr_id(subobject4
									.getString("attr_id"));
							goods_Cart_Goods_GA.setAttr_name(subobject4
									.getString("attr_name"));
							goods_Cart_Goods_GA.setAttr_value(subobject4
									.getString("attr_value"));
							cart_goods_ga_lists.add(goods_Cart_Goods_GA);
						}
						cart_Goods2.setGas(cart_goods_ga_lists);
						cart_goodslists.add(cart_Goods2);
					}
					Log.i(" cart_goodslists", cart_goodslists.toString());
					Log.i(" cart_goodslistsd的大小", cart_goodslists.size() + "");

					JSONObject jsonObject3 = subobject1.getJSONObject(
							"shipping");
					List<GWC_Oerder_Info_Goods_Cart_Shipping> lists = new ArrayList<GWC_Oerder_Info_Goods_Cart_Shipping>();
					GWC_Oerder_Info_Goods_Cart_Shipping cart_Shipping = new GWC_Oerder_Info_Goods_Cart_Shipping();
					cart_Shipping.setShipping_id(jsonObject3
							.getString("shipping_id"));
					cart_Shipping.setShipping_name(jsonObject3
							.getString("shipping_name"));
					System.out.println(jsonObject3.getString("shipping_id")
							+ jsonObject3.getString("shipping_name"));
					// Each shop overwrites this label, so with several shops only the last shop's
					// shipping name stays visible.
					send_method.setText("快递"+jsonObject3
							.getString("shipping_name"));
					lists.add(cart_Shipping);
					goods_Cart.setCart_Shippings(lists);
					// Every shop receives the shared cart_goodslists, so each shop's goods list
					// also holds the goods of all other shops in this reply.
					goods_Cart.setCart_Goods(cart_goodslists);
					listcart.add(goods_Cart);
				}
				Log.i(" listcart", listcart.toString());
				Log.i(" listcart的大小", listcart.size() + "");

				JSONArray arrays = jsonObject2.getJSONObject("confirm_info")
						.getJSONArray("user_address");
				Log.i("订单页面arrays", arrays.toString());
				List<GWC_Oerder_Info_User_Address> listadress = new ArrayList<GWC_Oerder_Info_User_Address>();
				// Each address overwrites the name, phone and address views, so only the last
				// entry in user_address is displayed; listadress itself is only logged.
				for (int i = 0; i < arrays.length(); i++) {
					JSONObject subobjects = arrays.getJSONObject(i);
					GWC_Oerder_Info_User_Address address = new GWC_Oerder_Info_User_Address();
					address.setAddress_details(subobjects
							.getString("address_details"));
					address.setAddress_id(subobjects.getString("address_id"));
					address.setCity(subobjects.getString("city"));
					address.setConsignee(subobjects.getString("consignee"));
					address.setDistrict(subobjects.getString("district"));
					address.setTel(subobjects.getString("tel"));
					address.setProvince(subobjects.getString("province"));
					address.setUser_id(subobjects.getString("user_id"));

					gwc_order_username.setText("收货人：" + subobjects
							.getString("consignee"));
					gwc_order_phone.setText(subobjects.getString("tel"));
					gwc_order_adress.setText("收货地址：" + subobjects
							.getString("province")
							+ subobjects.getString("city")
							+ subobjects.getString("district")
							+ subobjects.getString("address_details"));
					listadress.add(address);
				}
				Log.i(" listadress", listadress.toString());
			}
		} catch (JSONException e) {
			// The exception is discarded, so a malformed reply leaves the views partly filled with
			// no error shown.
			e.getMessage();
		}
		return listcart;
	}

	/**
	 * Binds the flat goods list to the list view and recomputes the total from it. Both buy_number
	 * and goods_price must parse as floats, or NumberFormatException escapes into the Handler.
	 */
	private void loadorderdata() {
		GWC_Myorder_listAdapter adapter = new GWC_Myorder_listAdapter(this,
				cart_goodslists);
		gwc_queren_order_listview.setAdapter(adapter);
		float totalprice = 0;
		for (int i = 0; i < cart_goodslists.size(); i++) {
			float buycount = Float.parseFloat(cart_goodslists.get(i)
					.getBuy_number());
			float goodsprice = Float.parseFloat(cart_goodslists.get(i)
					.getGoods_price());

			// Example: goods at "12.50" × "2" and "3" × "1" give 25.0 + 3.0 = 28.0, shown as
			// "28.00"; an empty list gives "0.00".
			totalprice = goodsprice * buycount + totalprice;
		}
		// String.format without a locale uses the device default, so the decimal separator can
		// differ from "." on some locales.
		gwc_myorder_goodsprice.setText("结算总金额：¥" + String.format("%.2f", totalprice));

	}
}
