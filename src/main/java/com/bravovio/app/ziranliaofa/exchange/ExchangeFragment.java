/*
 * Fills the three pager pages (experience users, shops and goods), each from its own POST with no
 * parameters. onCreateView builds the pages and wires the pager to the top buttons. It then starts
 * RecentContactPerson on the IM conversations, registers it for conversation changes, and fires
 * the three requests. Worker threads report to one main-thread handler by message code: success
 * codes carry JSON text that fills a list, and failure codes swap the list for a no-network panel
 * whose button repeats the request. The user list merges recent contacts (code 4) with all users
 * (code 1), and showUsers rebuilds it whenever either arrives.
 */
package com.bravovio.app.ziranliaofa.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.melnozo.nettool.HttpUtil;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.store.productinfo.Store_Product_information_Activity;
import com.bravovio.app.ziranliaofa.tool.MyTool;
import com.yuntongxun.kitsdk.db.IMessageSqlManager;
import com.yuntongxun.kitsdk.ui.chatting.model.ECConversation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页（交流）：体验师、店铺、商品三个页面，按钮或左右滑动切换。
 * 体验师页面先列出最近联系人（IM会话），再列出其余体验师。
 */
public class ExchangeFragment extends Fragment implements View.OnClickListener {
	private final String PATHUser = MyTool.IP + "/index.php/App/User/getUsers";
	private final String PATHShop = MyTool.IP + "/index.php/App/Suppliers/getSuppliers";
	private final String PATHGood = MyTool.IP + "/index.php/App/Goods/getGoodsData";

	private Button btn_User_Experience, btn_shop, btn_goods;
	private ViewPager _homepage_view;
	/**
	 * Pages in pager order: index 0 users, 1 shops, 2 goods; ChangePage and onClick rely on this
	 * order.
	 */
	private List<View> views = new ArrayList<View>();
	private View userpage, shoppage, goodspage;
	private ListView user_listview, shop_listview, goods_listview;

	/**
	 * Accumulates recent contacts across messages; onDestroy unregisters it from
	 * IMessageSqlManager.
	 */
	private RecentContactPerson rcp;
	// 最近联系人（getVoipUsers）和全部体验师（getUsers）
	private List<UserInfo> recent = new ArrayList<UserInfo>();
	/**
	 * Replaced wholesale by each code 1 message.
	 */
	private List<UserInfo> others = new ArrayList<UserInfo>();
	/**
	 * Null until showUsers first runs, hence the null check in the recent-contact callback.
	 */
	private Exchange_user_experece_adapter useradapter;
	/**
	 * Must be the same list given to the goods adapter, because the item click reads it by
	 * position.
	 */
	private List<GoodsInfo> gInfos = new ArrayList<GoodsInfo>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View exchangeLayout = inflater.inflate(R.layout.exchange_layout, container, false);
		btn_User_Experience = (Button) exchangeLayout.findViewById(R.id.btn_User_Experience);
		btn_shop = (Button) exchangeLayout.findViewById(R.id.btn_shop);
		btn_goods = (Button) exchangeLayout.findViewById(R.id.btn_goods);
		btn_User_Experience.setOnClickListener(this);
		btn_shop.setOnClickListener(this);
		btn_goods.setOnClickListener(this);

		// The pages must exist before the pager adapter is built from views.
		ChuShiHuaKaPian();
		_homepage_view = (ViewPager) exchangeLayout.findViewById(R.id._homepage_view);
		_homepage_view.setAdapter(new MyViewPagerAdapter(views));
		_homepage_view.setCurrentItem(0);
		_homepage_view.setOnPageChangeListener(new huadong());
		// The page listener is attached after setCurrentItem(0), so the first button style is
		// applied directly here.
		ChangePage(0);

		// 最近联系人：读会话列表，同时请求这些联系人的资料（what 4）
		rcp = new RecentContactPerson(handler, true, new RecentContactPerson.OnRecentContactListeners() {
			@Override
			public void RecentContact(final String Contactids) {
				// The callback may arrive off the main thread, so the adapter is touched only
				// inside a Runnable posted to handler.
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Contact updates that arrive before the first showUsers have no adapter
						// to update and are dropped.
						if (useradapter != null) {
							useradapter.refreshlist(Contactids);
						}
					}
				});
			}
		});
		rcp.getRecentContactPerson();
		// 会话变化（新消息）时由 IM 通知 RecentContactPerson
		IMessageSqlManager.registerMsgObserver(rcp);

		// Each request names its success and failure codes (users 1/0, shops 2/5, goods 3/6),
		// matching the handler cases and the retry buttons in onClick.
		RequestData(PATHUser, 1, 0);
		RequestData(PATHShop, 2, 5);
		RequestData(PATHGood, 3, 6);
		return exchangeLayout;
	}

	/**
	 * 三个页面：0 体验师，1 店铺，2 商品；每页一个列表和一个无网络提示（带重新加载按钮）
	 */
	public void ChuShiHuaKaPian() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		userpage = inflater.inflate(R.layout.exchange_user_page, null);
		shoppage = inflater.inflate(R.layout.exchange_shop_page, null);
		goodspage = inflater.inflate(R.layout.exchange_goods_page, null);
		views.add(userpage);
		views.add(shoppage);
		views.add(goodspage);
		user_listview = (ListView) userpage.findViewById(R.id.exchange_user_listview);
		shop_listview = (ListView) shoppage.findViewById(R.id.exchange_shop_listview);
		goods_listview = (ListView) goodspage.findViewById(R.id.exchange_goods_listview);
		// The retry buttons share this fragment's onClick with the tab buttons.
		userpage.findViewById(R.id.no_wifi_btn).setOnClickListener(this);
		shoppage.findViewById(R.id.shop_no_wifi_btn).setOnClickListener(this);
		goodspage.findViewById(R.id.goods_no_wifi_btn).setOnClickListener(this);
		goods_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), Store_Product_information_Activity.class);
				// position is used directly as the index into gInfos, the list the adapter shows.
				intent.putExtra("goods_id", gInfos.get(position).getGoods_id());
				startActivity(intent);
			}
		});
	}

	/**
	 * 子线程无参数POST，成功 what 为 ok（body 在 obj），返回 null 或 "0" 时 what 为 fail
	 */
	private void RequestData(final String path, final int ok, final int fail) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs on a worker thread because HttpUtils blocks on the network.
				String data = HttpUtil.queryStringForPost(path);
				Message msg = new Message();
				// A body of exactly "0" counts as a failure, just like null, which covers a
				// non-200 status or an exception.
				if (data == null || "0".equals(data)) {
					msg.what = fail;
				} else {
					msg.what = ok;
					msg.obj = data;
				}
				// handler was created with the fragment on the main thread, so the reply is
				// handled there.
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 1 体验师，4 最近联系人（RecentContactPerson），2 店铺，3 商品；0/5/6 对应页面无网络
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				NoWifi(userpage, user_listview, R.id.no_wifi_linerlayout, true);
				break;
			case 1:
				// 与最近联系人（getVoipUsers）同格式：新建一个 RecentContactPerson 只做解析，不混入 rcp 累积的列表
				others = new RecentContactPerson(handler, false, null).MyJson(msg.obj.toString());
				showUsers();
				break;
			case 4:
				// MyJson 返回累计的全部最近联系人，所以整表重建
				List<UserInfo> users = rcp.MyJson(msg.obj.toString());
				// A null result skips the rebuild, so the current list stays.
				if (users != null) {
					recent = new ArrayList<UserInfo>();
					// Order follows rcp's conversation list, not the server's. Users with no
					// matching session are left out of recent.
					for (ECConversation conv : rcp.getRecentContactPerson()) {
						for (UserInfo u : users) {
							// A session id is matched against the user's voip account. contains()
							// uses equals, which is identity unless UserInfo overrides it, and
							// stops one user object from being added twice.
							if (conv.getSessionId().equals(u.getVoipAccount()) && !recent.contains(u)) {
								// The unread count is stored on the user as a string for the
								// adapter to show.
								u.setUnreadCount(String.valueOf(conv.getUnreadCount()));
								recent.add(u);
							}
						}
					}
					showUsers();
				}
				break;
			case 2:
				Exchange_shop_listview_Adapter shopadapter = new Exchange_shop_listview_Adapter(
						getActivity(), MyJsonshop(msg.obj.toString()));
				shop_listview.setAdapter(shopadapter);
				break;
			case 5:
				NoWifi(shoppage, shop_listview, R.id.shop_no_wifi_linerlayout, true);
				break;
			case 3:
				gInfos = MyJsongoods(msg.obj.toString());
				goods_listview.setAdapter(new Exchange_goods_listview_Adapter(getActivity(), gInfos));
				break;
			case 6:
				NoWifi(goodspage, goods_listview, R.id.goods_no_wifi_linerlayout, true);
				break;
			}
		}
	};

	/**
	 * 最近联系人在前（按会话顺序），其余体验师在后，同一voip账号只列一次
	 */
	private void showUsers() {
		// Recent users come first, and recent.size() tells the adapter how many leading rows are
		// recent contacts.
		List<UserInfo> list = new ArrayList<UserInfo>(recent);
		for (UserInfo u : others) {
			boolean isrecent = false;
			// Example: recent A,B and others B,C,D give the list A,B,C,D.
			for (UserInfo r : recent) {
				if (r.getVoipAccount().equals(u.getVoipAccount())) {
					isrecent = true;
				}
			}
			if (!isrecent) {
				list.add(u);
			}
		}
		// A fresh adapter each time, so the list scrolls back to the top on every rebuild.
		useradapter = new Exchange_user_experece_adapter(getActivity(), list, recent.size());
		user_listview.setAdapter(useradapter);
	}

	@Override
	public void onDestroy() {
		// Pairs with registerMsgObserver in onCreateView.
		IMessageSqlManager.unregisterMsgObserver(rcp);
		super.onDestroy();
	}

	private void NoWifi(View page, ListView listView, int layoutid, boolean show) {
		// show true hides the list and reveals the no-network layout; false does the reverse just
		// before a retry.
		listView.setVisibility(show ? View.GONE : View.VISIBLE);
		page.findViewById(layoutid).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_User_Experience:
			// Changing the page triggers onPageSelected, which restyles the buttons.
			_homepage_view.setCurrentItem(0);
			break;
		case R.id.btn_shop:
			_homepage_view.setCurrentItem(1);
			break;
		case R.id.btn_goods:
			_homepage_view.setCurrentItem(2);
			break;
		// Hides the panel first so the list comes back, then repeats the same request with the
		// same codes.
		case R.id.no_wifi_btn:
			NoWifi(userpage, user_listview, R.id.no_wifi_linerlayout, false);
			RequestData(PATHUser, 1, 0);
			break;
		case R.id.shop_no_wifi_btn:
			NoWifi(shoppage, shop_listview, R.id.shop_no_wifi_linerlayout, false);
			RequestData(PATHShop, 2, 5);
			break;
		case R.id.goods_no_wifi_btn:
			NoWifi(goodspage, goods_listview, R.id.goods_no_wifi_linerlayout, false);
			RequestData(PATHGood, 3, 6);
			break;
		}
	}

	// 店铺数据解析
	public List<Suppliers> MyJsonshop(String json) {
		List<Suppliers> sup = new ArrayList<Suppliers>();
		try {
			// Expects data.suppliers. A missing key or wrong type throws and stops parsing, and
			// the suppliers read so far are returned.
			JSONArray array1 = new JSONObject(json).getJSONObject("data").getJSONArray("suppliers");
			for (int i = 0; i < array1.length(); i++) {
				JSONObject subobject1 = array1.getJSONObject(i);
				Suppliers sups = new Suppliers();
				sups.setS_id(subobject1.getString("s_id"));
				sups.setS_name(subobject1.getString("s_name"));
				sups.setLogo(subobject1.getString("logo"));
				// If a supplier's goods array fails to parse, the throw happens before sup.add, so
				// that supplier is not included.
				JSONArray array2 = subobject1.getJSONArray("goods");
				List<Shop_Good> shop_good = new ArrayList<Shop_Good>();
				for (int j = 0; j < array2.length(); j++) {
					JSONObject subobject2 = array2.getJSONObject(j);
					Shop_Good goods = new Shop_Good();
					goods.setS_id(subobject2.getString("s_id"));
					goods.setGoods_id(subobject2.getString("goods_id"));
					goods.setGoods_name(subobject2.getString("goods_name"));
					goods.setGoods_thumb(subobject2.getString("goods_thumb"));
					shop_good.add(goods);
				}
				sups.setShop_good(shop_good);
				sup.add(sups);
			}
		} catch (JSONException e) {
			Log.i("ExchangeFragment", "suppliers " + e.getMessage());
		}
		return sup;
	}

	// 商品数据解析
	public List<GoodsInfo> MyJsongoods(String json) {
		List<GoodsInfo> goodsInfos = new ArrayList<GoodsInfo>();
		try {
			// Same partial-result rule as MyJsonshop: goods parsed before a failing entry are
			// kept.
			JSONArray array1 = new JSONObject(json).getJSONObject("data").getJSONArray("goods");
			for (int i = 0; i < array1.length(); i++) {
				JSONObject subobject1 = array1.getJSONObject(i);
				GoodsInfo good = new GoodsInfo();
				good.setGoods_id(subobject1.getString("goods_id"));
				good.setGoods_name(subobject1.getString("goods_name"));
				good.setGoods_thumb(subobject1.getString("goods_thumb"));
				good.setSale_count(subobject1.getString("sale_count"));
				good.setScore(subobject1.getString("score"));
				good.setScore_nums(subobject1.getString("score_nums"));
				good.setShop_price(subobject1.getString("shop_price"));
				// If an attribute fails to parse, its whole goods entry is dropped, because good
				// is added only after all its attrs are read.
				JSONArray array2 = subobject1.getJSONArray("attrs");
				List<Attrs> lists = new ArrayList<Attrs>();
				for (int j = 0; j < array2.length(); j++) {
					JSONObject subobject2 = array2.getJSONObject(j);
					Attrs attrs = new Attrs();
					attrs.setAttr_id(subobject2.getString("attr_id"));
					attrs.setAttr_name(subobject2.getString("attr_name"));
					attrs.setAttr_value(subobject2.getString("attr_value"));
					lists.add(attrs);
				}
				good.setLiAttrs(lists);
				goodsInfos.add(good);
			}
		} catch (JSONException e) {
			Log.i("ExchangeFragment", "goods " + e.getMessage());
		}
		return goodsInfos;
	}

	// 根据当前页切换顶部按钮样式
	void ChangePage(int i) {
		// Only the button for page i gets the blue background with white text; the others are
		// white with blue text. The outer buttons use corner variants.
		btn_User_Experience.setBackgroundResource(i == 0 ? R.drawable.button_style_blue_content_leftconer
				: R.drawable.button_style_white_leftconer);
		btn_User_Experience.setTextColor(getResources().getColor(i == 0 ? R.color.white : R.color.blue));
		btn_shop.setBackgroundResource(i == 1 ? R.drawable.button_style_blue_storke : R.drawable.button_style_white);
		btn_shop.setTextColor(getResources().getColor(i == 1 ? R.color.white : R.color.blue));
		btn_goods.setBackgroundResource(i == 2 ? R.drawable.button_style_blue_storke_right_coner
				: R.drawable.button_style_white_rightconer);
		btn_goods.setTextColor(getResources().getColor(i == 2 ? R.color.white : R.color.blue));
	}

	/**
	 * Only onPageSelected acts, keeping the top buttons in step with swipes.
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
