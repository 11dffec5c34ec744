/*
 * Shows a two-pane category browser: a left list of top-level categories and a right pane of
 * second-level headings, each with a two-column grid of third-level categories. onCreate loads the
 * top-level list on a background thread, and the handler then parses it, fills the left list and
 * requests the first category's sub-categories. A tap on the left list calls select, which
 * requests that category's sub-categories, and the handler's case 2 rebuilds the right pane
 * through getLayout. A tap on a grid cell opens Store_Classfy_ThirdActivity with that cell's
 * classify_id. Parsing and view building run on the main thread inside the handler.
 */
package com.bravovio.app.ziranliaofa.store.classfy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.bravovio.app.ziranliaofa.nettool.ThreadTool;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.bravovio.app.ziranliaofa.tool.MyTool;
import com.myview.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Describe: 进入分类页面界面
 * 
 */

public class Store_ClassfyActivity extends MyBaseActivity implements
		Store_ClassfyAdapter.OnAdapterHandleListener {

	LinearLayout groupView;
	private ScrollView store_class_isshowScrollView;
	private LinearLayout store_shops_seek_finsh;
	private LinearLayout store_class_isshowprogressBar;
	private ListView tools;
	private ListView goods_listview;
	/**
	 * Endpoint for the top-level list, fetched once from getdata.
	 */
	private final String PATHclassfy = MyTool.IP
			+ "/index.php/App/Shop/getGoodsClassifyList";
	/**
	 * Endpoint for one category's sub-categories, posted with a classify_id by getdataItem.
	 */
	private final String PATHclassfyItem = MyTool.IP
			+ "/index.php/App/Shop/getGoodsClassifyById";
	// getShopClassifyGoods
	private final String PATHclassfyGoods = MyTool.IP
			+ "/index.php/App/shop/getShopClassifyGoods";
	Store_ClassfyAdapter adapter;
	private ImageLoader imageLoader;

	/**
	 * Starts empty and is filled in place by MyJSon, so the adapter and select read the same
	 * parsed entries by position.
	 */
	List<Store_Classfy_Info> classfy_Infos = new ArrayList<Store_Classfy_Info>();

	/* 大图片 */
	private ImageView goods_topimg;

	private String classify_id;
	private int last_item = -1;
	/**
	 * Position of the category whose sub-categories were last requested. It starts at 0 because
	 * addleftlistview loads entry 0 itself, so select ignores a tap on that same row.
	 */
	private int index = 0;
	public int foodpoition;
	private List<Store_Second_Classify> second_Classifies;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_classfy);
		imageLoader = ImageLoader.getInstance();
		// Views must be found before getdata runs, because the handler uses tools, goods_topimg
		// and the progress bar when the reply arrives.
		InitView();
		getdata();
	}

	public void InitView() {

		store_class_isshowprogressBar = (LinearLayout) findViewById(R.id.store_class_isshowprogressBar);
		store_class_isshowScrollView = (ScrollView) findViewById(R.id.store_class_isshowScrollView);

		store_shops_seek_finsh = (LinearLayout) findViewById(R.id.store_shops_seek_finsh);
		tools = (ListView) findViewById(R.id.tools);

		goods_topimg = (ImageView) findViewById(R.id.goods_topimg);
		store_shops_seek_finsh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Rebuilds the right pane from second_Classifies, so it must run after MyJSon1 has filled that
	 * list. Old children are removed first. Then each second-level entry appends a black title and
	 * a two-column grid, so 3 entries give 6 children.
	 */
	public void getLayout() {
		groupView = (LinearLayout) findViewById(R.id.store_classfy_Grideview_Layout);

		groupView.removeAllViews();

		for (int i = 0; i < second_Classifies.size(); i++) {
			Log.i("右边页面返回数据大小", second_Classifies.size() + "niahsahfkaj");
			LinearLayout lLayout = new LinearLayout(getApplicationContext());
			lLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lLayoutlayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lLayout.setLayoutParams(lLayoutlayoutParams);

			TextView store_classfy_grideview_tv = new TextView(
					getApplicationContext());
			store_classfy_grideview_tv.setTextColor(Color.BLACK);
			store_classfy_grideview_tv.setText(second_Classifies.get(i)
					.getClassify_name());

			Log.i("右边页面返回数据大小", second_Classifies.size() + "niahsahfkaj");
			NoScrollGridView store_classfy_gridview = new NoScrollGridView(
					getApplicationContext());
			store_classfy_gridview.setNumColumns(2);
			store_classfy_gridview.setVerticalSpacing(2);
			store_classfy_gridview.setHorizontalSpacing(2);

			Store_Claasfy_GrideviewAdapter grideViewAdapter = new Store_Claasfy_GrideviewAdapter(
					getApplicationContext(), second_Classifies.get(i)
							.getThrid_Classifies());
			store_classfy_gridview.setAdapter(grideViewAdapter);
			groupView.addView(store_classfy_grideview_tv);
			groupView.addView(store_classfy_gridview);

			// 点击gridview内的item
			final int section = i;
			store_classfy_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					String classify_id = second_Classifies.get(section)
							.getThrid_Classifies().get(position)
							.getClassify_id();

					Log.i("点击后的classify_id", classify_id);

					Intent intentgoodinf = new Intent(
							Store_ClassfyActivity.this,
							Store_Classfy_ThirdActivity.class);
					intentgoodinf.putExtra("classify_id", classify_id);
					startActivity(intentgoodinf);
				}
			});
		}
	}

	/**
	 * 获取数据
	 */
	public void getdata() {
		// The request runs off the main thread. Its result goes to the handler with what 1 when
		// the reply is non-null and what 0 otherwise, and all UI work happens in handleMessage.
		new Thread(new Runnable() {

			@Override
			public void run() {
				String str = RequestData(PATHclassfy);
				Log.i("msg", String.valueOf(str));
				Message message = new Message();
				if (str != null) {
					message.what = 1;
					message.obj = str;
				} else {
					message.what = 0;
				}
				handler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Parses the top-level category list. Entries are added only when status is "200", and they
	 * are appended to classfy_Infos, not to a new list. A JSONException keeps the entries parsed
	 * before it; any other status returns the list unchanged.
	 */
	public List<Store_Classfy_Info> MyJSon(String str) {
		try {
			JSONObject jsonObject = new JSONObject(str);
			String status = jsonObject.getString("status");
			if ("200".equals(status)) {
				String msg = jsonObject.getString("msg");
				Log.i("msg", msg.toString());
				JSONObject subobject = jsonObject.getJSONObject("data");
				JSONArray array1 = subobject.getJSONArray("classifyList");
				Log.i("infos", msg.toString());
				for (int k1 = 0; k1 < array1.length(); k1++) {
					JSONObject subobject1 = array1.getJSONObject(k1);
					Store_Classfy_Info user = new Store_Classfy_Info();

					user.setClassify_id(subobject1.getString("classify_id"));
					user.setClassify_name(subobject1
							.getString("classify_name"));
					user.setClassify_pic(subobject1.getString("classify_pic"));

					classfy_Infos.add(user);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return classfy_Infos;
	}

	/*
	 * 点击左边的listview获取ID
	 */
	public void getdataItem(String classify_id) {
		// Sends classify_id as a form parameter. ThreadTool is given the handler and code 2, which
		// matches the handler's case 2 that parses sub-categories.
		List<NameValuePair> list_Item = new ArrayList<NameValuePair>();
		list_Item.add(new BasicNameValuePair("classify_id", classify_id));
		ThreadTool threadTool = new ThreadTool(PATHclassfyItem, list_Item,
				handler, 2);
		// 显示进度条
		store_class_isshowprogressBar.setVisibility(View.VISIBLE);
		// 显示 加载进度条
		threadTool.startthread();
	}

	// 解析数组json
	public List<Store_Second_Classify> MyJSon1(String str) {
		// Parses second_classify, each entry holding its own third_classify array. Entries are
		// appended to second_Classifies, which the handler replaces with an empty list just before
		// this call. A JSONException keeps the entries parsed before it.
		try {
			JSONObject jsonObject = new JSONObject(str);
			String status = jsonObject.getString("status");
			if ("200".equals(status)) {
				String msg = jsonObject.getString("msg");
				Log.i("msg", msg.toString());
				JSONObject subobject = jsonObject.getJSONObject("data");
				JSONArray array1 = subobject.getJSONArray("second_classify");
				Log.i("返回数据array1", array1.toString());

				Log.i("infos", msg.toString());
				for (int k1 = 0; k1 < array1.length(); k1++) {
					JSONObject subobject1 = array1.getJSONObject(k1);
					Store_Second_Classify user = new Store_Second_Classify();

					user.setClassify_id(subobject1.getString("classify_id"));
					user.setClassify_name(subobject1
							.getString("classify_name"));
					Log.i("你好1", subobject1.getString("classify_id"));
					Log.i("你好2", subobject1.getString("classify_name"));

					/* 获得数组array2 */
					JSONArray array2 = subobject1.getJSONArray("third_classify");
					Log.i("返回数据array2", array2.toString());

					// A new list is made for each second-level entry, so each entry holds only its
					// own third-level children.
					List<Store_Thrid_Classify> thrid_Classifies = new ArrayList<Store_Thrid_Classify>();

					for (int k2 = 0; k2 < array2.length(); k2++) {
						JSONObject subobject2 = array2.getJSONObject(k2);

						Store_Thrid_Classify users = new Store_Thrid_Classify();

						users.setClassify_id(subobject2.getString("classify_id"));
						Log.i("你好3", subobject1.getString("classify_name"));

						users.setClassify_name(subobject2
								.getString("classify_name"));
						Log.i("你好4", subobject1.getString("classify_name"));

						users.setClassify_pic(subobject2
								.getString("classify_pic"));
						Log.i("你好5", subobject2.getString("classify_pic"));

						thrid_Classifies.add(users);

						Log.i("users", users.toString());
					}
					Log.i("thrid_Classifies", thrid_Classifies.toString());
					user.setThrid_Classifies(thrid_Classifies);

					second_Classifies.add(user);
				}
				Log.i("second_Classifies", second_Classifies.toString());
			}
		} catch (JSONException e) {
			Log.i("JSONException", e.getMessage() + "解析右边分类列表");
		}
		return second_Classifies;
	}

	// 解析 主线程
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Codes 0 and 1 come from getdata, and code 2 matches the code passed to ThreadTool in
			// getdataItem.
			switch (msg.what) {
			case 1:
				addleftlistview(msg.obj.toString());
				break;
			case 0:
				Toast.makeText(getApplicationContext(), "没有网络啦", Toast.LENGTH_SHORT).show();
				store_class_isshowprogressBar.setVisibility(View.GONE);
				break;
			case 2:
				// Replacing the list before MyJSon1 keeps the previous category's entries out of
				// the rebuilt pane, because MyJSon1 appends rather than replaces.
				second_Classifies = new ArrayList<Store_Second_Classify>();
				if (second_Classifies != null
						&& second_Classifies.size() != 0) {
					second_Classifies.clear();
				}
				Log.i("分类页面右边返回数据", msg.obj.toString());
				second_Classifies = MyJSon1(msg.obj.toString());
				// The progress bar is hidden only after the grids are built.
				getLayout();
				store_class_isshowprogressBar.setVisibility(View.GONE);
				break;
			}
		}
	};

	private void addleftlistview(String string) {

		Log.i("分类页面返回数据", string);
		// MyJSon appends to classfy_Infos and returns that same list, so the adapter below holds
		// the list that select later indexes.
		classfy_Infos = MyJSon(string);
		adapter = new Store_ClassfyAdapter(getApplicationContext(),
				classfy_Infos, this);
		tools.setAdapter(adapter);
		// With no category there is nothing to select.
		if (classfy_Infos.isEmpty()) {
			return;
		}
		// Loads the first category at once so the right pane starts filled, matching the adapter's
		// first highlight at position 0.
		getdataItem(classfy_Infos.get(0).getClassify_id());
		imageLoader.displayImage(classfy_Infos.get(0).getClassify_pic(),
				goods_topimg, LoadBitmapByImageOptions.DisplayImageOption());
	}

	/**
	 * Called by the adapter after a row tap. A tap on the row already loaded does nothing; any
	 * other row switches the banner image and the right pane. Example: from index 0, tapping row 2
	 * sets index to 2 and requests row 2's sub-categories, and a second tap on row 2 is ignored.
	 */
	@Override
	public void select(int position) {
		if (index != position) {
			index = position;
			String classify_id = classfy_Infos.get(position).getClassify_id();

			Log.i("图片",
					classfy_Infos.get(position).getClassify_pic() + "=="
							+ position);
			imageLoader.displayImage(classfy_Infos.get(position)
					.getClassify_pic(), goods_topimg,
					LoadBitmapByImageOptions.DisplayImageOption());
			getdataItem(classify_id);
		}
	}
}
