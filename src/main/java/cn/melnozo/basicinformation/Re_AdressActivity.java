/*
 * Edits one saved delivery address. The values arrive as intent extras from the address list and
 * prefill the form. A bottom popup with three linked wheels picks province, city and district, and
 * the system contact picker can fill the name and phone. Wheel changes flow through onChanged into
 * updateCities, updateAreas and updateCounty, which keep the current names in fields that
 * threadPost later looks up in the inherited maps. Saving posts the form from a background thread,
 * and the main-thread handler shows the outcome, sets result code 2 and closes the screen.
 */
package cn.melnozo.basicinformation;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;

import com.torlania.cascade.activity.BaseActivity;
import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.myview.InternetName;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *@ClassName 修改收货地址
 */
public class Re_AdressActivity extends BaseActivity implements View.OnClickListener,
		OnWheelChangedListener {
	private TextView reciever_address_et_adress;//地址
	private Button reciever_address_btn_save;//保存按钮
	/**
	 * Inflated once in initview and reused by every popup, so the wheels keep their last position
	 * between openings.
	 */
	private View popupWindow_view;
	/**
	 * Stays null until the address field is first tapped, and is nulled again by the popup's touch
	 * listener.
	 */
	private PopupWindow popupWindow;
	private EditText readText;//联系人
	private LinearLayout reciever_address_ll_return;
	private EditText reciever_address_et_contact_way;//联系方式
	private TextView mBtnConfirm;//popview完成按钮
	private RelativeLayout receive_address_rl_pophead;
	private EditText reciever_address_et_detailadress;//详细地址
	private RelativeLayout RelativeLayout;
	private String user_id;
	private ArrayList<NameValuePair> params;
	private String newaddressString;
	private JSONObject jsonobject;
	private MyApplication myApplication;
	
	private WheelView mViewProvince,mViewCity,mViewDistrict;//省，市，区三个下拉滚轮视图
	/**
	 * Posted to by threadPost with address_id, consignee, tel, address_details and, when a region
	 * was picked, province, city and district.
	 */
	private String RE_newrecieveraddressURL = InternetName.InternetName()+"index.php/App/user/updateAddress";
	/**
	 * Copied from the launching intent's extras: they prefill the form, and address_id is sent
	 * back unchanged so the server updates this same record.
	 */
	String address_id,consignee,tel ,diqu,address_details;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.re_adress);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// These keys must match the ones RecieverAddressAdministrationActivity.onreflash puts into
		// its Bundle.
		address_id = bundle.getString("address_id");
		consignee = bundle.getString("consignee");
		tel = bundle.getString("tel");
		diqu = bundle.getString("diqu");
		address_details = bundle.getString("address_details");
		Log.i("address_id", "address_id------------"+address_id);
		// Order matters: initview writes the extras read above into the widgets and finds the
		// wheels that setUpListener and setUpData then use.
		initview();//初始化
		setUpListener();//监听
		setUpData();//省市区信息
	}
	//更改地址信息上传至服务器线程
	private void threadPost() {
		// The network call runs off the main thread; the result returns only through
		// handler.sendMessage, because Toast and finish must run on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				//获取用户登录信息
				myApplication = (MyApplication) getApplication();
				User_Login_Info uli = myApplication.getLogin_Info();
				// With no logged-in user id, or an empty one, nothing is sent and no message is
				// posted, so the screen simply stays open.
				if (uli.getUser_id() !=null) {
					user_id = uli.getUser_id();
					if(!user_id.equals("")){
						params = new ArrayList<NameValuePair>();
						final String consignee = readText.getText().toString();//用户姓名
						final String tel =reciever_address_et_contact_way.getText().toString();//手机号
						// Each region value is looked up by the name currently shown on its wheel;
						// if any lookup finds nothing, the whole request is skipped silently.
						final String province = mProvince.get(mCurrentProviceName);
						final String city = mCitisDatasMap.get(mCurrentCityName);
						final String district = mCountysDatasMap.get(mViewDistrictName);
						final String address_details =reciever_address_et_detailadress.getText().toString();
						if (consignee != null && tel != null && province != null && city != null && district != null
								&& address_details != null) {
							params.add(new BasicNameValuePair("address_id", address_id));
							params.add(new BasicNameValuePair("consignee", consignee));
							// regionPicked turns true only when the popup's finish button is
							// pressed, so scrolling the wheels without confirming leaves the
							// stored region as it was.
							if (regionPicked) {// 未选过地区时服务器保留原地区
							params.add(new BasicNameValuePair("province", province));
							params.add(new BasicNameValuePair("city", city));
							params.add(new BasicNameValuePair("district", district));
							}
							params.add(new BasicNameValuePair("address_details", address_details));
							params.add(new BasicNameValuePair("tel", tel));
							Log.i("consignee", "consignee------------"+consignee);
							Log.i("address_details", address_details);
							Log.i("tel", tel);
							String newrecieveraddressString = HttpUtils.requestFromHttpPost(RE_newrecieveraddressURL, params);
							Message msg = Message.obtain();//创建消息
							// A null response becomes what 0 (error toast); any other body becomes
							// what 1 and is passed on in msg.obj.
							if (newrecieveraddressString != null) {
								if (newrecieveraddressString == "0") {
									msg.what = 0;
								} else {
									msg.what = 1; 
									msg.obj = newrecieveraddressString;
								}
							} else {
								msg.what = 0;
							}
							handler.sendMessage(msg);//handle 发送消息
						}
					}
				}
			}
		}).start();

	}
	/**
	 * Created on the main thread as a field initializer, so handleMessage runs there even though
	 * threadPost sends from a worker thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(getApplicationContext(), "网络加载错误",
						Toast.LENGTH_LONG).show();
				break;
			case 1:
				Log.i("修改地址数据", msg.obj.toString());
				// myjson only toasts on status 200; setResult(2) and finish run for any what 1
				// response, whatever its status.
				myjson(msg.obj.toString());
				Intent intent=new Intent();   
				setResult(2, intent); 
				finish();
				break;
			default:
				break;
			}
		}
	};
	//初始化三地址的信息
	private void setUpData() {
		// Fills mProvinceDatas before the province wheel adapter is built from it; the lower
		// wheels are then filled by the update chain.
		initProvinceDatas();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this,mProvinceDatas));
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		updateCities();
		updateAreas();
	}
	//选择省份之后再更新下一级数据内容（市）
	private void updateCities() {
		// Picking province index 3, for example, sets mCurrentProviceName to mProvinceDatas[3],
		// loads that province's cities and resets the city wheel to item 0.
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		initcitiesDatas(mCurrentProviceName);//根据省份更新城市
		// A one-element array holding an empty string keeps index 0 valid, so updateAreas can
		// still read mcitysDatas[0] when a province has no cities.
		if(mcitysDatas == null){
			mcitysDatas = new String[]{""};
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this,mcitysDatas));
		mViewCity.setCurrentItem(0);
		// Resetting the city wheel means the district wheel must follow, so each level cascades
		// down to the ones below it.
		updateAreas();
	}
	//选择市之后再更新下一级数据内容（区
	private void updateAreas() {
		int pCurrent = mViewCity.getCurrentItem();
		mCurrentCityName = mcitysDatas[pCurrent];
		initcountysDatas(mCurrentCityName);//根据城市更新地区
		// Same guard as for cities, so updateCounty can read mCountyDatas[0] when a city has no
		// districts.
		if(mCountyDatas == null){
			mCountyDatas = new String[]{""};
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this,mCountyDatas));
		mViewDistrict.setCurrentItem(0);
		updateCounty();
		
	}
	//更新区的信息
	private void updateCounty() {
		int pCurrent = mViewDistrict.getCurrentItem();
		// Relies on updateAreas having already loaded mCountyDatas for the current city.
		mViewDistrictName = mCountyDatas[pCurrent];
	}
	//设置监听
	private void setUpListener() {
		// The activity handles all three wheels in onChanged and tells them apart by reference.
		mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        mBtnConfirm.setOnClickListener(this);
	}
	//更改地址后服务器返回的json数据
		protected void myjson(String addrString) {
			Log.i("aa", addrString);
			try {
				jsonobject = new JSONObject(addrString);
				String status= jsonobject.getString("status");
				if(status.equals("200")){
					Toast.makeText(Re_AdressActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	private String mViewDistrictName;
	/**
	 * Read by threadPost to decide whether province, city and district are sent at all.
	 */
	private boolean regionPicked;// 点过选择地区的完成
	// 获取控件的id并初始化
	private void initview() {
		readText = (EditText)this.findViewById(R.id.re_reciever_et_consignee);
		reciever_address_et_contact_way = (EditText)this.findViewById(R.id.re_reciever_address_et_contact_way);
		findViewById(R.id.re_reciever_address_ll_contact_person).setOnClickListener(this);
		findViewById(R.id.re_address_return).setOnClickListener(this);
		reciever_address_btn_save = (Button)this.findViewById(R.id.re_reciever_address_btn_save);
		reciever_address_btn_save.setOnClickListener(this);
		reciever_address_et_adress =(TextView)this.findViewById(R.id.re_reciever_address_et_adress); 
		reciever_address_et_adress.setOnClickListener(this);
		// Inflated with no parent because it becomes a PopupWindow's content; for the same reason
		// the wheels and finish button are looked up in this view, not in the activity layout.
		popupWindow_view = getLayoutInflater().inflate(R.layout.re_cityspopwindows, null, false);
		mViewProvince = (WheelView)popupWindow_view.findViewById(R.id.id_province);
		mViewCity = (WheelView)popupWindow_view.findViewById(R.id.id_city);
		mViewDistrict = (WheelView)popupWindow_view.findViewById(R.id.id_district);
		mBtnConfirm = (TextView)popupWindow_view.findViewById(R.id.re_reciever_address_tv_finsh);
		reciever_address_et_detailadress =(EditText) this.findViewById(R.id.re_reciever_address_et_detailadress);
		receive_address_rl_pophead = (RelativeLayout)this.findViewById(R.id.re_receive_address_rl_pophead);
        reciever_address_ll_return = (LinearLayout)findViewById(R.id.re_address_return);
        // setOnClickListener replaces the activity listener set a few lines above for this same
        // view; both paths end in finish.
        reciever_address_ll_return.setOnClickListener(new View.OnClickListener() {  
			@Override  
			public void onClick(View v) {  
				finish();  
			}  
		});  
        // Fills the form from the extras, so saving unchanged fields resends the old values.
        readText.setText(consignee);
        reciever_address_et_contact_way.setText(tel);
        reciever_address_et_adress.setText(diqu);
        reciever_address_et_detailadress.setText(address_details);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) { 
		case R.id.re_address_return:
			finish();
			break;
		case R.id.re_reciever_address_ll_contact_person:
			// Request code 0 is what onActivityResult matches to fill the name and phone from the
			// chosen contact.
			Uri uri = Uri.parse("content://contacts/people");
			  Intent it = new Intent(Intent.ACTION_PICK, uri);
			  startActivityForResult(it, 0);
			break;
		case R.id.re_reciever_address_et_adress:
			getPopupWindow();
			break;
		case R.id.re_reciever_address_btn_save:
			threadPost();
			break;
		case R.id.re_reciever_address_tv_finsh:
			showSelectedResult();
			break;
		}
	}
	//显示或关闭省市区选择PopupWindow
	private void getPopupWindow() {
		// Once created, the popup stays referenced until the touch handler clears it, so a tap
		// here dismisses it while it shows instead of creating a second one.
		if (null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss();
			return;
		} else {
			initPopuptWindow();
		}
	}
	//定义省市区选择PopupWindow，显示在最底部，并改变窗口透明度 
	private void initPopuptWindow() {
		// The last argument makes the popup focusable, so it takes touches and key events while
		// shown.
		popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// The save button serves only as an anchor for its window; the popup sits at the bottom,
		// centred horizontally.
		popupWindow.showAtLocation((View) findViewById(R.id.re_reciever_address_btn_save), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		//设置背景半透明
		WindowManager.LayoutParams params = getWindow().getAttributes(); 
		// Dims the whole activity window while the popup is open; any dismissal restores alpha 1.
		params.alpha = 0.7f;
		getWindow().setAttributes(params);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1f;
				getWindow().setAttributes(params);
			}
		});
		//触摸弹出视图时关闭popupwindow并恢复透明度
		popupWindow_view.setOnTouchListener(new
			View.OnTouchListener() { 
				@Override 
				public boolean onTouch(View v,
					MotionEvent event) { 
					// This listener fires for touches that reach the popup's root view itself.
					// Nulling the reference makes the next tap on the address field build a fresh
					// window.
					if (popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
						popupWindow = null;
						WindowManager.LayoutParams params =
						getWindow().getAttributes();
						params.alpha = 1f; 
						getWindow().setAttributes(params);
					}
						// Returning false lets the touch continue to the view's normal handling.
						return false; }});

	}
	/**
	 * 
	 * 显示所选的省市区，以逗号分隔 
	 */
	private void showSelectedResult() { 
		// Shows the three names joined by commas, for example "P,C,D", without closing the popup.
		reciever_address_et_adress.setText(new StringBuilder()
		.append(mCurrentProviceName)
		.append(",").append(mCurrentCityName) 
		.append(",").append(mViewDistrictName).toString());
		regionPicked = true;
	}

	/*调用系统联系人*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {			
		case 0:
			// With no data (the picker was cancelled), the method returns without calling super.
			if (data != null) {
				// 获得Uri
					Uri uri = data.getData();
					String[] contacts = getPhoneContacts(uri);
					if (contacts != null) {
						readText.setText(contacts[0]);
						reciever_address_et_contact_way.setText(contacts[1]);
					}
					break;
					}
			return;
		default:
			 break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	//获得联系人信息
	private String[] getPhoneContacts(Uri uri) {

		// Takes the display name and _ID from the first row of the picked contact, then a second
		// query on phone rows with that CONTACT_ID supplies the first number.
		Cursor cursor = null;
		Cursor phone = null;
		String[] contact = new String[2];
		ContentResolver cr = getContentResolver();//获取内容解析者

		try {
			cursor = cr.query(uri, null, null, null, null);
			// A null cursor returns null, which onActivityResult treats as nothing to fill.
			if (cursor == null) {
				return null;
			}
			cursor.moveToFirst();

			// 取得联系人名字
			int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
			contact[0] = cursor.getString(nameFieldColumnIndex);

			// 取得电话号码
			String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);

			if (phone != null) {
				phone.moveToFirst();
				contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
			}
		} catch (Exception e) {
			// Any failure, such as a contact with no phone rows, is printed and the array is
			// returned with the unread slots still null.
			e.printStackTrace();
		} finally {
			// The finally block closes both cursors on every path, including the early null
			// return.
			if (phone != null) {
				phone.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return contact;
	}
	//数据更新时触发的回调函数
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change rebuilds cities and districts, a city change rebuilds districts, and a
		// district change only records the new name.
		if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            updateCounty();
        }
	};
}
