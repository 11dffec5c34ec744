/*
 * Lets a logged-in user add a delivery address: a form with name and phone, filled by hand or
 * picked from the contacts app, a detail line, and a region picked in a popup of three linked
 * wheels. On save, threadStart checks each field, builds the request parameters and calls
 * threadPost, which posts them on a background thread. The result comes back through the handler,
 * and myjson closes the screen when the reply's status is "200". The wheels share the current
 * province, city and district names: a change on one wheel reloads every wheel below it, and the
 * confirm button copies the three names into the region field.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import com.bravovio.app.ziranliaofa.myview.CtrlProgressDialog;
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
 * Also the click listener for its own buttons and the listener for all three wheels, telling the
 * wheels apart by identity in onChanged.
 */
public class NewRecieverAddressActivity extends BaseActivity implements View.OnClickListener,OnWheelChangedListener{

	private RelativeLayout receive_address_rl_pophead;//新增收货地址 区域 外部
	private LinearLayout reciever_address_ll_return;//返回建
	private EditText readText;//读取出来的 姓名
	private View popupWindow_view;
	private PopupWindow popupWindow;/*弹出框*/
	private TextView reciever_address_et_adress;//点击选择地址
	private EditText reciever_address_et_contact_way;//设置通讯录电话号码
	private EditText reciever_address_et_detailadress;//详细地址，用户输入
	/**
	 * Never assigned in this class; progress is shown through ctrlProgressDialog instead.
	 */
	private RelativeLayout RelativeLayout;//加载网络 进度
	private CtrlProgressDialog ctrlProgressDialog;
	private MyApplication myApplication;
	private String user_id;
	/**
	 * Filled by threadStart just before threadPost, which reads it on the background thread.
	 */
	private ArrayList<NameValuePair> params;
	private JSONObject jsonobject;
	private String newaddressString;
	private Button reciever_address_btn_save;//保存
	/* 地址选择 */
	private WheelView mViewProvince;										// Province显示在此控件上
	private WheelView mViewCity;												// City显示在此控件上
	private WheelView mViewDistrict;											// Area显示在此控件上
	private TextView mBtnConfirm;												// 选择完毕完成按钮
	/**
	 * Unlike the province and city names, this field is declared here; updateCounty keeps it in
	 * step with the district wheel.
	 */
	private String mViewDistrictName;										// 当前选中的区县名
	private String newrecieveraddressURL=InternetName.InternetName()+"index.php/App/user/addAddress";//新增收货地址  接口
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reciever_address);
		//初始化 控件
		initview();
		//设置 监听器
		setUpListener();
		//设置 地址 省市区加载 数据
		setUpData();
	
	}
	/* 新增一个地址
	 * 
	 * */
	private void threadStart() {
		//拿到这个用户的ID
		myApplication=(MyApplication)getApplication();
		User_Login_Info uli= myApplication.getLogin_Info();
		// When the login info has no user id, nothing below runs and no message is shown.
		if (uli.getUser_id()!=null&&!(uli.getUser_id()).equals("")) {
			this.user_id=uli.getUser_id();
		
		//       收货人/联系人
		if (!TextUtils.isEmpty(readText.getText())) {
			//        联系人电话
			if (!TextUtils.isEmpty(reciever_address_et_contact_way.getText())) {
				//            详细收货地址
				if (!TextUtils.isEmpty(reciever_address_et_detailadress.getText())) {
					//联系人地址
					if (!TextUtils.isEmpty(reciever_address_et_adress.getText())) {
						
        params=new ArrayList<NameValuePair>(); 
        String consignee=readText.getText().toString();//收货人/联系人
        String tel=reciever_address_et_contact_way.getText().toString();//联系人号码
      	// The three values sent are looked up in inherited maps, keyed by the names selected on
      	// the wheels, rather than sent as the displayed text.
      	String province=mProvince.get(mCurrentProviceName);
      	String city=mCitisDatasMap.get(mCurrentCityName);
      	String district=mCountysDatasMap.get(mViewDistrictName);
      	String address_details=reciever_address_et_detailadress.getText().toString();
        params.add(new BasicNameValuePair("user_id",user_id));
        params.add(new BasicNameValuePair("consignee", consignee));
        params.add(new BasicNameValuePair("province", province));
        params.add(new BasicNameValuePair("city", city));
        params.add(new BasicNameValuePair("district", district));
        params.add(new BasicNameValuePair("address_details", address_details));
        params.add(new BasicNameValuePair("tel", tel));
        Log.i("params","params--------"+params);
        threadPost();	
				}else {
					// 联系人地址
					Toast.makeText(this, "请输入所在地区", Toast.LENGTH_SHORT).show();
				}
			}else {
				// 详细收货地址
				Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
			}
		}else {
			// 联系人电话
			Toast.makeText(this, "请输入电话号码", Toast.LENGTH_SHORT).show();
		}
	}else {
		// 收货人/联系人
		Toast.makeText(this, "请输入联系人姓名", Toast.LENGTH_SHORT).show();
	}
	}
	}
	/**
	 *发送数据post请求
	 */
	private void threadPost() {
		
		// A progress dialog with no message; handler stops it in cases 0 and 1.
		ctrlProgressDialog=new CtrlProgressDialog(this,null);
		ctrlProgressDialog.startProgressDialog();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// This local shadows the field of the same name, so the field is never set here.
				String newaddressString= HttpUtils.requestFromHttpPost(newrecieveraddressURL, params); 
	            Message message=new Message();
	            // A null reply or the literal "0" both become message 0 (error toast); any other
	            // body goes in message 1 for JSON parsing.
	            if (newaddressString!=null) {
	            	if ("0".equals(newaddressString)) {
	        			message.what=0;
	        		}else {
	        			message.what=1; 
	        			message.obj=newaddressString;
	        		}
				}else {
					message.what=0;
				}
				// The Handler was created on the UI thread, so handleMessage, with its dialog and
				// toast calls, runs there and not on this worker thread.
				handler.sendMessage(message);
			}
		}).start();
	}
	/**
	 * 初始化省市区
	 */
	private void setUpData() {
		initProvinceDatas();
		
		// Only the province wheel gets its adapter here; the city and district wheels get theirs
		// from updateCities and updateAreas.
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		// Starts the cascade so the city and district wheels match province index 0 on first
		// display.
		updateCities();
		updateAreas();
		
	}
	
	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		int pCurrent = mViewProvince.getCurrentItem();
		// initcitiesDatas is expected to fill mcitysDatas for this name; when it leaves null, a
		// one-entry array holding an empty name stands in, so index 0 can still be read.
		mCurrentProviceName = mProvinceDatas[pCurrent];
		initcitiesDatas(mCurrentProviceName);
		if(mcitysDatas == null){
			mcitysDatas = new String[]{""};
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, mcitysDatas));
		// Resetting to the first city avoids an index left over from a longer list for another
		// province.
		mViewCity.setCurrentItem(0);
		
		updateAreas();
		
	}
	
	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas() {
		int pCurrent = mViewCity.getCurrentItem();
		mCurrentCityName = mcitysDatas[pCurrent];
		initcountysDatas(mCurrentCityName);
		// Same one-entry fallback as for cities, so updateCounty can always read index 0.
		if(mCountyDatas == null){
			mCountyDatas = new String[]{""};
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, mCountyDatas));
		// Resetting to index 0 keeps the read in updateCounty inside the new, possibly shorter,
		// array.
		mViewDistrict.setCurrentItem(0);
		
		updateCounty();
		
	}
	
	/**
	 * 记录当前选中的县
	 */
	private void updateCounty() {
		int pCurrent = mViewDistrict.getCurrentItem();
		mViewDistrictName = mCountyDatas[pCurrent];
	}
	
	/**
	 * 设置监听器
	 */
	private void setUpListener() {
		// 添加change事件
		mViewProvince.addChangingListener(this);
		// 添加change事件
		mViewCity.addChangingListener(this);
		// 添加change事件
		mViewDistrict.addChangingListener(this);
		// 添加onclick事件
		mBtnConfirm.setOnClickListener(this);
	}
	
	/**
	 * 初始化方法
	 */
	private void initview() {
		readText = (EditText) findViewById(R.id.reciever_et_consignee);//收货人/联系人 姓名
		//收货人/联系人 电话
		reciever_address_et_contact_way=(EditText)findViewById(R.id.reciever_address_et_contact_way);//设置 通讯录电话号码
		//通讯录
		findViewById(R.id.reciever_address_ll_contact_person).setOnClickListener(this);
		// 返回
		findViewById(R.id.reciever_address_ll_return).setOnClickListener(this);
		/*保存*/
		reciever_address_btn_save=(Button)findViewById(R.id.reciever_address_btn_save);
		reciever_address_btn_save.setOnClickListener(this);
		/* 点击选择所在地区*/
		reciever_address_et_adress=(TextView)findViewById(R.id.reciever_address_et_adress);
		reciever_address_et_adress.setOnClickListener(this);
		// 所在地区 弹窗
		popupWindow_view =getLayoutInflater().inflate(R.layout.cityspopwindows, null,false);
		mViewProvince = (WheelView) popupWindow_view.findViewById(R.id.id_province);
		mViewCity = (WheelView) popupWindow_view.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) popupWindow_view.findViewById(R.id.id_district);
		// The confirm control is a TextView inside the popup, so its click arrives at this
		// activity's onClick under the id reciever_address_tv_finsh.
		mBtnConfirm = (TextView) popupWindow_view.findViewById(R.id.reciever_address_tv_finsh);
	    // 详细 地址   et_adress
	    reciever_address_et_detailadress=(EditText)findViewById(R.id.reciever_address_et_detailadress);
		/* 新增收货地址 区域 */
		receive_address_rl_pophead=(RelativeLayout)findViewById(R.id.receive_address_rl_pophead);
		
		/*返回*/
		reciever_address_ll_return=(LinearLayout)findViewById(R.id.reciever_address_ll_return);
		// This listener replaces the activity-wide one set a few lines earlier for the same view,
		// so back calls finish here directly.
		reciever_address_ll_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
	/**
	 * Message 0 covers a failed or empty reply; message 1 carries the raw reply in obj.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
    		switch (msg.what) {
    		case 0:
    			ctrlProgressDialog.stopProgressDialog();
    			//获取数据错误
    			Toast.makeText(getApplicationContext(), "网络加载错误", Toast.LENGTH_LONG).show();
    			break;
    		case 1:
    		
    			ctrlProgressDialog.stopProgressDialog();
    			//获取后台传过来的 所有地址信息
    		    String addrString=msg.obj.toString();
    		   Log.i("收货地址联系人toString", addrString);
    		    myjson(addrString);
    			break;
    		default:
    			break;
    		}
		}
		
	};
	//解析新增地址的返回结果
	protected void myjson(String addrString) {
		Log.i("aa", addrString);
		try {
			jsonobject = new JSONObject(addrString);
			// Only status "200" gives feedback; any other status leaves the screen open without a
			// message, and unparsable JSON is only logged.
			if (jsonobject.getString("status").equals("200")) {
				Toast.makeText(this, "创建成功", Toast.LENGTH_SHORT).show();
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	



	/*按钮监听器*/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		 case R.id.reciever_address_tv_finsh://popupwindow  地址弹窗，完成
			   // Writes the three selected names into the region field; the popup stays open until
			   // dismissed.
			   showSelectedResult();// 更新标题
			break;
		 case R.id.reciever_address_ll_return://返回键
			 finish();
			break;
		 case R.id.reciever_address_ll_contact_person://联系人
			 Uri uri = Uri.parse("content://contacts/people");
	         Intent intent = new Intent(Intent.ACTION_PICK, uri);  
	            // The result for request code 0 is handled in onActivityResult, which fills the
	            // name and phone fields.
	            startActivityForResult(intent, 0); //此处0为请求码，在返回结果里会带回
			break;
		case R.id.reciever_address_et_adress://所在地区 弹窗
			getPopupWindow();
			break;
		case R.id.reciever_address_btn_save://保存按钮
			//验证数据-》网络请求
			threadStart();
			break;
		      default:
			break;
		}
		
	}
	
	/*弹出框：已存在则关闭，否则创建并显示
	 * 所在地 弹窗
	 */
	private void getPopupWindow() {
		
		// Acts as a toggle: a showing window is dismissed; otherwise a new one is built and
		// shown.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			initPopuptWindow();
		}
	}
	private void initPopuptWindow() {
		// The last argument makes the popup focusable, so it takes input while shown.
		popupWindow = new PopupWindow(popupWindow_view,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT, true);
		 // 监听pop消失和添加变暗
		popupWindow.showAtLocation((View) findViewById(R.id.reciever_address_btn_save),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		
		// Dims the activity to 70% alpha while the popup is up; any dismissal restores 1.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		// A touch that reaches the popup's root view dismisses it and drops the reference, so the
		// next tap on the region field builds a new popup; returning false leaves the event
		// unconsumed.
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;

					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.alpha = 1f;
					getWindow().setAttributes(lp);
				}
				return false;
			}
		});

	}
	
	/**
	 * 将选中的省市区显示到地址栏
	 */
	private void showSelectedResult() {
		

		// For example, province A, city B and an empty district show as "A,B,".
		reciever_address_et_adress.setText(mCurrentProviceName+","+mCurrentCityName+","+mViewDistrictName);
	}

	/**
	 * wheel滚轮的监听 
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mViewProvince) {
			updateCities();
		} else if (wheel == mViewCity) {
			updateAreas();
		} else if (wheel == mViewDistrict) {
			updateCounty();
		}
	}
	
	//读取联系人
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // With data, the method breaks out of the switch and reaches super; a cancelled pick (null
        // data) returns early without calling super.
        switch (requestCode) {  
        case 0:  
            if (data != null) {  
            	 Uri uri = data.getData();  
                 String[] contacts = getPhoneContacts(uri);  
                 if (contacts != null) {
                     readText.setText(contacts[0]);
                     //设置电话号码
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
	 // 读取 联系人 名字，跟电话号码
    private String[] getPhoneContacts(Uri uri) {  
        Cursor phone = null;  
        Cursor cursor = null;  
        String[] contact = new String[2];  
        ContentResolver cr = getContentResolver(); //获取内容解析者对象  
        try {  
            // The picked contact's URI is queried directly, and only its first row is read, giving
            // the display name and the _ID used to find phone rows.
            cursor = cr.query(uri, null, null, null, null); //查询 URI 所指向表的数据  
            if (cursor == null) {  
                return null;  
            }  
            cursor.moveToFirst();  
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);  
            contact[0] = cursor.getString(nameFieldColumnIndex); //获得联系人姓名  
              
             //获得联系人的 ID  
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));  
             //根据联系人的 ID , 获得联系人的电话的 cursor  
            phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,  
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId,  
                                             null, null);  
            if (phone != null) {  
                phone.moveToFirst();  
                contact[1] = phone.getString(phone.getColumnIndex("data1")); //获得电话号码  
            }  
        } catch (Exception e) {  
            e.printStackTrace();  
        } finally {  
            // Both cursors are closed here on every path, including the early return.
            if (phone != null) {
                phone.close();  
            }
            if (cursor != null) {
                cursor.close();  
            }
        }  
	          
        return contact;  
    }
	
}
