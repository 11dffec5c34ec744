/*
 * Lists the logged-in user's delivery addresses and handles the row actions that ListAdressAdapter
 * reports back. Loading goes through ThreadTool with code 1 on every onCreate and onResume, and
 * the handler rebuilds listss from the JSON and installs a fresh adapter. Delete posts from a
 * plain thread and drops the row from the list at once. Edit opens Re_AdressActivity with the
 * row's values. Select sends the default-address request with code 2 and, on status 200, tells the
 * adapter which stored index was chosen. listss, user_id and index are shared between these
 * callbacks and the handler.
 */
package cn.melnozo.basicinformation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.melnozo.nettool.HttpUtils;
import cn.melnozo.nettool.ToastTool;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.adapter.ListAdressAdapter;
import com.bravovio.app.ziranliaofa.bean.UserAddressListBean;
import com.bravovio.app.ziranliaofa.myview.CtrlProgressDialog;
import com.bravovio.app.ziranliaofa.nettool.ThreadTool;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.myview.InternetName;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName 收货地址列表
 */
public class RecieverAddressAdministrationActivity extends Activity implements
		ListAdressAdapter.OnAdapterHandleListener {
	private ListView listaddress;// 收货地址管理列表
	private LinearLayout adress_tvback;// 返回
	private Button build_new_address; // 新建收货地址按钮
	private String deletAddressURL = InternetName.InternetName()
			+ "index.php/App/user/deleteAddress";// 删除接口
	private String userAddressURL = InternetName.InternetName()
			+ "index.php/App/user/getAddressList";// 地址列表接口
	private String DefaultAddressURL = InternetName.InternetName()
			+ "index.php/App/user/updateDefaultAddress";// 设置默认地址接口
	/**
	 * Shared by MyJson, the adapter and the row callbacks; MyJson appends to it, so it must be
	 * emptied before each reload.
	 */
	private List<UserAddressListBean> listss = new ArrayList<UserAddressListBean>();
	private ListAdressAdapter adAdapter;
	private String user_id;// 保存用户ID
	private JSONObject jsonObject;
	private JSONArray array;
	private MyApplication myApplication;
	private ArrayList<NameValuePair> params;
	private ArrayList<NameValuePair> defaultaddressparams;
	private CtrlProgressDialog ctrlProgressDialog;
	private List<UserAddressListBean> defaultaddresslists;
	/**
	 * Runs on each return to the foreground, for example after Re_AdressActivity or
	 * NewRecieverAddressActivity finishes, so edits appear without reading their results.
	 */
	@Override
	protected void onResume() {
		// 线程开启
		threadstart();
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reciever_address_list);
		initview();// 初始化
		threadstart();// 初始化
	}

	/**
	 * Only logs the body when status is "200"; other statuses and parse errors change nothing.
	 */
	protected void defaultaddresslist(String responceString) {
		try {
			JSONObject jsonObj = new JSONObject(responceString);
			String status = jsonObj.getString("status");
			if ("200".equals(status)) {
				Log.i("defaultaddresslists", "defaultaddresslists-----"
						+ responceString.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 列表初始化解析(获取地址列表请求后返回数据的JSON解析)
	public List<UserAddressListBean> MyJson(String infos) {
		try {
			JSONObject jsonObject = new JSONObject(infos);
			String status = jsonObject.getString("status");
			if ("200".equals(status)) {
				String msg = jsonObject.getString("msg");
				Log.i("msg", msg.toString());
				// The rows sit at data.userAddress.list; every key read below must exist in each
				// row, or a JSONException ends parsing and keeps only the rows already added.
				JSONArray array = jsonObject.getJSONObject("data")
						.getJSONObject("userAddress").getJSONArray("list");
				Log.i("infos", msg.toString());
				for (int j = 0; j < array.length(); j++) {
					JSONObject subobject = array.getJSONObject(j);
					UserAddressListBean user = new UserAddressListBean();
					user.setAddress_details(subobject
							.getString("address_details"));
					user.setAddress_id(subobject.getString("address_id"));
					user.setCity(subobject.getString("city"));
					user.setConsignee(subobject.getString("consignee"));
					user.setDistrict(subobject.getString("district"));
					user.setIs_default(subobject.getString("is_default"));
					user.setProvince(subobject.getString("province"));
					user.setTel(subobject.getString("tel"));
					user.setUser_id(subobject.getString("user_id"));
					Log.i("收货cc", user.toString());
					listss.add(user);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listss;
	}

	// 收货地址列表线程
	private void threadstart() {
		myApplication = (MyApplication) getApplication();
		User_Login_Info uli = myApplication.getLogin_Info();
		// Without a non-empty logged-in user id, no request starts and the progress dialog is
		// never shown.
		if (uli.getUser_id() != null) {
			user_id = uli.getUser_id();
			if (!user_id.equals("")) {
				params = new ArrayList<NameValuePair>();// 请求参数
				params.add(new BasicNameValuePair("user_id", user_id));// 将用户ID添加上参数里面
				// Code 1 matches the handler's list-parsing branch.
				ThreadTool threadTool = new ThreadTool(userAddressURL, params,
						handler, 1);
				ctrlProgressDialog.startProgressDialog();
				threadTool.startthread();
			}
		}
	}

	// 获取/显示收货地址列表线程(地址列表没有数据显示初始化数据)
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ctrlProgressDialog.stopProgressDialog();
				// 网络异常
				ToastTool.showShort(RecieverAddressAdministrationActivity.this,
						"网络异常");
				break;
			case 1:
				// Cleared first so the rows MyJson appends do not pile on top of the previous
				// load.
				if (listss.size() > 0) {
					// 清空旧的地址列表
					listss.clear();
				}
				ctrlProgressDialog.stopProgressDialog();
				// JSON解析
				Log.i("收货管理地址", msg.obj.toString());
				listss = MyJson(msg.obj.toString());
				Log.i("listss", "listss"+listss.toString());
				// 收货地址列表方法
				recieverlistview();
				break;
			case 2:
				
				ctrlProgressDialog.stopProgressDialog();
				
				// Reaches defaultaddressaddress, which acts on the index stored by the latest
				// select call.
				defaultaddressaddress(msg.obj.toString());

				break;
			default:
				break;
			}
		}
	};
	/**
	 * Row chosen by the latest select, read when its response arrives in handler case 2.
	 */
	private int index;

	protected void defaultaddressaddress(String responceString) {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(responceString);
			String status = jsonObj.getString("status");
			if ("200".equals(status)) {
				// The adapter is told only after the server accepts, so a failed request leaves
				// the old default shown.
				adAdapter.defaultaddressaddress(index);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected void defaultaddresslistview() {
		// 适配
		adAdapter = new ListAdressAdapter(getApplicationContext(), listss, this);
		listaddress.setAdapter(adAdapter);
	}

	// 初始化
	private void initview() {
		// Created here, before onCreate's threadstart, because threadstart starts this dialog.
		ctrlProgressDialog = new CtrlProgressDialog(this, null);
		listaddress = (ListView) this.findViewById(R.id.reciever_add_lv_addresslistView);// 地址ListView列表
		build_new_address = (Button) findViewById(R.id.build_new_address);// 新建收货地址按钮
		adress_tvback = (LinearLayout) findViewById(R.id.adress_tvback);// 返回
		adress_tvback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 新建收货地址的登录页面
		build_new_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent newrecieveraddress = new Intent(getApplicationContext(),
						NewRecieverAddressActivity.class);

				startActivity(newrecieveraddress);
			}
		});
	}

	// 删除一行
	@Override
	public void onDelete(final int position) {
		// Overwrites the shared user_id with the row's own value, which select later sends.
		user_id = listss.get(position).getUser_id();
		final String address_id = listss.get(position).getAddress_id();
		new Thread(new Runnable() {
			@Override
			public void run() {
				params = new ArrayList<NameValuePair>(); // 请求参数
				params.add(new BasicNameValuePair("user_id", user_id));
				params.add(new BasicNameValuePair("address_id", address_id));
				// The response is ignored; the row is removed below without waiting for it, so a
				// failed delete reappears only on the next reload.
				HttpUtils.requestFromHttpPost(deletAddressURL, params);
			}
		}).start();
		listss.remove(position);
		recieverlistview();
	}

	@Override
	public void onreflash(int position) {
		String address_id = listss.get(position).getAddress_id();// 地址ID
		String consignee = listss.get(position).getConsignee();// 收货人
		String tel = listss.get(position).getTel();// 电话
		// Joined as province, city, district with no separator; Re_AdressActivity displays this
		// string until a new area is picked.
		String diqu = listss.get(position).getProvince()
				+ listss.get(position).getCity()
				+ listss.get(position).getDistrict();// 省
		String address_details = listss.get(position).getAddress_details();// 详细地址

		Bundle bundle = new Bundle();
		// Keys must match those read in Re_AdressActivity.onCreate.
		bundle.putString("address_id", address_id);
		bundle.putString("consignee", consignee);
		bundle.putString("tel", tel);
		bundle.putString("diqu", diqu);
		bundle.putString("address_details", address_details);
		Intent intent = new Intent(getApplicationContext(),
				Re_AdressActivity.class);
		intent.putExtras(bundle);
		// Re_AdressActivity answers with result code 2, but onActivityResult only logs it; the
		// refresh comes from onResume.
		startActivityForResult(intent, REQUESTCODE);
	}

	private final int REQUESTCODE = 1;

	// 收货地址列表
	private void recieverlistview() {
		// 适配
		adAdapter = new ListAdressAdapter(getApplicationContext(), listss, this);
		listaddress.setAdapter(adAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", requestCode + "====requestCode"
				+ resultCode + "=====resultCode" + "data" + "====data");
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void select(int position,List<UserAddressListBean> list) {
		index = position;
		String defaultaddressaddress_id = list.get(position).getAddress_id();// 地址ID
		Log.i("你妹",defaultaddressaddress_id+"====="+user_id );
		defaultaddressparams = new ArrayList<NameValuePair>();
		defaultaddressparams.add(new BasicNameValuePair("user_id", user_id));
		defaultaddressparams.add(new BasicNameValuePair("address_id",
				defaultaddressaddress_id));
		// Code 2 routes the reply to the handler's default-address branch.
		ThreadTool threadTool = new ThreadTool(DefaultAddressURL, defaultaddressparams,	handler, 2);
		ctrlProgressDialog.startProgressDialog();
		threadTool.startthread();

	}
	

}
