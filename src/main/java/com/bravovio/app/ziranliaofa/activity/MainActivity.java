/*
 * Main screen with four bottom tabs, each backed by a fragment that is created on first selection
 * and afterwards only shown or hidden inside R.id.content. onCreate registers a connectivity
 * receiver, starts the YunTongXun login, loads the user id from MyApplication, selects a tab and
 * starts location. Each location fix from the Baidu LocationClient is posted with user_id,
 * longitude and latitude to getUserPosition through ThreadTool. The reply returns to the handler
 * as message 1, and a "200" status stops location through the current SettingGPSData. initViews
 * and fragmentManager must be set before setTabSelection runs, and initGPS must create
 * mLocationClient before onResume hands it to SettingGPSData.
 */
package com.bravovio.app.ziranliaofa.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.exchange.ExchangeFragment;
import com.bravovio.app.ziranliaofa.initgpsdata.SettingGPSData;
import com.bravovio.app.ziranliaofa.myview.CustomDialog;
import com.bravovio.app.ziranliaofa.nettool.JsonDataJudgeTool;
import com.bravovio.app.ziranliaofa.nettool.ThreadTool;
import com.bravovio.app.ziranliaofa.newst.NetReceiver;
import com.bravovio.app.ziranliaofa.newst.NewstFragment;
import com.bravovio.app.ziranliaofa.personage.PersongeFragment;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.YunTongXunLogin;
import com.bravovio.app.ziranliaofa.store.StoreFragment;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	// 四个布局
	private View exchangeLayout;
	private View storeLayout;
	private View newstLayout;
	private View personageLayout;

	private ImageView homepageImage;
	private ImageView storeImage;
	private ImageView newstImage;
	private ImageView personageImage;

	private TextView exchangeText;
	private TextView storeText;
	private TextView newstText;
	private TextView personageText;

	// 定义Fragment的对象
	private ExchangeFragment exchangeFragment;
	private StoreFragment storeFragment;
	private NewstFragment newstFragment;
	private PersongeFragment persongeFragment;
	private FragmentManager fragmentManager;
	/**
	 * This is rebuilt in initGPS, in the dialog's cancel button and on every onResume, and the
	 * handler calls stopLocation on whichever instance is current.
	 */
	private SettingGPSData settingGPSData;

	private LocationClient mLocClient;
	public MyLocationListener mMyLocationListener;

	/**
	 * Stays null unless getuserdata finds a non-empty id, and it is sent as it stands in every
	 * location upload.
	 */
	private String user_id;

	/**
	 * Created in initGPS. onDestroy unregisters the listener from it and stops it.
	 */
	private LocationClient mLocationClient;


	/**
	 * Registered in onCreate and unregistered in onDestroy, so both calls must stay paired.
	 */
	NetReceiver mReceiver = new NetReceiver();
	IntentFilter mFilter = new IntentFilter();

	private final String PATHgetUserPosition = MyTool.IP
			+ "/index.php/App/user/getUserPosition";
	/**
	 * Index of the visible tab: 0 store, 1 exchange, 2 newst, 3 personage. It is saved across
	 * recreation under the key "position".
	 */
	private int position = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(mReceiver, mFilter);
		loginyuntongxun();
		// 初始化布局元素
		initViews();
		getuserdata();
		// Must be assigned before setTabSelection, which begins a transaction on it.
		fragmentManager = getSupportFragmentManager();
		// 默认选中第一个tab
		setTabSelection(position);

		initGPS();
	}

	/**
	 * Reads the login info that InitViewActivity stored on MyApplication. A null or empty id
	 * leaves user_id unchanged.
	 */
	private void getuserdata(){

		MyApplication myApplication = (MyApplication) getApplication();
		User_Login_Info uli = myApplication.getLogin_Info();
		if (uli.getUser_id() != null && !uli.getUser_id().equals("")) {
			user_id=uli.getUser_id();
		}
	}

	private void loginyuntongxun(){
		YunTongXunLogin yunTongXunLogin = new YunTongXunLogin(this);
		yunTongXunLogin.startlogin();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mReceiver);
		mLocationClient.unRegisterLocationListener(mMyLocationListener);
		mLocationClient.stop();
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Re-selects the tab that onSaveInstanceState stored, so the highlighted icon and the
		// shown fragment match the saved index.
		position = savedInstanceState.getInt("position");
		setTabSelection(position);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores only the tab index, which onRestoreInstanceState reads back.
		outState.putInt("position", position);
	}

	/**
	 * 关闭软键盘
	 * 
	 * @param v
	 */
	public void closeInput(View v) {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * 通过ID将布局控件实例化
	 */
	private void initViews() {
		exchangeLayout = findViewById(R.id.exchange_Layout);
		storeLayout = findViewById(R.id.store_layout);
		newstLayout = findViewById(R.id.newst_layout);
		personageLayout = findViewById(R.id.personage_layout);

		homepageImage = (ImageView) findViewById(R.id.homepage_image);
		storeImage = (ImageView) findViewById(R.id.store_image);
		newstImage = (ImageView) findViewById(R.id.newst_image);
		personageImage = (ImageView) findViewById(R.id.personage_image);

		exchangeText = (TextView) findViewById(R.id.homepage_text);
		storeText = (TextView) findViewById(R.id.store_text);
		newstText = (TextView) findViewById(R.id.newst_text);
		personageText = (TextView) findViewById(R.id.personage_text);

		exchangeLayout.setOnClickListener(this);
		storeLayout.setOnClickListener(this);
		newstLayout.setOnClickListener(this);
		personageLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Maps each tab layout to its index. The store tab is 0, so it is the one selected by
		// default.
		switch (v.getId()) {
		case R.id.store_layout:
			setTabSelection(0);
			break;
		case R.id.exchange_Layout:
			setTabSelection(1);
			break;
		case R.id.newst_layout:
			setTabSelection(2);
			break;
		case R.id.personage_layout:
			setTabSelection(3);
			break;
		default:
			break;
		}
	}

	/**
	 * 根据传入的id指定选中哪一个fragment
	 * 
	 * @param index
	 */
	@SuppressWarnings("deprecation")
	private void setTabSelection(int index) {
		// The index is recorded first so that a later save of instance state keeps the tab that
		// was just chosen.
		position = index;
		// 首先清除所有的选择状态,然后设置被选中的
		clearSelection();
		FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		// Every fragment that already exists is hidden in the same transaction, so only the chosen
		// one is visible after commit.
		hideFragments(transaction);
		switch (index) {
		case 0:
			storeImage.setImageResource(R.drawable.base_store_img1);
			storeText.setTextColor(Color.BLUE);
			// The first selection adds the fragment to the R.id.content container, and later
			// selections only show the existing instance.
			if (storeFragment == null) {
				storeFragment = new StoreFragment();
				transaction.add(R.id.content, storeFragment);
			} else {
				transaction.show(storeFragment);
			}
			break;
		case 1:
			homepageImage.setImageResource(R.drawable.base_home_img);
			exchangeText.setTextColor(Color.BLUE);
			if (exchangeFragment == null) {
				exchangeFragment = new ExchangeFragment();
				transaction.add(R.id.content, exchangeFragment);
			} else {
				transaction.show(exchangeFragment);
			}
			break;
		case 2:
			newstImage.setImageResource(R.drawable.base_newest_img1);
			newstText.setTextColor(Color.BLUE);
			if (newstFragment == null) {
				newstFragment = new NewstFragment();
				transaction.add(R.id.content, newstFragment);
			} else {
				transaction.show(newstFragment);
			}
			break;
		case 3:
		// Any index other than 0 to 2 falls through to the personage tab.
		default:
			personageImage.setImageResource(R.drawable.base_personage_img1);
			personageText.setTextColor(Color.BLUE);
			if (persongeFragment == null) {
				persongeFragment = new PersongeFragment();
				transaction.add(R.id.content, persongeFragment);
			} else {
				transaction.show(persongeFragment);
			}
			break;
		}
		transaction.commit();
	}

	/**
	 * 清除掉所有的选中状态
	 */
	@SuppressWarnings("deprecation")
	private void clearSelection() {
		// The exchange tab uses homepageImage: base_home_img1 is its unselected icon here, while
		// setTabSelection sets base_home_img when it is chosen.
		homepageImage.setImageResource(R.drawable.base_home_img1);
		exchangeText.setTextColor(Color.parseColor("#82858b"));
		storeImage.setImageResource(R.drawable.base_store_img);
		storeText.setTextColor(Color.parseColor("#82858b"));
		newstImage.setImageResource(R.drawable.base_newest_img);
		newstText.setTextColor(Color.parseColor("#82858b"));
		personageImage.setImageResource(R.drawable.base_personage_img);
		personageText.setTextColor(Color.parseColor("#82858b"));
	}

	/**
	 * 各种隐藏fragment
	 * 
	 * @param transaction
	 */
	@SuppressWarnings("deprecation")
	private void hideFragments(FragmentTransaction transaction) {
		// Each check skips fragments that were never created, since fragments are built only on
		// first selection.
		if (storeFragment != null) {
			transaction.hide(storeFragment);
		}
		if (exchangeFragment != null) {
			transaction.hide(exchangeFragment);
		}
		if (newstFragment != null) {
			transaction.hide(newstFragment);
		}
		if (persongeFragment != null) {
			transaction.hide(persongeFragment);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back moves the whole task to the background instead of finishing the activity, and
		// returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.moveTaskToBack(true);
			Log.i("啊啊啊", "shiba");
		} else {
			// Every other key keeps the default handling.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 弹出提示框
	 */
	public void showAlertDialog() {
		// Shown when GPS is off. Confirm opens the system location settings, and cancel builds
		// SettingGPSData with 0, the same value onResume uses when GPS is off.
		CustomDialog.Builder builder = new CustomDialog.Builder(MainActivity.this);
		builder.setMessage("请打开GPS以获得更好的体验");

		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						// When the user comes back from settings, onResume checks the GPS provider
						// again and builds a new SettingGPSData to match.
						startActivityForResult(intent, 0); // 此为设置完成后返回到获取界面
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						settingGPSData = new SettingGPSData(mLocationClient,0);
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	@Override
	protected void onResume() {
		// Each resume checks the GPS provider afresh and replaces settingGPSData, passing 0 when
		// GPS is off and 1 when it is on. It runs after onCreate, so mLocationClient already
		// exists.
		LocationManager locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		// 判断GPS模块是否开启
		if (!locationManager
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			settingGPSData = new SettingGPSData(mLocationClient, 0);
		} else {
			settingGPSData = new SettingGPSData(mLocationClient, 1);
		}
		super.onResume();
	}

	/**
	 * The handler is created while the activity is constructed on the main thread, so ThreadTool
	 * replies are handled on the UI thread.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					JsonDataJudgeTool jsonDataJudgeTool = new JsonDataJudgeTool(
							msg.obj.toString(), "GPS上传数据");

					// Only a "200" status stops location, so failed uploads keep further fixes
					// coming and each one is posted again.
					if ("200".equals(jsonDataJudgeTool.getStatus())) {
						settingGPSData.stopLocation();
					}
					break;

				default:
					break;
			}
		};
	};

	/**
	 *	初始化GPS定位
	 */
	private void initGPS() {
		// The client is created and its listener registered before SettingGPSData receives the
		// client.
		mLocationClient = new LocationClient(getApplicationContext());
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);

		LocationManager locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		// 判断GPS模块是否开启，如果没有则提示用户打开
		if (!locationManager
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			// With GPS off, no SettingGPSData is created here. The dialog's cancel button and the
			// following onResume create it instead.
			showAlertDialog();
		} else {
			settingGPSData = new SettingGPSData(mLocationClient, 1);
		}
	}
	/*
	 * 定位SDK监听函数
	 */
	public class MyLocationListener implements BDLocationListener {

		/**
		 * Runs for every fix the client delivers. Coordinates become text by string concatenation,
		 * for example a longitude of 116.4 is sent as "116.4".
		 */
		public void onReceiveLocation(BDLocation location) {



			ArrayList<NameValuePair> params=new ArrayList<>();
			params.add(new BasicNameValuePair("user_id",user_id));
			params.add(new BasicNameValuePair("longitude",location.getLongitude()+""));
			params.add(new BasicNameValuePair("latitude",location.getLatitude()+""));
			Log.i("定位",location.getLatitude()+"====" + location.getLongitude());

			// The what value 1 matches the handler's case 1, which parses the server reply.
			ThreadTool threadTool = new ThreadTool(PATHgetUserPosition,params,handler,1);
			threadTool.startthread();
		}
	}
}
