/*
 * Shows one user's profile screen as three swipeable cards (person, product, review), switched by
 * a ViewPager or by three top buttons. onCreate reads user_id from the launching intent, binds the
 * views, builds the cards and starts three background POST requests, each sending user_id. Each
 * worker thread stores its raw reply in its own field and posts a Message to the main-thread
 * handler: the code names which reply arrived, and code 0 means the reply was the string "0". Only
 * the code-1 reply is parsed, into the name, signature, score text, star image and avatar. Swipes
 * and button taps both end in ChangePage, which highlights the current page's button.
 */
package com.bravovio.app.ziranliaofa.exchange.personage;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;
import cn.melnozo.nettool.LoadBitmapByBitmapUtils;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.adapter.ViewPagerAdapter;
import com.bravovio.app.ziranliaofa.myview.HorizontalListView;
import com.bravovio.app.ziranliaofa.myview.HorizontalListViewAdapter;
import com.myview.InternetName;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the three top buttons and the return area; page changes are
 * handled by the inner huadong class.
 */
@SuppressWarnings("deprecation")
public class main_personage extends Activity implements View.OnClickListener {
	/**
	 * Holds the three cards in the order ChuShiHuaKaPian adds them: 0 person, 1 product, 2 review.
	 */
	private ViewPager homepageviewPager;
	private Button btn_product;
	private Button btn_personage;
	private Button btn_store;
	private RelativeLayout main_personage_return;

	private ImageView main_personage_iv_header_img;// 头像 个人头像
	private TextView main_personage_tv_name;// 姓名 个人姓名
	private TextView main_personage_tv_signature;// 签名 个人签名
	private TextView main_personage_tv_score_nums;// 评分 流发评分
	private ImageView main_personage_start;// 根据评分变化的星星

	private ImageView main_personage_img_one_1;
	private ImageView main_personage_img_one_2;
	private ImageView main_personage_img_one_3;
	private ImageView main_personage_img_one_4;// 第一行证书
	private ImageView main_personage_img_two_1;
	private ImageView main_personage_img_two_2;
	private ImageView main_personage_img_two_3;
	private ImageView main_personage_img_two_4;// 第二行证书
	private TextView et_Experience_introduction;// 工程简介
	private TextView et_Experience_area;// 服务区域
	// ------------------------------------------------

	private ImageView image_product1;
	private ImageView image_product2;
	private ImageView image_product3;
	private ImageView previewImg;
	private ListView review_listview;
	private HorizontalListView hListView;
	private HorizontalListViewAdapter hListViewAdapter;
	private List<String> listss = new ArrayList<String>();
	private String basicdata;

	// 数据手要变量
	private String user_id;

	// 接收返回的字符串，报错时返回0
	private String dataString;
	/**
	 * Each of these is written by exactly one request thread and matches one handler code:
	 * dataString2 is 2, dataString3 is 3, dataString4 is 4.
	 */
	private String dataString2;
	private String dataString3;
	private String dataString4;// 评论中所需

	private JSONObject jsonObject;
	private JSONObject jsonObjectbasic;

	/**
	 * Taken from TysDetail "score" and passed to switchstart to choose the star image.
	 */
	private int score;

	/**
	 * Each endpoint is the base string from InternetName.InternetName() plus a fixed path, built
	 * once when the activity instance is created.
	 */
	private String PATHTysTop = InternetName.InternetName()
			+ "index.php/App/user/getTysDetail";
	private String getTysBasic = InternetName.InternetName()
			+ "index.php/App/user/getTysBasic";
	private String PATHGoods = InternetName.InternetName()// 获取用户商品
			+ "index.php/App/user/getTysGoods";

	private String PATHGoodsComment = InternetName.InternetName()
			+ "index.php/App/user/getTysGoodsComment";

	/**
	 * Insertion order here defines the page index used by setCurrentItem and ChangePage.
	 */
	List<View> views = new ArrayList<View>();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before listenerid, because findViewById searches only the layout set here.
		setContentView(R.layout.main_personage);

		// 接收userid
		Bundle bundle = this.getIntent().getExtras();
		// The launching intent must carry extras, since getExtras returns null when there are
		// none; this user_id is the only POST parameter of every request.
		user_id = bundle.getString("user_id");

		// 调用初始化id函数
		listenerid();

		// Fills views before the adapter is built, so the adapter receives all three pages.
		ChuShiHuaKaPian();// 初始化卡片
		ViewPagerAdapter header_adapter = new ViewPagerAdapter(views);
		homepageviewPager.setAdapter(header_adapter);
		homepageviewPager.setCurrentItem(0);
		// The listener is attached after setCurrentItem(0), so that first selection does not reach
		// ChangePage.
		homepageviewPager.setOnPageChangeListener(new huadong());
		// -----下面3步为获取数据-----------------------
		TysTop();
		// The three requests run on separate threads at the same time, so their replies can reach
		// the handler in any order.
		TySPersonsge();
		PATHGoods();

	}

	/**
	 * Runs on the main thread through the handler, so it may update views; it expects status "200"
	 * and data.TysDetail with name, signature, score_nums, score and headurl.
	 */
	protected void myJsonTysTop(String str) {// 解析json

		try {
			jsonObject = new JSONObject(str);
			// get returns the raw value, so a numeric 200 (an Integer) does not equal the string
			// "200" and falls to the error toast.
			if (jsonObject.get("status").equals("200")) {

				Log.i("运行", "1111a");
				JSONObject TysDetailJsonObject = jsonObject.getJSONObject(
						"data").getJSONObject("TysDetail");

				main_personage_tv_name
						.setText(TysDetailJsonObject.getString("name"));
				Log.i("运行", TysDetailJsonObject.getString("name"));
				main_personage_tv_signature.setText(TysDetailJsonObject
						.getString("signature"));
				main_personage_tv_score_nums.setText(TysDetailJsonObject
						.getString("score_nums"));
				// getInt also accepts a numeric string such as "7"; a missing or non-numeric score
				// throws JSONException and shows the error toast.
				score = TysDetailJsonObject.getInt("score");
				switchstart(score);

				// // ------着3行代码是加载图片方法
				String imgURL = TysDetailJsonObject.getString("headurl");
				Log.i("msg", imgURL);
				LoadBitmapByBitmapUtils.loadBitmap(getApplicationContext(),
						main_personage_iv_header_img, imgURL);

			} else {
				Toast.makeText(getApplicationContext(), "数据加载错误",
						Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			Toast.makeText(getApplicationContext(), "数据加载错误",
					Toast.LENGTH_LONG).show();// 报错时显示
		}
	}

	/**
	 * Maps scores 0 to 10 onto the drawables start_0 to start_10, so a score of 7 shows start_7;
	 * any other value matches no case and leaves the current background unchanged.
	 */
	public void switchstart(int score) {
		switch (score) {
		case 0:
			main_personage_start.setBackgroundResource(R.drawable.start_0);
			break;
		case 1:
			main_personage_start.setBackgroundResource(R.drawable.start_1);
			break;
		case 2:
			main_personage_start.setBackgroundResource(R.drawable.start_2);
			break;
		case 3:
			main_personage_start.setBackgroundResource(R.drawable.start_3);
			break;
		case 4:
			main_personage_start.setBackgroundResource(R.drawable.start_4);
			break;
		case 5:
			main_personage_start.setBackgroundResource(R.drawable.start_5);
			break;
		case 6:
			main_personage_start.setBackgroundResource(R.drawable.start_6);
			break;
		case 7:
			main_personage_start.setBackgroundResource(R.drawable.start_7);
			break;
		case 8:
			main_personage_start.setBackgroundResource(R.drawable.start_8);
			break;
		case 9:
			main_personage_start.setBackgroundResource(R.drawable.start_9);
			break;
		case 10:
			main_personage_start.setBackgroundResource(R.drawable.start_10);
			break;

		}

	}

	/**
	 * Binds the top-card views and registers this activity for clicks; these fields must be set
	 * before any reply reaches myJsonTysTop or ChangePage.
	 */
	private void listenerid() {
		// 解析viewpager
		homepageviewPager = (ViewPager) findViewById(R.id.main_home_viewpager);
		// 顶部3个按钮
		btn_product = (Button) findViewById(R.id.btn_product); // 实例化button变量
		btn_product.setOnClickListener(this); // 注册button事件
		btn_personage = (Button) findViewById(R.id.btn_personage); // 实例化button变量
		btn_personage.setOnClickListener(this); // 注册button事件
		btn_store = (Button) findViewById(R.id.btn_store); // 实例化button变量
		btn_store.setOnClickListener(this); // 注册button事件
		main_personage_return = (RelativeLayout) findViewById(R.id.main_personage_return);
		main_personage_return.setOnClickListener(this);// 注册点击事件
		main_personage_iv_header_img = (ImageView) findViewById(R.id.main_personage_iv_header_img);
		main_personage_tv_name = (TextView) findViewById(R.id.main_personage_tv_name);
		main_personage_tv_signature = (TextView) findViewById(R.id.main_personage_tv_signature);
		main_personage_tv_score_nums = (TextView) findViewById(R.id.main_personage_tv_score_nums);
		main_personage_start = (ImageView) findViewById(R.id.main_personage_start);
	}

	private View productlayout;
	private View reviewLayout;

	/**
	 * 加载viewpager中的三个页面
	 */

	public void ChuShiHuaKaPian() {
		// Index 0 is the person card; the product and review layouts are also kept in fields.
		views.add(LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.person, null));
		productlayout = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.product, null);
		views.add(productlayout);
		reviewLayout = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.main_person_review_listview, null);
		views.add(reviewLayout);
	}

	/**
	 * Built during activity construction on the main thread, so it runs on the main looper and can
	 * safely touch views posted to it from the worker threads.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) { // 接收消息
			switch (msg.what) { // 获取msg中的标识
			// All four request methods send code 0 when the server reply is exactly "0".
			case 0: // 标识1

				Toast.makeText(getApplicationContext(), "网络错误",
						Toast.LENGTH_LONG).show();
				break;
			case 1: // 标识2
				// Reads the field rather than msg.obj; both hold the same reply string.
				Log.i("个人也买你dataString", dataString);
				myJsonTysTop(dataString); // 提取msg中的数据对字符串文件解析

				break;
			case 2:
				Log.i("个人!!!!!!dataString", dataString2);

				break;
			case 3:
				Log.i("产品!!!!!!dataString", dataString3);

				break;

			case 4:
				Log.i("评论!!!!!!dataString", dataString4);

				break;

			default:
				break;
			}
		}
	};

	// 个人主要资料
	public void TysTop() {

		// Blocking network work runs off the main thread; only the handler message carries the
		// result back to the UI.
		new Thread(new Runnable() {// 新线程
					private ArrayList<NameValuePair> params; // 请求参数

					@Override
					public void run() {// new Thread的新线程需要的方法
						Log.i("Json", "1");
						try {

							params = new ArrayList<NameValuePair>();
							params.add(new BasicNameValuePair("user_id",
									user_id)); // 章程所需参数

							dataString = HttpUtils.requestFromHttpPost(
									PATHTysTop, params);// http分装类

							Message msg = new Message();
							// A null reply sends no message, and an exception is only printed, so
							// in both cases the screen keeps its layout defaults.
							if (dataString != null) {
								if ("0".equals(dataString)) {
									msg.what = 0;// 标识1
								} else {
									msg.what = 1;// 标识2
									msg.obj = dataString;
								}
								handler.sendMessage(msg); // 向Handler发送消息
								Log.i("dataString", "dataString" + dataString);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
	}

	// 下面3个活着手要资料
	public void TySPersonsge() {

		// Same request pattern as TysTop, against getTysBasic, reporting code 2.
		new Thread(new Runnable() {// 新线程
					private ArrayList<NameValuePair> params; // 请求参数

					@Override
					public void run() {// new Thread的新线程需要的方法

						try {

							params = new ArrayList<NameValuePair>();
							params.add(new BasicNameValuePair("user_id",
									user_id)); // 章程所需参数

							dataString2 = HttpUtils.requestFromHttpPost(
									getTysBasic, params);// http分装类

							Message msg = new Message();
							if (dataString2 != null) {
								if ("0".equals(dataString2)) {
									msg.what = 0;// 标识1
								} else {
									msg.what = 2;// 标识2
									msg.obj = dataString2;
								}
								handler.sendMessage(msg); // 向Handler发送消息
								Log.i("dataString", "dataString" + dataString2);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
	}

	// 获取个人商品
	public void PATHGoods() {

		// Same request pattern, against PATHGoods, reporting code 3.
		new Thread(new Runnable() {// 新线程
					private ArrayList<NameValuePair> params; // 请求参数

					@Override
					public void run() {// new Thread的新线程需要的方法

						try {

							params = new ArrayList<NameValuePair>();
							params.add(new BasicNameValuePair("user_id",
									user_id)); // 章程所需参数

							dataString3 = HttpUtils.requestFromHttpPost(
									PATHGoods, params);// http分装类

							Message msg = new Message();
							if (dataString3 != null) {
								if ("0".equals(dataString3)) {
									msg.what = 0;// 标识1
								} else {
									msg.what = 3;// 标识2
									msg.obj = dataString3;
								}
								handler.sendMessage(msg); // 向Handler发送消息
								Log.i("dataString", "dataString" + dataString3);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
	}

	// 获取用户评论
	public void GoodsComment() {

		// Same request pattern, against PATHGoodsComment, reporting code 4.
		new Thread(new Runnable() {// 新线程
					private ArrayList<NameValuePair> params; // 请求参数

					@Override
					public void run() {// new Thread的新线程需要的方法

						try {

							params = new ArrayList<NameValuePair>();
							params.add(new BasicNameValuePair("user_id",
									user_id)); // 章程所需参数

							dataString4 = HttpUtils.requestFromHttpPost(
									PATHGoodsComment, params);// http分装类

							Message msg = new Message();
							if (dataString4 != null) {
								if ("0".equals(dataString4)) {
									msg.what = 0;// 标识1
								} else {
									msg.what = 4;// 标识2
									msg.obj = dataString4;
								}
								handler.sendMessage(msg); // 向Handler发送消息
								Log.i("dataString", "dataString" + dataString4);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
	}

	// 根据当前页切换顶部按钮样式
	void ChangePage(int i) {

		// For page i in 0 to 2, the matching button gets a blue background with white text and the
		// other two get white backgrounds with blue text; any other i changes nothing.
		if (i == 0) {
			btn_personage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.button_style_blue_content_leftconer));
			btn_personage.setTextColor(getResources()
					.getColor(R.color.white));
			btn_product.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.button_style_white));
			btn_product.setTextColor(getResources().getColor(R.color.blue));
			btn_store
					.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.button_style_white_rightconer));
			btn_store.setTextColor(getResources().getColor(R.color.blue));
		}

		if (i == 1) {
			btn_personage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.button_style_white_leftconer));
			btn_personage.setTextColor(getResources().getColor(R.color.blue));
			btn_product.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.button_style_blue_storke));
			btn_product.setTextColor(getResources().getColor(R.color.white));
			btn_store
					.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.button_style_white_rightconer));
			btn_store.setTextColor(getResources().getColor(R.color.blue));
		}

		if (i == 2) {
			btn_personage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.button_style_white_leftconer));
			btn_personage.setTextColor(getResources().getColor(R.color.blue));
			btn_product.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.button_style_white));
			btn_product.setTextColor(getResources().getColor(R.color.blue));
			btn_store
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.button_style_blue_storke_right_coner));
			btn_store.setTextColor(getResources().getColor(R.color.white));
		}

	}

	@Override
	public void onClick(View arg0) {

		// The id checks are independent ifs; setCurrentItem to a different page fires
		// onPageSelected, which calls ChangePage.
		if (arg0.getId() == R.id.btn_personage) {// 点击个人按钮，更换viewpage
			homepageviewPager.setCurrentItem(0);
		}
		if (arg0.getId() == R.id.btn_product) {// 点击产品按钮，更换viewpage
			homepageviewPager.setCurrentItem(1);
			// Replaces the page listener with a new huadong, which acts the same as the one set in
			// onCreate.
			homepageviewPager.setOnPageChangeListener(new huadong());
		}
		if (arg0.getId() == R.id.btn_store) {// 点击店铺按钮，更换viewpage
			homepageviewPager.setCurrentItem(2);
			homepageviewPager.setOnPageChangeListener(new huadong());
		}

		if (arg0.getId() == R.id.main_personage_return) {// 返回键，点击关闭页面
			finish();
		}

	}

	/**
	 * Only onPageSelected does any work, passing the new page index to ChangePage; the scroll
	 * callbacks are empty.
	 */
	class huadong implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			ChangePage(arg0);
		}

	}
}
