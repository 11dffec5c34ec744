/*
 * Shows the articles of one subscription series, with a row of category tabs beneath them.
 * onCreate reads series_id and series_name from the launching intent, then starts two background
 * POST requests: one for the series' grouped article list and one for its article categories. Each
 * worker thread hands the raw JSON to the main-thread handler with a code (1 articles, 2
 * categories, 0 failure), where it is parsed into the list fields and bound to views. Tapping a
 * category tab starts a third request (code 3), whose articles replace the list's adapter with a
 * Store_ReDianAdapter.
 */
package com.bravovio.app.ziranliaofa.store.ad;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.myview.CustomProgressDialog;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store_AD_InfoActivity extends MyBaseActivity {

	private ListView store_adinfo_listview;
	/**
	 * Filled by Myjson with one entry per article group and handed to Store_AD_InfoAdapter.
	 */
	private List<Store_Aritical_List> aritical_Lists = new ArrayList<Store_Aritical_List>();
	// 获取广告详情的接口
	private static final String PATHgoodADInfo = MyTool.IP
			+ "/index.php/App/Subscribe/getSeriesArticleList";
	// 获取文章栏目列表的接口
	private static final String PATHgoodADlistinfo = MyTool.IP
			+ "/index.php/App/Subscribe/getArticleCat";
	// 获取点击文章栏目后界面的接口
	private static final String PATHReDian = MyTool.IP
			+ "/index.php/App/Subscribe/getArticleCatInfo";

	private String series_id;
	private String series_name;

	/**
	 * Replaced by a new list for each group inside Myjson.
	 */
	private List<Store_Ariticle_Info> ariticle_Infos;
	private List<Article_CatInfo> article_CatInfos = new ArrayList<Article_CatInfo>();
	private List<ReDianAritical> reDianAriticals = new ArrayList<ReDianAritical>();
	private List<TuiJianAritical> tuiJianAriticals = new ArrayList<TuiJianAritical>();
	/**
	 * Built afresh on each category-tab click, just before the POST to PATHReDian.
	 */
	private ArrayList<NameValuePair> params;

	private TextView login_head_tv;
	private RelativeLayout left_linerlarout;
	private CustomProgressDialog progressDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_ad_info);
		// initView must run first, because login_head_tv is only looked up there and the title is
		// set on it next.
		initView();
		Intent intent = getIntent();
		// The launching intent must carry extras with series_id and series_name; series_id is read
		// before the requests start because both worker threads post it.
		Bundle bundle = intent.getExtras();
		series_id = bundle.getString("series_id");
		series_name = bundle.getString("series_name");
		login_head_tv.setText(series_name);
		// The two requests run in parallel and may finish in either order. They fill different
		// views (the list and the bottom bar), so neither depends on the other.
		getADdata();
		getADdataString();
	}

	public void initView() {
		left_linerlarout = (RelativeLayout) findViewById(R.id.left_linerlarout);
		store_adinfo_listview = (ListView) findViewById(R.id.store_adinfo_listview);
		login_head_tv = (TextView) findViewById(R.id.login_head_tv);
		// The back area just closes this screen.
		left_linerlarout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Adds one equally weighted tab to bottom_layout for each parsed category. It must run on the
	 * main thread after CatJson has filled article_CatInfos, and handler code 2 calls it in that
	 * order.
	 */
	public void addbottomlayout() {
		LinearLayout groupview = (LinearLayout) findViewById(R.id.bottom_layout);
		for (int i = 0; i < article_CatInfos.size(); i++) {
			TextView textView = new TextView(getApplicationContext());
			// Width and height fill the parent with weight 1.0, so with three categories each tab
			// takes a third of the bar.
			LinearLayout.LayoutParams lLayoutlayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
			textView.setLayoutParams(lLayoutlayoutParams);
			textView.setText(article_CatInfos.get(i).getSubscribe_cat_name());
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(20);
			textView.setPadding(120, 15, 120, 15);
			// Read into a local here so each tab's listener keeps its own category id.
			String subscribe_cat_id = article_CatInfos.get(i).getSubscribe_cat_id();
			// 点击事件---开线程子线程请求数据
			textView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The request runs off the main thread, and its result reaches the list only
					// through handler code 3.
					new Thread(new Runnable() {

						@Override
						public void run() {
							Log.i("subscribe_cat_id", subscribe_cat_id);
							params = new ArrayList<NameValuePair>();
							params.add(new BasicNameValuePair("subscribe_cat_id", subscribe_cat_id));
							String serverjson = HttpUtils.requestFromHttpPost(PATHReDian,params);
							Message msg = new Message();
							if (serverjson != null) {
								msg.what = 3;
								msg.obj = serverjson;
							} else {
								// A null response is sent as code 0. The handler's switch has no
								// case for 0, so nothing changes on screen.
								msg.what = 0;
							}
							handler.sendMessage(msg);
						}
					}).start();

				}
			});
			groupview.addView(textView);
		}
	}

	/**
	 * Requests the series' grouped articles by series_id and sends the JSON to the handler as code
	 * 1.
	 */
	private void getADdata() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("series_id", series_id));
				// 请求服务器数据
				String json = HttpUtils.requestFromHttpPost(PATHgoodADInfo,params);
				// 发消息到主线程
				Message msg = new Message();
				if (json != null) {
					msg.what = 1;
					msg.obj = json;
				} else {
					// 没有获取到服务器的数据
					msg.what = 0;
				}
				// 发送到主线程的消息队列
				handler.sendMessage(msg);
			}
		}).start();
	}
	
	/**
	 * Requests the series' article categories by series_id and sends the JSON as code 2; this
	 * result builds the bottom tabs.
	 */
	private void getADdataString() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				System.out.println("aaaaa");
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("series_id", series_id));
				// 请求服务器数据
				String json2 = HttpUtils.requestFromHttpPost(PATHgoodADlistinfo,params);
				// 发消息到主线程
				Message msg2 = new Message();
				if (json2 != null) {
					msg2.what = 2;
					msg2.obj = json2;
				} else {
					// 没有获取到服务器的数据
					msg2.what = 0;
				}
				// 发送到主线程的消息队列
				handler.sendMessage(msg2);
			}
		}).start();
	}
	

	/**
	 * 在主线程处理子线程网络请求的结果
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The handler was created while the activity was being constructed on the main thread,
			// so this runs there and may touch views.
			switch (msg.what) {
			case 1:
				Log.i("广告详情返回页面", msg.obj.toString());
				aritical_Lists = Myjson(msg.obj.toString());// -----得到json对象
				Log.i("aritical_Lists", aritical_Lists.size() + "");
				// Each code-1 result gets a fresh adapter over aritical_Lists.
				Store_AD_InfoAdapter adapter = new Store_AD_InfoAdapter(
										getApplicationContext(),
										aritical_Lists);
								store_adinfo_listview.setAdapter(adapter);
				break;
			case 2: // 加载文章栏目列表
				Log.i("广告详情列表返回页面", msg.obj.toString());
				article_CatInfos = CatJson(msg.obj.toString());// -----得到json对象
				addbottomlayout();
				break;
			case 3: // 加载所点栏目的文章
				Log.i("广告热点返回页面", msg.obj.toString());
				// redianJson clears the shared list first, so each tap shows only the latest
				// category's articles.
				reDianAriticals = redianJson(msg.obj.toString());// -----得到json对象
				Store_ReDianAdapter store_ReDianAdapter = new Store_ReDianAdapter(
							getApplicationContext(), reDianAriticals);
				// This adapter takes the place of the grouped series adapter in the same ListView.
				store_adinfo_listview.setAdapter(store_ReDianAdapter);
				break;
			
			}
		};
	};

	/**
	 * Parses {"data":{"article_list":[{"group_name", "article_info":[...]}]}} into one
	 * Store_Aritical_List per group. It appends to the aritical_Lists field and returns that same
	 * list. For two groups with 3 and 1 articles, it adds two entries whose lists hold 3 and 1
	 * items. A JSONException stops parsing and is only logged, so groups parsed before the bad one
	 * stay in the result.
	 */
	public List<Store_Aritical_List> Myjson(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject data = jsonObject.getJSONObject("data");
			JSONArray article_list = data.getJSONArray("article_list");
			for (int i = 0; i < article_list.length(); i++) {
				JSONObject object = article_list.getJSONObject(i);
				// 实例化实体对象，来存储Json里面的数据。
				Store_Aritical_List store_Aritical_List = new Store_Aritical_List();
				// 给实体对象赋值
				store_Aritical_List.setGroup_name(object.getString("group_name")
				);
				JSONArray article_info = object.getJSONArray("article_info");
				// A new list per group; reusing one list would give every group the same articles.
				ariticle_Infos = new ArrayList<Store_Ariticle_Info>();
				for (int art = 0; art < article_info.length(); art++) {
					JSONObject object2 = article_info.getJSONObject(art);
					Store_Ariticle_Info ariticle_Info = new Store_Ariticle_Info();
					ariticle_Info.setArticle_about(object2
							.getString("article_about"));
					ariticle_Info.setArticle_img(object2
							.getString("article_img"));
					ariticle_Info.setArticle_title(object2
							.getString("article_title"));
					ariticle_Info.setContent_html(object2
							.getString("content_html"));
					ariticle_Info.setGroup(object2
							.getString("group"));
					
					ariticle_Infos.add(ariticle_Info);
				}
				// The adapter shows index 0 of this list as the group's header article.
				store_Aritical_List.setAriticle_Infos(ariticle_Infos);
				// 将实体对象添加到集合里面。
				aritical_Lists.add(store_Aritical_List);
				Log.i("我的aritical_Lists", aritical_Lists.size() + "");

			}

		} catch (JSONException e) {
			Log.i("JSONException", e.getMessage().toString() + "广告详情");
		}
		return aritical_Lists;
	}

	/**
	 * Parses data.article_cat into Article_CatInfo entries, appends them to article_CatInfos and
	 * returns that same list. On a JSONException the entries read so far are kept and the error is
	 * logged.
	 */
	public List<Article_CatInfo> CatJson(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject data = jsonObject.getJSONObject("data");
			JSONArray article_cat = data.getJSONArray("article_cat");
			for (int i = 0; i < article_cat.length(); i++) {
				JSONObject object = article_cat.getJSONObject(i);
				// 实例化实体对象，来存储Json里面的数据。
				Article_CatInfo catInfo = new Article_CatInfo();
				// 给实体对象赋值
				catInfo.setSubscribe_cat_id(object.getString("subscribe_cat_id"));
				catInfo.setSubscribe_cat_name(object.getString("subscribe_cat_name"));
				// 将实体对象添加到集合里面。
				article_CatInfos.add(catInfo);
			}

		} catch (JSONException e) {
			Log.i("JSONException", e.getMessage().toString() + "广告详情");
		}
		return article_CatInfos;

	}
	/**
	 * Parses data.article into ReDianAritical entries. Because the list is cleared first, the
	 * result holds only this response's articles, even when parsing fails part way through.
	 */
	public List<ReDianAritical> redianJson(String json) {
		reDianAriticals.clear();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject data = jsonObject.getJSONObject("data");
			JSONArray articleArray = data.getJSONArray("article");
			for (int i = 0; i < articleArray.length(); i++) {
				JSONObject object = articleArray.getJSONObject(i);
				// 实例化实体对象，来存储Json里面的数据。
				ReDianAritical ariticalredian = new ReDianAritical();
				// 给实体对象赋值
				ariticalredian.setArticle_about(object
						.getString("article_about"));
				ariticalredian.setArticle_img(object.getString("article_img"));
				ariticalredian.setArticle_title(object
						.getString("article_title"));
				ariticalredian.setContent_html(object
						.getString("content_html"));
				// 将实体对象添加到集合里面。
				reDianAriticals.add(ariticalredian);
			}

		} catch (JSONException e) {
			Log.i("JSONException", e.getMessage().toString() + "广告详情");
		}
		return reDianAriticals;
	}
	/**
	 * Same shape as redianJson, but it fills tuiJianAriticals without clearing it first, so
	 * repeated calls append to earlier results.
	 */
	public List<TuiJianAritical> tuijianJson(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject data = jsonObject.getJSONObject("data");
			JSONArray articleArray = data.getJSONArray("article");
			for (int i = 0; i < articleArray.length(); i++) {
				JSONObject object = articleArray.getJSONObject(i);
				// 实例化实体对象，来存储Json里面的数据。
				TuiJianAritical ariticaltuijian = new TuiJianAritical();
				// 给实体对象赋值
				ariticaltuijian.setArticle_about(object.getString("article_about"));
				ariticaltuijian.setArticle_img(object.getString("article_img"));
				ariticaltuijian.setArticle_title(object.getString("article_title"));
				ariticaltuijian.setContent_html(object.getString("content_html"));
				// 将实体对象添加到集合里面。
				tuiJianAriticals.add(ariticaltuijian);
			}

		} catch (JSONException e) {
			Log.i("JSONException", e.getMessage().toString() + "广告详情");
		}
		return tuiJianAriticals;
	}
}
