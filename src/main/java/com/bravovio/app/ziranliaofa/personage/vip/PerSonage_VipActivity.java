/*
 * Shows the VIP membership offers and starts a purchase. onCreate binds the views and reads the
 * logged-in user id, then a worker thread posts to the product URL and hands the reply to the
 * handler. There, MyJson fills the web view, the top image and the vip_Types list behind the
 * adapter. Tapping a row's button calls goumai through the adapter, which posts the user id and
 * chosen rank id on another thread. When the reply's status is "200", the handler opens
 * OrderPaymentActivity with the order amount, order number and name.
 */
package com.bravovio.app.ziranliaofa.personage.vip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melnozo.nettool.HttpUtil;
import cn.melnozo.nettool.HttpUtils;

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.myview.MyWebView;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.bravovio.app.ziranliaofa.order.payment.OrderPaymentActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.bravovio.app.ziranliaofa.tool.MyTool;
import com.myview.InScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerSonage_VipActivity extends MyBaseActivity implements
		PerSonage_VipAdapter.OnAdapterHandleListener {
	private TextView person_vip_headline;
	private RelativeLayout person_vip_rl_bar_back;
	private ImageView person_vip_topimg;
	private TextView per_vip_taocan_tv;
	private WebView per_vip_webview;
	private InScrollListView per_vip_listview;
	/**
	 * Returns the VIP publicity content and the list of VIP types, built on the shared MyTool.IP
	 * base.
	 */
	private String VipPath = MyTool.IP
			+ "/index.php/App/VipCommission/getVipProduct";
	/**
	 * Creates a VIP order from user_id and vip_rank_id.
	 */
	private String BuyInfoPath = MyTool.IP
			+ "/index.php/App/VipCommission/createVipOrder";
	/**
	 * Backs the list adapter; goumai indexes it by row position, so its order must match the rows
	 * shown.
	 */
	private List<Vip_Type> vip_Types = new ArrayList<Vip_Type>();
	private BitmapUtils bitmapUtils;
	private ImageLoader imageLoader;
	/**
	 * vip_rank_id is set by goumai on the UI thread just before the worker thread that sends it
	 * starts.
	 */
	private String user_id, vip_rank_id;

	private MyApplication application = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personge_vip);
		Initview();
		getVipData();
	}

	/**
	 * Must run before getVipData, because the handler and MyJson use the views found here; the
	 * user id is read once from the application's login info.
	 */
	public void Initview() {
		application = (MyApplication) getApplication();
		User_Login_Info user_Info = application.getLogin_Info();
		user_id = user_Info.getUser_id();
		person_vip_rl_bar_back = (RelativeLayout) findViewById(R.id.person_vip_rl_bar_back);
		person_vip_headline = (TextView) findViewById(R.id.person_vip_headline);
		person_vip_topimg = (ImageView) findViewById(R.id.person_vip_topimg);
		per_vip_taocan_tv = (TextView) findViewById(R.id.per_vip_taocan_tv);
		per_vip_listview = (InScrollListView) findViewById(R.id.per_vip_listview);
		per_vip_webview = (WebView) findViewById(R.id.per_vip_webview);
		person_vip_rl_bar_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void getVipData() {

		new Thread(new Runnable() {

			@Override
			public void run() {
				// A null reply is taken as a network failure and sent as what=0; any non-null
				// string goes on as what=1.
				String info = HttpUtil.queryStringForPost(VipPath);
				Message message = new Message();
				if (info != null) {
					message.what = 1;
					message.obj = info;
				} else {
					message.what = 0;

				}
				handler.sendMessage(message);
			}
		}).start();

	}

	/**
	 * Created with the activity on the main thread, so messages from the worker threads are
	 * handled where views may be touched. Codes: 0 failure, 1 product list, 2 order reply.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			switch (msg.what) {
			case 0:
				tusi("网络异常");
				break;
			case 1:
				Log.i("vip信息返回数据", msg.obj.toString());
				// MyJson appends to and returns this same list, so the adapter and goumai keep
				// sharing one list.
				vip_Types = MyJson(msg.obj.toString());

				PerSonage_VipAdapter adapter = new PerSonage_VipAdapter(
						PerSonage_VipActivity.this, vip_Types,
						PerSonage_VipActivity.this);
				per_vip_listview.setAdapter(adapter);
				break;
			case 2:
				Log.i("vip购买返回数据", msg.obj.toString());
				
				
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					String status = object.getString("status");
					// Only status "200" opens payment; any other status or a parse error leaves
					// the screen as it is.
					if (status.equals("200")) {
						JSONObject info_object = object
								.getJSONObject("data");
						String order_amount = info_object
								.getString("order_price");
						String order_sn = info_object
								.getString("vip_order_sn");
						String goods_name = info_object
								.getString("suppliers_name");
						// The reply's suppliers_name is passed on under the key goods_name.
						Intent intent = new Intent(getApplicationContext(),
								OrderPaymentActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("order_amount", order_amount);
						bundle.putString("order_sn", order_sn);
						bundle.putString("goods_name", goods_name);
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
		}
	};

	/**
	 * Reads data.vip_info: its content goes to a MyWebView over per_vip_webview, its image URL to
	 * the top image, and each vip_type entry becomes a Vip_Type appended to vip_Types. A missing
	 * key throws JSONException, which is only logged, so the list keeps whatever was added before
	 * it. For example, if the third of five entries lacks price, two entries are returned.
	 */
	public List<Vip_Type> MyJson(String json) {
		try {
			JSONObject object = new JSONObject(json);
			JSONObject data_object = object.getJSONObject("data");
			JSONObject vip_info = data_object.getJSONObject("vip_info");

			String vip_publicity_content = vip_info
					.getString("vip_publicity_content");
			String vip_publicity_img = vip_info.getString("vip_publicity_img");
			int vip_publicity_img_height = vip_info
					.getInt("vip_publicity_img_height");
			int vip_publicity_img_width = vip_info
					.getInt("vip_publicity_img_width");
			MyWebView myWebView = new MyWebView(per_vip_webview,
					vip_publicity_content,
					PerSonage_VipActivity.this);
			myWebView.loadwebView();

			imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(vip_publicity_img, person_vip_topimg,
					LoadBitmapByImageOptions.DisplayImageOption());
			JSONArray array = vip_info.getJSONArray("vip_type");
			JSONObject json_object;
			for (int i = 0; i < array.length(); i++) {
				json_object = array.getJSONObject(i);
				String about = json_object.getString("about");
				String month_length = json_object.getString("month_length");
				String price = json_object.getString("price");
				String vip_name = json_object.getString("vip_name");
				// This local shadows the field of the same name; the field is set only in goumai.
				String vip_rank_id = json_object.getString("vip_rank_id");
				Vip_Type vip_Type = new Vip_Type();
				vip_Type.setAbout(about);
				vip_Type.setMonth_length(month_length);
				vip_Type.setPrice(price);
				vip_Type.setVip_name(vip_name);
				vip_Type.setVip_rank_id(vip_rank_id);
				vip_Types.add(vip_Type);
			}
		} catch (JSONException e) {

			Log.i("JSONException", e.getMessage() + "jielibao");
		}
		return vip_Types;
	}

	/**
	 * Receives the tapped row position from the adapter. The rank id is read on the UI thread,
	 * then the order request runs on a new thread. A null reply sends no message and an exception
	 * is only logged, so in both cases nothing is shown.
	 */
	@Override
	public void goumai(int position) {

		vip_rank_id = vip_Types.get(position).getVip_rank_id();
		Log.i("vip_rank_id", vip_rank_id);

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					String path = BuyInfoPath;
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("user_id", user_id));
					list.add(new BasicNameValuePair("vip_rank_id", vip_rank_id));
					String result = HttpUtils.requestFromHttpPost(path, list);
					if (result != null) {
						// what=2 routes the reply to the order branch of the handler.
						Message message = handler.obtainMessage();
						message.obj = result;
						message.what = 2;
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					Log.i("运行", "thread.Exception" + e.getMessage());
					e.printStackTrace();
				}
			}
		}).start();
	}
}
