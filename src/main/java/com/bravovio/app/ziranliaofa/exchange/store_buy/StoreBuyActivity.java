/*
 * Runs a product purchase screen: on start a background thread posts the user id and goods id to
 * the confirmOrder endpoint, and the reply comes back through the main-thread handler to fill in
 * the name, prices, images and attribute grids. The handler's message codes are the only path from
 * worker threads to the views. The user then sets a quantity, picks attributes (recorded in arrt
 * through select), and chooses either the default address or a new one built from the
 * province/city/district wheels in a popup. Confirming builds myparams. A new address is posted
 * first and its returned address_id is appended before the order is posted. A successful order
 * reply opens OrderPaymentActivity.
 */
package com.bravovio.app.ziranliaofa.exchange.store_buy;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;
import cn.melnozo.nettool.LoadBitmapByBitmapUtils;

import com.torlania.cascade.activity.BaseActivity;
import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.city.sqldb.MyDBManager;
import com.bravovio.app.ziranliaofa.exchange.store_buy.Store_GrideViewAdapter.OnAdapterHandleListener;
import com.bravovio.app.ziranliaofa.order.payment.OrderPaymentActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.myview.InternetName;
import com.myview.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, wheel-change listener and attribute-adapter callback, so
 * onClick, onChanged and select all work on the same shared fields.
 */
public class StoreBuyActivity extends BaseActivity implements OnClickListener,
		OnWheelChangedListener, OnAdapterHandleListener {

	private TextView store_buy_tv_back;
	private ViewPager store_buy_vp;
	/**
	 * Read by the auto-advance thread started in setview; onDestroy clears it so that thread's
	 * loop ends.
	 */
	private boolean isLoop = true;
	private List<ImageView> imageViewList;
	private LinearLayout groupView;
	private TextView store_buy_pro_tv_intro, store_buy_pro_tv_name;
	private TextView store_buy_tv_price;
	int[] imageResIDs;
	private ImageView store_buy_right_img;
	private ImageView store_buy_shift_left_img;
	private MyApplication myApplication;
	private String user_id;
	private String dataString;
	private JSONObject jsonObject;
	private String detailedaddressString;
	private HashMap<String, Object> hashmap = new HashMap<String, Object>();
	private ArrayList<NameValuePair> adddataparams;
	private StoreBuyInfoJson storeBuyInfoJson;
	private TextView sbfs_tv3;
	private TextView store_buy_express_free1, store_buy_grade, goodsprice;
	private EditText store_buy_iv_detailed_tel;
	private EditText store_buy_iv_detailed_address1;
	private ArrayList<NameValuePair> newaddressparams;
	private List<NameValuePair> params;
	private RadioButton shipping_address;
	private RadioButton store_buy_shipping_address;
	private EditText store_buy_iv_shipping_address;
	// 显示选择的城市地址信息
	private TextView shipping_city_address;
	private PopupWindow popupWindow;
	private View popupWindow_view;
	private RadioGroup shipping_addressGroup;
	private LinearLayout store_buy_ll_newbuild_address;
	private TextView mBtnConfirm;
	/**
	 * Order parameters rebuilt on every confirm click; newaddressjsonobject appends address_id to
	 * this same list before orderensure posts it, so the list must exist before the address reply
	 * arrives.
	 */
	private List<NameValuePair> myparams;

	// 要求提交服务器 存新增收货人地址
	private String newrecieveraddressURL = new StringBuilder(
			InternetName.InternetName() + "index.php/App/user/addAddress")
			.toString();
	// 获取商品信息的URL
	private final String goodsviewURL = new StringBuilder(
			InternetName.InternetName()
					+ "index.php/App/Shopping/confirmOrder").toString();
	// 想要提交服务器的URL
	private final String storebuyURL = new StringBuilder(
			InternetName.InternetName() + "index.php/App/Shopping/creatOrder")
			.toString();

	/**
	 * Created with no looper argument, so messages are handled on the thread that built the
	 * activity. Codes: 0 network error toast, 1 product JSON, 2 build image pager, 3 next page, 4
	 * previous page, 6 order reply, 7 new-address reply.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(StoreBuyActivity.this, "网络错误", Toast.LENGTH_LONG)
						.show();
				break;
			case 1:
				Log.i("购买页面返回数据", msg.obj.toString());
				// 获取网络获取过来的数据，并把数据转换为变量便于显示
				myjson(msg.obj.toString());
				break;
			case 2:
				// 加载图片
				addimg();
				break;
			// 发送维护机制
			case 3:
				// Wraps forward: with 3 images and the current item at 2, the pager goes back to
				// 0, otherwise it moves one step on.
				if (store_buy_vp.getCurrentItem() == imageViewList.size() - 1) {
					store_buy_vp.setCurrentItem(0);
				} else {
					store_buy_vp.setCurrentItem(store_buy_vp.getCurrentItem() + 1);
					Log.i("发送机制", store_buy_vp.getCurrentItem() + "加"
							+ imageResIDs.length);
				}
				break;
			case 4:
				// Steps back one page with no wrap to the last image; the right arrow sends this
				// code, and the left arrow and the timer send 3.
				store_buy_vp.setCurrentItem(store_buy_vp.getCurrentItem() - 1);
				break;
			case 6:
				// 把数据传递给方法处理调用跳转到支付界面
				Log.i("creatOrder", " creatOrder----------" + msg.obj.toString());
				creatOrder(msg.obj.toString());
				break;
			case 7:
				// 新地址提交结果，成功后提交订单
				newaddressjsonobject(msg.obj.toString());
				break;

			}

		};
	};
	private JSONObject addressjsonobject;
	private String a_id;
	private Button store_buy_size_1, store_buy_size_2, store_buy_size_3;
	private View store_buy_size_4;
	private Button store_buy_size_5;
	private EditText store_buy_numbers;
	/**
	 * Last quantity computed by the plus/minus buttons; it keeps its value between clicks and is
	 * reused when the quantity field is empty.
	 */
	private int data;
	private RadioGroup colorradioGroup;
	private String attrid;
	/* 省 */
	private WheelView mViewProvince;
	/* 市 */
	private WheelView mViewCity;
	/* 区 */
	private WheelView mViewDistrict;
	/**
	 * District name currently selected on the third wheel; set only by updateCounty.
	 */
	private String mViewDistrictName;
	/** 将要提交给后台的商品属性的字符串类型 */
	private String goods_attr = null;
	/** 将要提交给后台的商品属性与之id对应的Map 集合 */
	private Map<String, String> arrt = new HashMap<String, String>();

	private MyDBManager myDBManager = new MyDBManager(this);
	/** 原总价 */
	float totalPrice = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, otherwise the window feature can no longer be
		// requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_buy);

		// 获取商品id
		getdata();

		// Must run before setUpData, which configures wheels that findid looks up inside the popup
		// layout.
		findid();

		// 设置省市区的json数据
		setUpData();
		// 网络获取数据
		initview();

		store_buy_tv_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private String goods_id;

	/**
	 * 功能：获取商品id
	 */
	private void getdata() {
		// Null when the launching intent carries no goods_id extra; it is then sent to the server
		// unchanged.
		goods_id = getIntent().getStringExtra("goods_id");
		Log.i("商品", "goods_id=" + goods_id);
	}

	/***
	 * 功能：修改地址返回的数据
	 * 
	 * @param jsonString
	 */
	protected void newaddressjsonobject(String jsonString) {
		try {

			// Only a status of "200" continues to the order post, using data.address_id from the
			// reply; any other status, or a JSON error, ends the flow silently with no order
			// created.
			addressjsonobject = new JSONObject(jsonString);
			if (addressjsonobject.getString("status").equals("200")) {
				// 新地址添加成功，可以执行后续操作
				myparams.add(new BasicNameValuePair("address_id", addressjsonobject.getJSONObject("data").getString("address_id")));
				orderensure();
			}

		} catch (JSONException e) {

			e.printStackTrace();

		}

	}

	/**
	 * 创建订单
	 * 
	 * @param jsonString
	 */
	protected void creatOrder(String jsonString) {
		try {
			// Navigates only on status "200"; all six fields are read from data.order, so if any
			// one is missing a JSONException skips the navigation entirely.
			JSONObject returndata = new JSONObject(jsonString);
			// 当返回的各种msg为200时，说明返回的是购买订单确认返回的数据
			if (returndata.getString("status").equals("200")) {

				// 调跳转方法，跳转到付款的界面
				Intent intent = new Intent(this.getApplicationContext(),
						OrderPaymentActivity.class);
				Bundle bundle = new Bundle();// 实例化一个Bundle
				bundle.putString("goods_name", returndata.getJSONObject("data")
						.getJSONObject("order").getString("goods_name"));
				bundle.putString("order_amount", returndata
						.getJSONObject("data").getJSONObject("order")
						.getString("order_amount"));
				bundle.putString("order_sn",
						returndata.getJSONObject("data").getJSONObject("order")
								.getString("order_sn"));

				bundle.putString("order_time", returndata
						.getJSONObject("data").getJSONObject("order")
						.getString("order_time"));

				bundle.putString("s_id",
						returndata.getJSONObject("data").getJSONObject("order")
								.getString("s_id"));

				bundle.putString("suppliers_name", returndata
						.getJSONObject("data").getJSONObject("order")
						.getString("suppliers_name"));

				intent.putExtras(bundle);
				// 找到要到的Activitys进行跳转
				startActivity(intent);
			}

		} catch (JSONException e) {

			e.printStackTrace();

		}

	}

	// 设置地址Json数据
	private void setUpData() {

		// 解析地址Json数据
		initProvinceDatas();
		// Depends on initProvinceDatas having filled mProvinceDatas; the cascade below then fills
		// the city and district wheels so all three selected names are set before the popup is
		// ever shown.
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this,
				mProvinceDatas));
		Log.i("城市", "mProvinceDatas-------------111" + mProvinceDatas.toString());
		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);

		updateCities();

		updateAreas();
	}

	private void updateCities() {

		int pCurrent = mViewProvince.getCurrentItem();
		Log.i("城市", "pCurrent---------------" + pCurrent);
		// Uses the wheel index directly as an array index, so the adapter and mProvinceDatas must
		// stay the same array.
		mCurrentProviceName = mProvinceDatas[pCurrent];
		Log.i("城市", "mCurrentProviceName---------------" + mCurrentProviceName);
		initcitiesDatas(mCurrentProviceName);
		// A one-entry placeholder keeps the wheel adapter valid and keeps index 0 readable in
		// updateAreas when a province has no cities.
		if (mcitysDatas == null) {
			mcitysDatas = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, mcitysDatas));
		// Resets to the first city, because the old index may be past the end of the new
		// province's list.
		mViewCity.setCurrentItem(0);
		updateAreas();
	}

	private void updateAreas() {
		int pCurrent = mViewCity.getCurrentItem();
		mCurrentCityName = mcitysDatas[pCurrent];
		initcountysDatas(mCurrentCityName);
		if (mCountyDatas == null) {
			// Same placeholder as for cities, so that updateCounty can always read index 0.
			mCountyDatas = new String[] { "" };
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this,
				mCountyDatas));
		mViewDistrict.setCurrentItem(0);

		updateCounty();
	}

	private void updateCounty() {
		int pCurrent = mViewDistrict.getCurrentItem();
		mViewDistrictName = mCountyDatas[pCurrent];

	}

	/**
	 * 功能：图片自动循环方法，子线程定时发送消息给handler让它进行切换图片的维护操作
	 */
	private void setview() {
		// Each call starts another thread. The flag is checked only after the 5-second sleep, so
		// one more code-3 message can still be posted after onDestroy clears it.
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (isLoop) {
					SystemClock.sleep(5000);
					handler.sendEmptyMessage(3);
				}
			}
		}).start();

	}

	/**
	 * 加载商品信息线程
	 */
	private void initview() {
		// 开启子线程查询网络获取数据
		new Thread(new Runnable() {
			@Override
			public void run() {

				// The request is sent only for a logged-in user with a non-empty id; otherwise no
				// message is posted and the screen stays unfilled.
				try {
					myApplication = (MyApplication) getApplication();
					User_Login_Info uli = myApplication.getLogin_Info();
					if (uli.getUser_id() != null) {
						user_id = uli.getUser_id();

						if (!user_id.equals("")) {
							adddataparams = new ArrayList<NameValuePair>();
							adddataparams.add(new BasicNameValuePair("user_id",
									user_id));
							adddataparams.add(new BasicNameValuePair(
									"goods_id", goods_id));

							dataString = HttpUtils.requestFromHttpPost(
									goodsviewURL, adddataparams);
							Message message = new Message();
							// A null reply, or one equal to "0", is reported as code 0 (network
							// error); anything else goes to myjson as code 1.
							if (dataString != null) {
								if (dataString == "0") {
									// 网络异常
									message.what = 0;
								} else {
									// 网络获取到的数据
									message.what = 1;
									message.obj = dataString;
								}
							} else {
								message.what = 0;
							}
							handler.sendMessage(message);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/***
	 * 功能：处理网络获取到的数据，加载商品的图片和标题和简介
	 * 
	 * @param jsonString
	 */
	protected void myjson(String jsonString) {

		if (dataString == "0") {
			Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_LONG)
					.show();
		} else {
			Log.i("mEditText", "mEditText=");
			try {
				jsonObject = new JSONObject(jsonString);
				Log.i("jsonObject", "dataString2=" + jsonString);
				// Everything below needs status "200" and a data.goods_info object; a parse
				// failure is only logged.
				if (jsonObject.getString("status").equals("200")) {
					JSONObject jsonoinfo = jsonObject.getJSONObject("data")
							.getJSONObject("goods_info");
					Log.i("jsonoinfo", "778");
					storeBuyInfoJson = new StoreBuyInfoJson(jsonoinfo);
					// Fields are filled and the image pager is requested only when goods_name is
					// present; the attribute grids below are built either way.
					if (storeBuyInfoJson.getGoods_name() != null) {
						Log.i("这里有数据啊", storeBuyInfoJson.getGoods_name()
								.toString()
								+ "DFSE");
						store_buy_pro_tv_name.setText(storeBuyInfoJson
								.getGoods_name());
						store_buy_pro_tv_intro.setText(storeBuyInfoJson
								.getGoods_introduce());
						store_buy_tv_price.setText(storeBuyInfoJson
								.getShop_price());
						goodsprice.setText(storeBuyInfoJson.getShop_price());
						sbfs_tv3.setText("零售价："
								+ storeBuyInfoJson.getMarket_price());
						sbfs_tv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 加横线
						store_buy_express_free1.setText("月销"
								+ storeBuyInfoJson.getSale_count() + "笔");

						// Posts code 2 rather than calling addimg directly, so the pager is built
						// after this message finishes and storeBuyInfoJson is already set.
						Message message = new Message();
						message.what = 2;
						handler.sendMessage(message);
						detailedaddressString = storeBuyInfoJson
								.getDetailedaddressString();
						// The default address appears on the radio button only when the reply has
						// one; startthread later needs this value to be non-null to order against
						// the existing address.
						if (detailedaddressString != null) {
							store_buy_shipping_address
									.setText(storeBuyInfoJson
											.getDetailedaddressString());
						}
					}
					Log.i("storeBuyInfoJsonlist", "storeBuyInfoJsonlist----------"
							+ storeBuyInfoJson.getGoods_choice_attr());
					if (storeBuyInfoJson.getGoods_choice_attr() != null) {

						// 动态添加类似于行政区域的网络商品属性视图
						addnetworkview();
					}

				}
			} catch (JSONException e) {
				Log.i("JSONException", e.getMessage() + "");
			}
		}

	}

	// 动态添加类似于行政区域的网络商品属性视图
	private void addnetworkview() {
		// Adds a title TextView and a 4-column NoScrollGridView for each attribute group. Each
		// adapter gets the whole list, its group index i and this activity, so select later
		// receives that index as sign. Views are appended without clearing groupView.
		List<GoodsChoiceAttrBean> goods_choice_attr = new ArrayList<GoodsChoiceAttrBean>();
		goods_choice_attr = storeBuyInfoJson.getGoods_choice_attr();
		Log.i("goods_choice_attr", "goods_choice_attr-=====-=-=-goods_choice_attr");
		groupView = (LinearLayout) findViewById(R.id.store_buy_Grideview_Layout);
		if (goods_choice_attr.equals("")) {
			groupView.setVisibility(View.GONE);
		} else {

			for (int i = 0; i < goods_choice_attr.size(); i++) {
				Log.i("购买页面返回数据大小", goods_choice_attr.size() + "niahsahfkaj");
				LinearLayout layout = new LinearLayout(
						this.getApplicationContext());
				layout.setOrientation(LinearLayout.VERTICAL);
				LayoutParams layoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layout.setLayoutParams(layoutParams);
				TextView store_buy_grideview_tvs = new TextView(
						this.getApplicationContext());
				store_buy_grideview_tvs.setText(goods_choice_attr.get(i)
						.getAttr_name());
				NoScrollGridView store_buy_gridview = new NoScrollGridView(
						this.getApplicationContext());
				store_buy_gridview.setNumColumns(4);
				store_buy_gridview.setVerticalSpacing(10);
				store_buy_gridview.setPadding(20, 5, 10, 5);
				store_buy_gridview.setHorizontalSpacing(10);

				// The adapter keeps this activity as its listener; a tap in group i reports the
				// tapped cell's position together with i.
				Store_GrideViewAdapter grideViewAdapter = new Store_GrideViewAdapter(
						this.getApplicationContext(), goods_choice_attr, i,
						this);

				Log.i("goods_choice_attr", "goods_choice_attr.get(i).getAttr_id()---------"
								+ goods_choice_attr.get(i).getSub_attr());
				store_buy_gridview.setAdapter(grideViewAdapter);

				groupView.addView(store_buy_grideview_tvs);
				groupView.addView(store_buy_gridview);

			}
		}

	}

	// 加载图片
	private void addimg() {
		// Builds one ImageView per URL from getJsonList, hands each one to
		// LoadBitmapByBitmapUtils, then wraps the list in MyAdapter and starts the auto-advance
		// timer.
		imageViewList = new ArrayList<ImageView>();
		imageResIDs = getImageResIDs();
		// 添加显示的图片

		List<String> imageViewURL = storeBuyInfoJson.getJsonList();
		Log.i("运行", "imageViewList = new ArrayList<ImageView>();");
		for (int i = 0; i < imageViewURL.size(); i++) {
			String imgURL = imageViewURL.get(i);
			Log.i("运行", imgURL.toString());
			ImageView iv;
			iv = new ImageView(this);
			LoadBitmapByBitmapUtils.loadBitmap(getApplicationContext(), iv,
					imgURL);
			imageViewList.add(iv);

		}
		MyAdapter storebuyadapter = new MyAdapter(imageViewList);
		store_buy_vp.setAdapter(storebuyadapter);
		// 图片自动循环
		setview();
	}

	private int[] getImageResIDs() {

		// Always returns an empty array.
		return new int[0];
	}

	// 为了启动页面获取控件的id
	private void findid() {
		store_buy_iv_detailed_tel = (EditText) findViewById(R.id.store_buy_iv_detailed_tel);
		store_buy_iv_detailed_address1 = (EditText) findViewById(R.id.store_buy_iv_detailed_address1);
		sbfs_tv3 = (TextView) findViewById(R.id.sbfs_tv3);
		store_buy_express_free1 = (TextView) findViewById(R.id.store_buy_express_free1);
		store_buy_vp = (ViewPager) findViewById(R.id.store_buy_vp);
		store_buy_tv_back = (TextView) findViewById(R.id.store_buy_tv_back);
		store_buy_shift_left_img = (ImageView) findViewById(R.id.store_buy_left_img);

		store_buy_shift_left_img.setOnClickListener(this);

		store_buy_pro_tv_intro = (TextView) findViewById(R.id.store_buy_pro_tv_intro);
		store_buy_pro_tv_name = (TextView) findViewById(R.id.store_buy_pro_tv_name);
		store_buy_tv_price = (TextView) findViewById(R.id.store_buy_tv_price);
		store_buy_right_img = (ImageView) findViewById(R.id.store_buy_right_img);
		store_buy_right_img.setOnClickListener(this);
		goodsprice = (TextView) findViewById(R.id.store_buy_goodsprice);

		store_buy_shipping_address = (RadioButton) findViewById(R.id.store_buy_shipping_address);

		// 商品数量的加减号
		findViewById(R.id.store_buy_numbers_subtract).setOnClickListener(this);
		store_buy_numbers = (EditText) findViewById(R.id.store_buy_numbers);
		findViewById(R.id.store_buy_numbers_add).setOnClickListener(this);

		// 收货人以及详细信息
		store_buy_iv_shipping_address = (EditText) findViewById(R.id.store_buy_iv_shipping_address);

		store_buy_iv_shipping_address.setOnClickListener(this);

		// 确认订单按钮
		findViewById(R.id.store_buy_ensure_order).setOnClickListener(this);

		// 加载显示收货地址信息
		findViewById(R.id.store_buy_iv_shipping_city_address)
				.setOnClickListener(this);
		shipping_city_address = (TextView) findViewById(R.id.store_buy_iv_shipping_city_address);

		// Inflated once with no parent and reused for every popup, so wheel selections persist
		// between openings.
		popupWindow_view = getLayoutInflater().inflate(R.layout.cityspopwindows,
				null, false);
		mViewProvince = (WheelView) popupWindow_view
				.findViewById(R.id.id_province);
		mViewCity = (WheelView) popupWindow_view.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) popupWindow_view
				.findViewById(R.id.id_district);
		mBtnConfirm = (TextView) popupWindow_view.findViewById(R.id.reciever_address_tv_finsh);

		mViewProvince.addChangingListener(this);
		mViewCity.addChangingListener(this);
		mViewDistrict.addChangingListener(this);
		mBtnConfirm.setOnClickListener(this);
		shipping_address = (RadioButton) findViewById(R.id.store_buy_add_shipping_address);
		// 新增收货地址修改
		store_buy_ll_newbuild_address = (LinearLayout) findViewById(R.id.store_buy_ll_newbuild_address);
		shipping_addressGroup = (RadioGroup) findViewById(R.id.myRadioGroup);
		// Shows the new-address form only while the "add address" button is checked; the
		// default-address button hides it.
		shipping_addressGroup
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == store_buy_shipping_address.getId()) {
							store_buy_ll_newbuild_address
									.setVisibility(View.GONE);
						} else if (checkedId == shipping_address.getId()) {
							store_buy_ll_newbuild_address
									.setVisibility(View.VISIBLE);

						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reciever_address_tv_finsh:
			showSelectedResult();
			popupWindow.dismiss();
			break;
		case R.id.store_buy_left_img:
			// The arrows do nothing until addimg has built the image list.
			if (imageViewList == null) {
			} else {
				handler.sendEmptyMessage(3);
			}
			break;
		case R.id.store_buy_right_img:
			if (imageViewList == null) {
			} else {
				handler.sendEmptyMessage(4);
			}
			break;
		case R.id.store_buy_numbers_subtract:// 商品数量减号处理
			// Quantity changes wait for the product data, because the total needs its shop price.
			if (storeBuyInfoJson == null) {
				break;
			}
			// data递减
			if (store_buy_numbers != null) {
				String str = store_buy_numbers.getText().toString();
				if (str != null && str.length() > 0) {
					// Example: the field shows "3", so data becomes 2, the field shows "2", and
					// with a shop price of 19.9 the total shows 39.8. From "1", data becomes 0,
					// the field resets to "1", and the total is left unchanged. Non-numeric text
					// makes parseInt throw.
					data = Integer.parseInt(str) - 1;

					if (data == 0) {
						store_buy_numbers.setText("1");
						break;
					}
				}
			}
			store_buy_numbers.setText(data + "");
			String allgoodsprices = String.valueOf(data);
			// The total is a float product shown through Float's string form, for example 2 × 19.9
			// gives "39.8".
			totalPrice = Float.parseFloat(allgoodsprices)
					* Float.parseFloat(storeBuyInfoJson.getShop_price());
			goodsprice.setText(totalPrice + "");
			break;
		case R.id.store_buy_numbers_add:// 商品数量加号处理
			if (storeBuyInfoJson == null) {
				break;
			}
			// data+1
			if (store_buy_numbers != null) {
				String str = store_buy_numbers.getText().toString();
				if (str != null && str.length() > 0) {
					// Example: "3" becomes 4. If the field is empty, the previous data value is
					// shown and priced again.
					data = Integer.parseInt(str) + 1;
				}
			}
			store_buy_numbers.setText(data + "");
			String allgoodsprice = String.valueOf(data);
			totalPrice = Float.parseFloat(allgoodsprice)
					* Float.parseFloat(storeBuyInfoJson.getShop_price());
			goodsprice.setText(totalPrice + "");
			break;
		case R.id.store_buy_iv_shipping_city_address:
			getPopupWindow();
			break;
		case R.id.store_buy_ensure_order:
			// 确认订单
			if (storeBuyInfoJson == null) {
				break;
			}
			// A new list on each confirm click, so an address_id appended by an earlier attempt is
			// not carried into this one.
			myparams = new ArrayList<NameValuePair>();
			String numbers = store_buy_numbers.getText().toString();
			String sprice = storeBuyInfoJson.getShop_price();
			Log.i("myparams", "numbers=" + numbers);
			myparams.add(new BasicNameValuePair("buy_number", numbers));
			myparams.add(new BasicNameValuePair("goods_price", sprice));
			myparams.add(new BasicNameValuePair("goods_id", storeBuyInfoJson
					.getGoods_id()));
			myparams.add(new BasicNameValuePair("goods_sn", storeBuyInfoJson
					.getGoods_sn()));
			Log.i("myparams", "getGoods_id=" + storeBuyInfoJson.getGoods_id());
			myparams.add(new BasicNameValuePair("goods_name", storeBuyInfoJson
					.getGoods_name()));
			Log.i("myparams", "goods_name=" + storeBuyInfoJson.getGoods_name());
			myparams.add(new BasicNameValuePair("user_id", user_id));
			Log.i("myparams", "myparams=" + myparams.toString());
			if (myparams.isEmpty()) {
				return;
			} else {
				Log.i("storeBuyInfoJson",
						"storeBuyInfoJson.getGoods_choice_attr()----"
								+ storeBuyInfoJson.getGoods_choice_attr()
										.toString());
				// When the product has attribute groups, exactly one choice per group must be
				// recorded in arrt before the order can go ahead.
				if (storeBuyInfoJson.getGoods_choice_attr().size() > 0) {
					// 能获取到代表是有该属性

					Log.i("storeBuyInfoJson",
							"storeBuyInfoJson----"
									+ storeBuyInfoJson.getGoods_choice_attr());
					// Either no choice at all, or fewer choices than groups (select replaces per
					// attr_id), shows the prompt and stops the order.
					if (arrt.size() == 0) {
						// 判断是否选完商品属性 没选完不能通过
						Log.i("storeBuyInfoJson", "storeBuyInfoJson1----"
								+ storeBuyInfoJson.getGoods_choice_attr());
						Toast.makeText(this, "请输入商品属性", Toast.LENGTH_SHORT)
								.show();
						break;
					} else if (arrt.size() != storeBuyInfoJson
							.getGoods_choice_attr().size()) {
						// 判断是否选完商品属性 没选完不能通过
						Log.i("storeBuyInfoJson", "storeBuyInfoJson2----"
								+ storeBuyInfoJson.getGoods_choice_attr());
						Toast.makeText(this, "请输入商品属性", Toast.LENGTH_SHORT)
								.show();
						break;
					}

					// Joins pairs as "attrId,aId" separated by "#", and the trailing "#" is
					// removed; for example {12=45, 13=50} gives "12,45#13,50", with pair order
					// following HashMap iteration.
					StringBuilder stringBuilder = new StringBuilder();
					Iterator<String> iter = arrt.keySet().iterator();
					while (iter.hasNext()) {
						String key = iter.next();
						String val = arrt.get(key);// 得到每个key多对用value的值
						stringBuilder.append(key).append(",").append(val)
								.append("#");
					}
					goods_attr = stringBuilder.deleteCharAt(
							stringBuilder.length() - 1).toString();
					Log.i("goods_attr", "goods_attr" + goods_attr);

					myparams.add(new BasicNameValuePair("goods_attr",
							goods_attr));
					Log.i("myparams", "myparams=" + myparams.toString());
					// 提交数据
					startthread();

				} else {
					Log.i("myparams", "myparams=" + myparams.toString());
					// 提交数据
					startthread();
				}

			}

			break;
		}
	}

	/**
	 * 功能：显示选择的省市区
	 */
	private void showSelectedResult() {

		// Shows the three wheel selections comma-separated; they are updated on every wheel
		// change, not only on confirm.
		shipping_city_address.setText(mCurrentProviceName + "," + mCurrentCityName
				+ "," + mViewDistrictName);
	}

	/***
	 * 功能：加载PopuptWindow
	 */
	private void getPopupWindow() {
		// Acts as a toggle: if a popup exists it is dismissed (the dismiss listener nulls it),
		// otherwise a new one is created and shown.
		if (popupWindow != null) {
			popupWindow.dismiss();
		} else {
			initPopuptWindow();
		}
	}

	/***
	 * 功能：PopuptWindow配置
	 */
	private void initPopuptWindow() {

		// Focusable, so it takes touch and key events while it is shown.
		popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);

		popupWindow.showAtLocation(
				(View)findViewById(R.id.store_buy_ensure_order),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		// Dims the activity window to 0.7 alpha while the popup is open; both dismiss paths below
		// restore it to 1.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.7f;
		getWindow().setAttributes(params);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow = null;
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1f;
				getWindow().setAttributes(params);
			}
		});

		// Any touch on the popup's own view closes it. Returning false lets the wheels and the
		// confirm text still receive the event.
		popupWindow_view.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
					WindowManager.LayoutParams params = getWindow().getAttributes();
					params.alpha = 1f;
					getWindow().setAttributes(params);
				}
				return false;
			}
		});
	}

	/**
	 * 检查收货地址后提交购买的订单，新增地址时先提交地址
	 */
	private void startthread() {
		
		// Three paths: a new address is validated and posted first; the default address goes
		// straight to the order; with neither button checked the user is prompted.
		if (shipping_address.isChecked()) {
			// 获取输入的数据
			String consignee = store_buy_iv_shipping_address.getText()
					.toString();
			String tel = store_buy_iv_detailed_tel.getText().toString();
			// Turns the displayed province, city and district names into the values sent to the
			// server through the lookup maps. If the popup was never used, these are the initial
			// wheel selections from setUpData.
			String province = mProvince.get(mCurrentProviceName);
			String city = mCitisDatasMap.get(mCurrentCityName);
			String district = mCountysDatasMap.get(mViewDistrictName);
			String address_details = store_buy_iv_detailed_address1.getText()
					.toString();
			newaddressparams = new ArrayList<NameValuePair>();
			// Checked in order consignee name, detailed address, then phone; only the first empty
			// field is reported.
			if (!TextUtils.isEmpty(store_buy_iv_shipping_address.getText())) {
				if (!TextUtils
						.isEmpty(store_buy_iv_detailed_address1.getText())) {
					if (!TextUtils.isEmpty(store_buy_iv_detailed_tel.getText())) {

						newaddressparams
								.add(new BasicNameValuePair("user_id", user_id));
						newaddressparams
								.add(new BasicNameValuePair("consignee",
										consignee));
						newaddressparams.add(new BasicNameValuePair("province",
								province));
						newaddressparams.add(new BasicNameValuePair("city",
								city));
						newaddressparams.add(new BasicNameValuePair("district",
								district));
						newaddressparams.add(new BasicNameValuePair(
								"address_details", address_details));
						newaddressparams.add(new BasicNameValuePair("tel", tel));
						Log.i("newaddressparams", "params--------" + params);
						threadPost();
					} else {
						Toast.makeText(this, "请输入收货人电话号码",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, "请输入收货人详细地址",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (store_buy_shipping_address.isChecked()) {
			// With the default address chosen but none supplied by the product reply, nothing is
			// sent and no message is shown.
			if (detailedaddressString != null) {
				orderensure();
			}
		} else {
			Toast.makeText(this, "请输入收货地址", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * 功能：开启子线程执行网络请求——提交购买的订单
	 */
	private void orderensure() {
		// Posts myparams to creatOrder on a worker thread; a null or "0" reply maps to code 0, and
		// any other reply goes to creatOrder as code 6.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Log.i("myparams",
							"myparams.size()=" + String.valueOf(myparams.size()));
					Log.i("myparams", "storebuyURL=======" + storebuyURL);
					String returnpostdata = HttpUtils.requestFromHttpPost(
							storebuyURL, myparams);
					Message mymessage = new Message();
					if (returnpostdata != null) {
						if (returnpostdata == "0") {
							// 网络异常
							mymessage.what = 0;
						} else {
							mymessage.what = 6;
							mymessage.obj = returnpostdata;
						}
					} else {
						mymessage.what = 0;
					}
					handler.sendMessage(mymessage);
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("运行", "BasicInformationText=111");
				}
			}
		}).start();
	}

	/**
	 * 功能：要求提交服务器 存新增收货人地址
	 */
	private void threadPost() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Posts the new-address fields; its reply returns as code 7, and
				// newaddressjsonobject then starts the order post if it succeeded.
				String addressString = HttpUtils.requestFromHttpPost(
						newrecieveraddressURL, newaddressparams);
				Message message = new Message();
				if (addressString != null) {
					if (addressString == "0") {
						// 网络异常
						message.what = 0;
					} else {
						message.what = 7;
						message.obj = addressString;
					}
				} else {
					message.what = 0;
				}
				handler.sendMessage(message);
			}
		}).start();

	}

	/**
	 * 功能：滚动条滚动后切换显示
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Each wheel refreshes only the levels below it: province → cities → areas → county name,
		// through the update chain.
		if (wheel == mViewProvince) {

			updateCities();
		} else if (wheel == mViewCity) {

			updateAreas();

		} else if (wheel == mViewDistrict) {
			updateCounty();
		}

	}

	@Override
	protected void onDestroy() {
		// 结束图片自动循环
		isLoop = false;
		super.onDestroy();
	}

	@Override
	public void select(int position, List<GoodsChoiceAttrBean> data, int sign) {

		// sign is the group index given to that group's adapter in addnetworkview, and position is
		// the tapped sub-attribute. Example: tapping position 1 in group 0 stores attr_id → the
		// a_id of that sub-attribute, replacing any earlier choice for the same attr_id.
		a_id = data.get(sign).getSub_attr().get(position).getA_id();
		attrid = data.get(sign).getAttr_id();
		arrt.put(attrid, a_id);// key 存入 每个属性的id，value存入 属性id对应的a_id
		Log.i("goods_attr", "goods_attr---------" + arrt.toString());

	}

}
