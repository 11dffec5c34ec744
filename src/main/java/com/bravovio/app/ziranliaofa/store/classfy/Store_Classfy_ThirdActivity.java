/*
 * Shows the goods of one category in a grid, using the classify_id extra from the starting Intent.
 * onCreate sets the layout and calls IntitView, which reads the id, starts the request through
 * getclassfydatainfo, and wires two taps: a grid tap opens Store_Product_information_Activity with
 * that item's goods_id, and the back image calls finish. Replies arrive on handler, where what 0
 * shows a no-network toast and what 1 is parsed by MyJson into the shared
 * classify__Thrid_ListInfos list and shown through a new Store_Classfy_ThirdAdapter. The grid
 * click reads positions from that same list, so it must stay the object handed to the adapter.
 */
package com.bravovio.app.ziranliaofa.store.classfy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.ThreadTool;
import com.bravovio.app.ziranliaofa.store.productinfo.Store_Product_information_Activity;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城
 * 分类
 * 更多产品展示 
 */
public class Store_Classfy_ThirdActivity extends Activity implements  View.OnClickListener,AdapterView.OnItemClickListener{
	private String classfyPathThirde = MyTool.IP + "/index.php/App/shop/getShopHeadClassify";
	/**
	 * Endpoint that getclassfydatainfo posts to, with a single classify_id parameter.
	 */
	private String classfyPathThirdeInfo = MyTool.IP + "/index.php/App/shop/getShopClassifyGoods";
	private GridView classfy_thrid_gridView;
	private ImageView classfy_thrid_reg1_left;
	/**
	 * Filled by MyJson, handed to the adapter and indexed by the grid click; MyJson appends to and
	 * returns this same object, so a second reply would add its goods after the first ones.
	 */
	List<Store_Classify__Thrid_ListInfo> classify__Thrid_ListInfos = new ArrayList<Store_Classify__Thrid_ListInfo>();
	private String classify_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.store_classfy_thride);
		IntitView();
	}
	//点击后的软键盘消失函数
	public void closeInput(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	//界面的函数建立---------------------------------------
	public void IntitView() {
		// Read before the request on the next lines, because getclassfydatainfo posts this field;
		// a missing extra leaves it null.
		classify_id = getIntent().getStringExtra("classify_id");
		classfy_thrid_gridView = (GridView) findViewById(R.id.classfy_thrid_gridView);
		getclassfydatainfo(classify_id);
		classfy_thrid_reg1_left = (ImageView) findViewById(R.id.classfy_thrid_reg1_left);
		classfy_thrid_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position maps straight into the list because the adapter was built over this
				// same list.
				String goods_id = classify__Thrid_ListInfos.get(position).getGoods_id();
				Log.i("点击后的goods_id", goods_id);
				Intent intentgoodinf = new Intent(getApplicationContext(),Store_Product_information_Activity.class);
				intentgoodinf.putExtra("goods_id", goods_id);
				startActivity(intentgoodinf);
			}
		});
		classfy_thrid_reg1_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	@Override
	//GridView 的监听，暂时没有
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	@Override
	public void onClick(View v) {
			
	}
	
	
	

	public void getclassfydatainfo( String first_classify_id) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("classify_id", classify_id));
		// Hands the URL, params, handler and the code 1 to ThreadTool; the result comes back as a
		// Message on handler, where case 1 reads msg.obj as the reply text.
		ThreadTool threadTool = new ThreadTool(classfyPathThirdeInfo, params, handler, 1);
				threadTool.startthread();
	}

	/**
	 * Created as a field while the Activity is constructed, so it binds to the main thread's
	 * Looper and handleMessage may touch the views directly.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 0:
				Toast.makeText(Store_Classfy_ThirdActivity.this.getApplicationContext(), "没有网络啦", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Log.i("三级分类返回数据", msg.obj.toString());
				//解析Json数据========================================================
				classify__Thrid_ListInfos = MyJson(msg.obj.toString());
				// A new adapter is built for every reply instead of notifying an existing one.
				Store_Classfy_ThirdAdapter adapter = new Store_Classfy_ThirdAdapter(Store_Classfy_ThirdActivity.this.getApplicationContext(),classify__Thrid_ListInfos);
					classfy_thrid_gridView.setAdapter(adapter);
				break;
			}
		}
	};
	/**
	 * Only status "200" adds goods. Any other status returns the list unchanged. Every goods_list
	 * item needs all five keys, or the parse stops there and keeps the goods before it.
	 */
	public List<Store_Classify__Thrid_ListInfo> MyJson(String str) {
		try {
			JSONObject jsonobject = new JSONObject(str);
			String status =  jsonobject.getString("status");
			if("200".equals(status)){
				String  msg =  jsonobject.getString("msg");
				Log.i("msg", msg.toString());
				JSONObject  jsonobject1 =  jsonobject.getJSONObject("data");
				JSONArray  array1 =  jsonobject1.getJSONArray("goods_list");
				Log.i("infos", msg.toString());
					// Goods go onto the field list, so any entries already there stay in front of
					// the new ones.
					for (int k = 0; k < array1.length(); k++) {
						JSONObject subobject1 = array1.getJSONObject(k);
						Store_Classify__Thrid_ListInfo user = new Store_Classify__Thrid_ListInfo();
					    user.setGoods_id(subobject1.getString("goods_id"));
					    user.setGoods_name(subobject1.getString("goods_name"));
					    user.setGoods_thumb(subobject1.getString("goods_thumb"));
					    user.setShop_price(subobject1.getString("shop_price"));
					    user.setGoods_introduce(subobject1.getString("goods_introduce"));
					    classify__Thrid_ListInfos.add(user);
					}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns the field list object itself, not a copy, whether parsing succeeded, the status
		// was not 200, or a JSONException was caught.
		return classify__Thrid_ListInfos;
	}
	
}
