/*
 * Shows the customer-service contacts fetched from the server and lets the logged-in user send
 * feedback through a full-screen popup. onCreate reads the user id, wires the views and starts a
 * background request; the reply goes to the handler, which parses it with MyJson and binds
 * User_FeedBackAdapter. The popup's submit button checks the two fields, then a second thread
 * posts them and hands the reply back. Worker threads and the handler share the message codes 0
 * (network failure), 1 (service list) and 2 (feedback reply).
 */
package com.bravovio.app.ziranliaofa.personage.feedback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtil;
import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User_FeedBackActivity extends MyBaseActivity {
	private ListView feedback_listview;
	private TextView feedback_tvback;
	private ImageView user_fans;
	private PopupWindow popupWindow;
	private View popupWindow_view;
	
	private String UserInfo = MyTool.IP+"/index.php/App/Manager/getCustomerServices";
	private String FeedBackInfo = MyTool.IP+"/index.php/App/Manager/addFeedBackMessage";
	
	private Button btn_cancel,btn_tj;
	private EditText feedback_content,feedback_contact;
	private String user_id;
	private String content;
	private String contact;
	
	/**
	 * MyJson appends to this same list and never clears it, so a second list response would add
	 * its entries after the first ones.
	 */
	private List<Customer_Services> customer_Services = new ArrayList<Customer_Services>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_feedback);
		final MyApplication myApplication = (MyApplication) getApplication();
		User_Login_Info login_Info = myApplication.getLogin_Info();
		// Read once here and sent with every feedback post, so login info must already be set when
		// the activity opens.
		user_id = login_Info.getUser_id();
		
		InitView();
		GetUserInfo();
	}
	
	public void InitView(){
		feedback_listview = (ListView) findViewById(R.id.feedback_listview);
		feedback_tvback = (TextView) findViewById(R.id.feedback_tvback);
		user_fans = (ImageView) findViewById(R.id.user_fans);
		
		// Inflated once and reused by every popup instance, so typed text survives a cancel and is
		// cleared only after a successful submit.
		popupWindow_view = getLayoutInflater().inflate(R.layout.user_feedback_popuwindow_item, null, false);
		feedback_content = (EditText) popupWindow_view.findViewById(R.id.feedback_content);
		feedback_contact = (EditText) popupWindow_view.findViewById(R.id.feedback_contact);
		btn_cancel = (Button) popupWindow_view.findViewById(R.id.btn_cancel);
		btn_tj = (Button) popupWindow_view.findViewById(R.id.btn_tj);
		
		feedback_tvback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		user_fans.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tap creates the window. After cancel the reference is kept, so the
				// next tap dismisses the existing window and shows that same instance again.
				getPopupWindow();
				popupWindow.showAsDropDown(v);
			}
		});
		
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		btn_tj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				content = feedback_content.getText().toString();
				contact = feedback_contact.getText().toString();
				// The empty check runs first. A non-empty contact must then pass either the phone
				// check or the email check before anything is sent.
				if (content.equals("")||contact.equals("")) {
					tusi("您的回馈内容或者联系人为空");
				}else {
					if (isMobileNO(contact)||isValidEmail(contact)) {
						// content and contact are stored in fields so the worker thread reads the
						// values that were just validated.
						updatafeedback();
					}else {
						tusi("您输入的联系方式不符合规格");
					}
				}
				
			}
		});
		
	}
	
	private void getPopupWindow(){
		if (null != popupWindow) {
			popupWindow.dismiss();
			return;
		} else {
			initPopuptWindow();
		}
	}
	
	public void initPopuptWindow() {
        // Focusable and sized to fill the screen, so it takes input until dismissed.
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
		getWindow().setAttributes(params);
	
		// Any touch the popup view receives dismisses it and drops the reference, so the next tap
		// builds a new window. Returning false passes the event on to the view's own handling.
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
					windowsmiss();
				}
				return false;
			}
		});
	}
	
	 /**
	  * Sets the activity window back to fully opaque.
	  */
	 private void windowsmiss(){
	    	WindowManager.LayoutParams params = getWindow().getAttributes();
			params.alpha = 1F;
			getWindow().setAttributes(params);
		}
	
	/**
	 * Runs the request off the main thread. A null reply becomes message 0 (toast); any other
	 * reply becomes message 1 carrying the raw text.
	 */
	public void GetUserInfo(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Log.i("反馈", "aa");
				String queryString = HttpUtil.queryStringForPost(UserInfo);
				Log.i("反馈", "bb");
				Message msg = new Message();
				if (queryString!=null) {
					msg.what = 1;
					Log.i("反馈", "cc");
					msg.obj = queryString;
				}else {
					msg.what = 0;
					Log.i("反馈", "dd");
				}
				handler.sendMessage(msg);
			}
		}).start();
	}
	
	/**
	 * Sends user_id, content and contact as POST fields. Only a non-null reply is forwarded as
	 * message 2; a null reply or an exception sends no message, so the user gets no response.
	 */
	public void updatafeedback(){
		new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String request_url = FeedBackInfo;
						List<NameValuePair> names = new ArrayList<NameValuePair>();
						names.add(new BasicNameValuePair("user_id", user_id));
						names.add(new BasicNameValuePair("content", content));
						names.add(new BasicNameValuePair("contact", contact));
						String result = HttpUtils.requestFromHttpPost(request_url, names);
						if (result != null) {
							Message msg = handler.obtainMessage();
							msg.what = 2;
							msg.obj = result;
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						Log.i("运行", "thread.Exception" + e.getMessage());
						e.printStackTrace();
					}
				}
			}).start();
	}
	
	/**
	 * Expects data.customer_services to be an array of objects with headurl, nick_name, signature,
	 * user_id and voipaccount. A missing key throws, and the entries added so far are kept. For
	 * example, if the second of three entries lacks signature, the list ends with one entry.
	 * Returns the field list itself.
	 */
	public List<Customer_Services> MyJson(String json){
		try {
			Log.i("反馈", "eee");
			JSONObject root = new JSONObject(json);
			JSONObject object = root.getJSONObject("data");
			JSONArray array1 = object.getJSONArray("customer_services");
			Log.i("反馈", "fff");
			for (int k = 0; k < array1.length(); k++) {
				JSONObject subobject = array1.getJSONObject(k);
				Customer_Services user_Data = new Customer_Services();
				user_Data.setHeadurl(subobject.getString("headurl"));
				Log.i("反馈", "dddd");
				user_Data.setNick_name(subobject.getString("nick_name"));
				user_Data.setSignature(subobject.getString("signature"));
				user_Data.setUser_id(subobject.getString("user_id"));
				Log.i("反馈", "hhh");
				user_Data.setVoipaccount(subobject.getString("voipaccount"));
				customer_Services.add(user_Data);
				Log.i("反馈", "gggg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.i("异常", e.getMessage());
		}
		return customer_Services;
	}
	
	/**
	 * Created during construction on the main thread, so messages from the workers are handled
	 * there and can touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
				break;
			case 1://请求服务列表
				Log.i("反馈返回数据", msg.obj.toString());
				// MyJson returns the same field list, so this assignment keeps the adapter and the
				// field pointing at one list.
				customer_Services = MyJson(msg.obj.toString());
				User_FeedBackAdapter adapter = new User_FeedBackAdapter(getApplicationContext(), customer_Services);
				feedback_listview.setAdapter(adapter);
				break;
			case 2://添加反馈
				Log.i("上传返回数据", msg.obj.toString());
				JSONObject jo;
				try {
					jo = new JSONObject(msg.obj.toString());
					// status is compared as the string "200". Any other status, or a reply that
					// cannot be parsed, leaves the fields and popup unchanged.
					if (jo.getString("status").equals("200")) {
						tusi(jo.getString("msg"));
						feedback_content.setText("");
						feedback_contact.setText("");
						if (popupWindow != null) {
							popupWindow.dismiss();
						}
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
	
}
