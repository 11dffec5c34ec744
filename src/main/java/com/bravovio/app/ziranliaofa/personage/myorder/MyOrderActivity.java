/*
 * Shows the user's orders in five swipeable tabs (all, unpaid, awaiting shipment, awaiting receipt
 * and awaiting review), each a pull-to-refresh list filled from one order-list endpoint. Each
 * request goes to ThreadTool with the activity's handler and a code from 1 to 5. handleMessage
 * parses the reply with OrderJsonInformation and passes the list to that tab's setter, which binds
 * an adapter. Swiping and tapping the tab labels both go through ChangePage, which restyles the
 * tab bar and fetches a tab only while its fresh flag is false. onRefresh and onLoadMore act on
 * the current page, and only the all-orders tab is paged. Tapping an order in the review tab opens
 * MyOrderReviewActivity for a result, and a reviewed result reloads that tab.
 */
package com.bravovio.app.ziranliaofa.personage.myorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.adapter.Myorder_all_listview_adapter;
import com.bravovio.app.ziranliaofa.adapter.ViewPagerAdapter;
import com.bravovio.app.ziranliaofa.bean.AllOrderGoodsBean;
import com.bravovio.app.ziranliaofa.nettool.ThreadTool;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.bravovio.app.ziranliaofa.pulltorefresh.PullListView;
import com.bravovio.app.ziranliaofa.pulltorefresh.PullOnListViewListener;
import com.myview.InternetName;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity plays three roles: it is the click listener for the tab labels and the back bar,
 * the pull listener for all five lists, and the review adapter's handle listener through pinglun.
 */
public class MyOrderActivity extends Activity implements View.OnClickListener,
		PullOnListViewListener, MyorderWaitEvaluteListviewAdapter.OnAdapterHandleListener {
	private String dataString;
	// 未付款//
	private TextView myorder_tv_non_payment;
	private LinearLayout header_myorder_tv_non_payment_Layount;
	private PullListView non_payment_listview;
	private NonPaymentListviewAdapter nonPaymentListviewAdapter;

	// 代发货//
	private PullListView wait_delivery_listview;
	private WaitDeliveryListviewAdapter waitDeliveryListviewAdapter;
	private TextView myorder_tv_drop_shipping;
	private PullListView header_myorder_tv_drop_shipping;
	private LinearLayout mGallery;
	private int[] mImgIds;
	private List<ImageView> ivList;
	private int prePosition = 0;

	// 待收货//
	private TextView myorder_tv_wait_receiving;
	private LinearLayout header_myorder_tv_wait_goods_Layount;
	private PullListView header_myorder__waiting_goods;
	private MyordeWaitReceivingAdapter myordeWaitReceivingAdapter;

	// 待评价//
	private TextView myorder_tv_wait_evaluate;
	private PullListView header_myorder_tv_wait_evaluate;
	private PullListView myorder_wait_evalute_listview;

	private MyorderWaitEvaluteListviewAdapter myorder_wait_evalute_listview_adapter;
	private ImageView iv_all;// 全部底线
	private ImageView myorder_iv_non_payment;// 未付款
	private ImageView myorder_iv_drop_shipping;// 待发货
	private ImageView myorder_iv_wait_receiving;// 待收货
	private ImageView myorder_iv_wait_evaluate;// 待评价
	private String user_id;// 用户Id

	private TextView myorder_headline;// 标题
	private ViewPager mViewPager;// viewpager
	private List<View> views = new ArrayList<View>();

	private LayoutInflater mInflater;
	// 全部订单//
	private TextView myorder_tv_all;
	private PullListView myorder_all_listView;
	// 返回//
	private RelativeLayout myorder_rl_bar_back;
	/**
	 * Every tab posts to this one endpoint; only the request parameters decide which orders come
	 * back.
	 */
	private String orderURL = InternetName.InternetName()+"index.php/App/order/getOrderList";

	private JSONArray jsonArray;
	private JSONObject jsonObject;

	private boolean isRefreshing = false;

	private ArrayList<AllOrderGoodsBean> waitevaluatelist;// 待评价的list
	private List<AllOrderGoodsBean> waitevalutelist;

	/**
	 * This list is kept across pages for the all-orders tab. Replies are appended to it, and its
	 * adapter is built once over this same list, so notifyDataSetChanged is enough to show later
	 * pages.
	 */
	private List<AllOrderGoodsBean> allordersList = new ArrayList<AllOrderGoodsBean>();
	private Myorder_all_listview_adapter myorder_all_listview_adapter;

	private List<AllOrderGoodsBean> nonpaymentlist;// 未支付的list

	private OrderJsonInformation allorderJsonInformation;

	private List<AllOrderGoodsBean> waitdeliverytlist;// 代发货list

	private List<AllOrderGoodsBean> waitinggoodslist;// 待收货list

	private List<NameValuePair> allorderparams;
	/**
	 * Only allorderpage is sent to the server. It holds the page the next all-orders request asks
	 * for. The other four counters are set back to 1 by onRefresh and onLoadMore, so their setters
	 * always take the first branch.
	 */
	private int allorderpage = 1, nopaymentpage = 1, waitdeliverypage = 1,
			waitreceivedpage = 1, waitevaluatepage = 1;// 页面

	/**
	 * A flag is true once its tab has been loaded by a setter that sets it, or while a
	 * pull-to-refresh is pending. While it is true, the handler clears the tab's list before
	 * filling it, ChangePage skips the fetch, and case 0 stops that list's spinners.
	 */
	private boolean allorderfresh = false, waitdeliveryfresh = false,
			waitreceivedfresh = false, waitevaluatefresh = false,
			nopaymentfresh = false;

	private MyApplication myApplication;
	private Context context;
	private LinearLayout groupView;
	/**
	 * pinglun passes this code to startActivityForResult, and onActivityResult checks it, so only
	 * the review screen's result reloads the review tab.
	 */
	private final int REQUESTCODE = 1;// 请求码
	/**
	 * Holds the last result code that onActivityResult accepted.
	 */
	private int resultCodeindex = 0;// 返回码

	/**
	 * The handler is created on the thread that builds the activity, so replies reach the views
	 * there. msg.what is the code each request method gives ThreadTool: 1 initdata, 2
	 * addnon_paymentdata, 3 add_delivery_listview, 4 addwaitreceived, 5 addwaitevaluate. msg.obj,
	 * as a string, is parsed as order JSON.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Stops the refresh and load-more spinners of every list whose fresh flag is set, then
			// shows a toast. No page counter is rolled back.
			case 0:// 网络错误
				if (allorderfresh) {
					myorder_all_listView.stopRefresh();
					myorder_all_listView.stopLoadMore();
				}
				if (nopaymentfresh) {
					non_payment_listview.stopRefresh();
					non_payment_listview.stopLoadMore();
				}
				if (waitdeliveryfresh) {
					wait_delivery_listview.stopRefresh();
					wait_delivery_listview.stopLoadMore();
				}
				if (waitreceivedfresh) {
					header_myorder__waiting_goods.stopRefresh();
					header_myorder__waiting_goods.stopLoadMore();
				}
				if (waitevaluatefresh) {
					myorder_wait_evalute_listview.stopRefresh();
					myorder_wait_evalute_listview.stopLoadMore();
				}
				// A load-more on the all-orders tab clears allorderfresh, so its footer is stopped
				// here by page number instead. Example: load-more moves allorderpage from 1 to 2,
				// the request fails, the counter stays at 2, and the next load-more asks for page
				// 2 again.
				if (allorderpage > 1) {
					myorder_all_listView.stopLoadMore();
				}
				Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_LONG).show();
				break;
			case 1:// 全部订单
				Log.i("全部订单加载", msg.obj.toString() + "数据订单");
				Log.i("加载", allorderfresh + "");
				// A refresh reply replaces the tab's contents, so the old orders are dropped
				// before the new page is added.
				if (allorderfresh) {
					allordersList.clear();
					myorder_all_listView.stopRefresh();
				}
				// Example: the first load-more sends page 2. Its reply lands here and raises the
				// counter to 3, which the next load-more sends, because onLoadMore only raises it
				// from 1. The first reply after onCreate is for page 1 and leaves the counter
				// alone.
				if (allorderpage > 1) {
					allorderpage++;
					myorder_all_listView.stopLoadMore();
				}
				// A new OrderJsonInformation is built for each reply, and all five cases share
				// this field, so it holds only the latest parse.
				allorderJsonInformation = new OrderJsonInformation(msg.obj
						.toString());
				// A refresh has emptied allordersList above, so a page is appended to what is shown.
				allordersList.addAll(allorderJsonInformation.getlistviewdata());
				Log.i("加载", allordersList.size() + "" + "======"
						+ allordersList.toString());
				setallorderdata(allordersList);
				break;
			case 2:// 未付款
				// Unlike case 1, this tab's list is replaced by the parsed list, not appended to.
				// The clear empties the old list just before the setter binds a new adapter to the
				// new one.
				if (nopaymentfresh) {
					nonpaymentlist.clear();
					non_payment_listview.stopRefresh();
				}
				if (nopaymentpage > 1) {
					nopaymentpage++;
					non_payment_listview.stopLoadMore();
				}
				Log.i("nonpaymentlist", msg.obj.toString());
				allorderJsonInformation = new OrderJsonInformation(msg.obj
						.toString());

				nonpaymentlist = allorderJsonInformation.getlistviewdata();
				setnonpaymentdata(nonpaymentlist);
				break;
			case 3:// 代发货
				// Same replace-and-rebind pattern as case 2, for the awaiting-shipment tab.
				if (waitdeliveryfresh) {
					waitdeliverytlist.clear();
					wait_delivery_listview.stopRefresh();
				}
				if (waitdeliverypage > 1) {
					waitdeliverypage++;
					wait_delivery_listview.stopLoadMore();
				}
				Log.i("Waitdelivery", msg.obj.toString());
				allorderJsonInformation = new OrderJsonInformation(msg.obj
						.toString());

				waitdeliverytlist = allorderJsonInformation.getlistviewdata();
				setwaitdeliverytlistview(waitdeliverytlist);
				break;
			case 4:// 待收货
				// Same replace-and-rebind pattern, for the awaiting-receipt tab.
				if (waitreceivedfresh) {
					waitinggoodslist.clear();
					header_myorder__waiting_goods.stopRefresh();
				}
				if (waitreceivedpage > 1) {
					waitreceivedpage++;
					header_myorder__waiting_goods.stopLoadMore();
				}
				Log.i("waitinggoodslist", msg.obj.toString());
				allorderJsonInformation = new OrderJsonInformation(msg.obj
						.toString());
				waitinggoodslist = allorderJsonInformation.getlistviewdata();
				setwaitinggoodslist(waitinggoodslist);
				break;
			case 5:// 待评价
				Log.i("rec", msg.obj.toString());
				Log.i("userid", user_id);
				if (waitevaluatefresh) {
					waitevaluatelist.clear();
					myorder_wait_evalute_listview.stopRefresh();
				}
				if (waitevaluatepage > 1) {
					waitevaluatepage++;
					myorder_wait_evalute_listview.stopLoadMore();
				}
				allorderJsonInformation = new OrderJsonInformation(msg.obj
						.toString());

				// pinglun indexes into this field, so it has to be the very list the new adapter
				// shows. Adapter positions then map straight onto it.
				waitevaluatelist = allorderJsonInformation.getlistviewdata();
				setwaitevaluatelist(waitevaluatelist);
				break;
			default:
				break;
			}

		}

	};

	// 初始化待评价

	protected void setwaitevaluatelist(ArrayList<AllOrderGoodsBean> list) {
		// Both branches build a new adapter over list and bind it, so each reply redraws the whole
		// tab. The activity is also passed as the handle listener, so taps reach pinglun. Because
		// waitevaluatepage stays at 1, the first branch is the one taken.
		if (waitevaluatepage == 1) {
			myorder_wait_evalute_listview_adapter = new MyorderWaitEvaluteListviewAdapter(
					this, list, this);
			myorder_wait_evalute_listview.setAdapter(myorder_wait_evalute_listview_adapter);
		}
		if (waitevaluatepage > 1) {
			myorder_wait_evalute_listview_adapter = new MyorderWaitEvaluteListviewAdapter(
					this, list, this);
			myorder_wait_evalute_listview.setAdapter(myorder_wait_evalute_listview_adapter);
		}
	}

	// 初始化待收货
	protected void setwaitinggoodslist(List<AllOrderGoodsBean> list) {
		// Each reply gets a new adapter. This setter leaves waitreceivedfresh unchanged, so
		// ChangePage(3) fetches again on each visit until a pull-to-refresh has set the flag.
		if (waitreceivedpage == 1) {
			myordeWaitReceivingAdapter = new MyordeWaitReceivingAdapter(this,
					list);
			header_myorder__waiting_goods.setAdapter(myordeWaitReceivingAdapter);
		}
		if (waitreceivedpage > 1) {
			myordeWaitReceivingAdapter = new MyordeWaitReceivingAdapter(this,
					list);

			header_myorder__waiting_goods.setAdapter(myordeWaitReceivingAdapter);
		}
	}

	// 初始化代发货
	protected void setwaitdeliverytlistview(List<AllOrderGoodsBean> list) {
		// Each reply gets a new adapter. waitdeliveryfresh is left unchanged, so ChangePage(2)
		// fetches again on each visit until a pull-to-refresh has set the flag.
		if (waitdeliverypage == 1) {
			waitDeliveryListviewAdapter = new WaitDeliveryListviewAdapter(
					list, this);
			wait_delivery_listview.setAdapter(waitDeliveryListviewAdapter);
		}
		if (waitdeliverypage > 1) {
			waitDeliveryListviewAdapter = new WaitDeliveryListviewAdapter(
					list, this);
			wait_delivery_listview.setAdapter(waitDeliveryListviewAdapter);
		}
	}

	// 初始化未付款
	protected void setnonpaymentdata(List<AllOrderGoodsBean> list) {
		// This logs the field rather than the argument. The handler assigns the field just before
		// the call, so both are the same list.
		Log.i("nonpaymentlist", nonpaymentlist.toString());
		if (nopaymentpage == 1) {
			nonPaymentListviewAdapter = new NonPaymentListviewAdapter(list,
					this);
			non_payment_listview.setAdapter(nonPaymentListviewAdapter);
		}
		if (nopaymentpage > 1) {
			nonPaymentListviewAdapter = new NonPaymentListviewAdapter(list,
					this);
			non_payment_listview.setAdapter(nonPaymentListviewAdapter);
		}
		// Marks the unpaid tab as loaded, so later visits through ChangePage(1) keep the shown
		// list until a refresh or load-more clears the flag.
		if (!nopaymentfresh) {
			nopaymentfresh = true;
		}

	}

	// 获取用户
	private void getuserdata() {
		// Reads the logged-in user from the application object. If there is no user id, user_id
		// keeps its current value, which is null on a new activity. This has to run before any
		// request method, since each one sends user_id.
		myApplication = (MyApplication) getApplication();
		User_Login_Info uli = myApplication.getLogin_Info();
		if (uli.getUser_id() != null) {

			user_id = uli.getUser_id();
		}
	}

	// 加载所有订单
	private void setallorderdata(List<AllOrderGoodsBean> list) {

		Log.i("list", allordersList.toString() + "");

		// The adapter is created only for page 1 and wraps allordersList itself. Later pages,
		// which the handler appends to that list, then show up through notifyDataSetChanged.
		if (allorderpage == 1) {
			myorder_all_listview_adapter = new Myorder_all_listview_adapter(
					this, list);
			myorder_all_listView.setAdapter(myorder_all_listview_adapter);
		}
		if (allorderpage > 1) {
			myorder_all_listview_adapter.notifyDataSetChanged();
		}
		// Marks the tab as loaded, so ChangePage(0) does not fetch again. On a refresh reply the
		// flag is already true.
		if (!allorderfresh) {
			allorderfresh = true;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorder);

		// getuserdata comes first because initdata sends user_id. initView must find the lists
		// before the first reply reaches the handler.
		getuserdata();

		initView();
		initdata();// 初始化全部数据

	}

	// 初始化全部数据
	private void initdata() {

		// Asks for 5 orders from page allorderpage with no status filters, which is what sets the
		// all-orders tab apart from the other four. The reply arrives with what set to 1.
		allorderparams = new ArrayList<NameValuePair>();
		allorderparams.add(new BasicNameValuePair("user_id", user_id));
		allorderparams.add(new BasicNameValuePair("count", "5"));
		allorderparams.add(new BasicNameValuePair("page", allorderpage + ""));
		ThreadTool threadTool = new ThreadTool(orderURL, allorderparams,
				handler, 1);
		threadTool.startthread();
	}

	// 初始化所有控件
	private void initView() {
		// The order of the inflated pages fixes the indexes that ChangePage, onClick, onRefresh
		// and onLoadMore use: 0 all, 1 unpaid, 2 awaiting shipment, 3 awaiting receipt, 4 awaiting
		// review.
		views.add(LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.myorder_all, null));
		views.add(LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.myorder_non_payment, null));
		views.add(LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.myorder_wait_delivery, null));
		views.add(LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.myorder__waiting_goods, null));
		views.add(LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.myorder_wait_evalute_listview, null));
		myorder_headline = (TextView) findViewById(R.id.myorder_headline);
		mViewPager = (ViewPager) findViewById(R.id.viewFlipper1);
		myorder_tv_all = (TextView) findViewById(R.id.text1);
		myorder_tv_all.setOnClickListener(this);
		myorder_tv_non_payment = (TextView) findViewById(R.id.text2);
		myorder_tv_non_payment.setOnClickListener(this);
		myorder_tv_drop_shipping = (TextView) findViewById(R.id.text3);
		myorder_tv_drop_shipping.setOnClickListener(this);
		myorder_tv_wait_receiving = (TextView) findViewById(R.id.text4);
		myorder_tv_wait_receiving.setOnClickListener(this);
		myorder_tv_wait_evaluate = (TextView) findViewById(R.id.text5);
		myorder_tv_wait_evaluate.setOnClickListener(this);
		myorder_rl_bar_back = (RelativeLayout) findViewById(R.id.myorder_rl_bar_back);
		myorder_rl_bar_back.setOnClickListener(this);
		iv_all = (ImageView) findViewById(R.id.iv_all);
		myorder_iv_non_payment = (ImageView) findViewById(R.id.myorder_iv_non_payment);
		myorder_iv_drop_shipping = (ImageView) findViewById(R.id.myorder_iv_drop_shipping);
		myorder_iv_wait_receiving = (ImageView) findViewById(R.id.myorder_iv_wait_receiving);
		myorder_iv_wait_evaluate = (ImageView) findViewById(R.id.myorder_iv_wait_evaluate);
		ViewPagerAdapter header_adapter = new ViewPagerAdapter(views);
		mViewPager.setAdapter(header_adapter);
		// Swipes reach ChangePage through huadong.onPageSelected.
		mViewPager.setOnPageChangeListener(new huadong());

		// Each list lives inside its inflated page, so it is looked up in that page's view, not in
		// the activity layout. The activity is the pull listener for all five lists.
		myorder_all_listView = (PullListView) views.get(0).findViewById(
				R.id.myorder_all_listView);
		myorder_all_listView.setOnListViewListener(this);
		non_payment_listview = (PullListView) views.get(1).findViewById(
				R.id.non_payment_listview);
		non_payment_listview.setOnListViewListener(this);
		wait_delivery_listview = (PullListView) views.get(2).findViewById(
				R.id.wait_delivery_listview);
		wait_delivery_listview.setOnListViewListener(this);

		header_myorder__waiting_goods = (PullListView) views.get(3)
				.findViewById(R.id.myorder_waiting_goods_listView);
		header_myorder__waiting_goods.setOnListViewListener(this);

		// The review tab's list is held in myorder_wait_evalute_listview. Handler case 5 and
		// setwaitevaluatelist use this field.
		myorder_wait_evalute_listview = (PullListView) views.get(4)
				.findViewById(R.id.myorder_wait_evalute_listview);
		myorder_wait_evalute_listview.setOnListViewListener(this);
	}

	/**
	 * Only page selection is handled here; scroll callbacks do nothing.
	 */
	class huadong implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(final int page) {
			ChangePage(page);

		}

	}

	/**
	 * Colours the chosen tab's underline and label blue and resets the others, sets the title, and
	 * fetches that tab only while its fresh flag is false.
	 */
	void ChangePage(int page) {
		switch (page) {
		case 0:
			iv_all.setBackgroundColor(getResources()
					.getColor(R.color.blue));
			myorder_iv_non_payment.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			myorder_iv_drop_shipping.setBackgroundColor(getResources()
					.getColor(R.color.transparent));
			myorder_iv_wait_receiving.setBackgroundColor(getResources()
					.getColor(R.color.transparent));
			myorder_iv_wait_evaluate.setBackgroundColor(getResources()
					.getColor(R.color.transparent));
			myorder_headline.setText("我的订单");
			myorder_tv_all.setTextColor(getResources().getColor(R.color.blue));
			myorder_tv_non_payment.setTextColor(getResources().getColor(
					R.color.blackest));
			myorder_tv_drop_shipping.setTextColor(getResources().getColor(
					R.color.blackest));
			myorder_tv_wait_receiving.setTextColor(getResources().getColor(
					R.color.blackest));
			myorder_tv_wait_evaluate.setTextColor(getResources().getColor(
					R.color.blackest));
			// Example: once the first all-orders reply has set allorderfresh, coming back to page
			// 0 reuses allordersList without a new request.
			if (!allorderfresh) {
				initdata();
			}
			break;
		case 1:
			iv_all.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			myorder_iv_non_payment.setBackgroundColor(getResources().getColor(
					R.color.blue));
			myorder_iv_drop_shipping.setBackgroundColor(getResources()
					.getColor(R.color.transparent));
			myorder_iv_wait_receiving.setBackgroundColor(getResources()
					.getColor(R.color.transparent));
			myorder_iv_wait_evaluate.setBackgroundColor(getResources()
					.getColor(R.color.transparent));
			myorder_headline.setText("未付款");
			myorder_tv_all.setTextColor(getResources().getColor(
					R.color.blackest));
			myorder_tv_non_payment.setTextColor(getResources().getColor(
					R.color.blue));
			myorder_tv_drop_shipping.setTextColor(getResources().getColor(
					R.color.blackest));
			myorder_tv_wait_receiving.setTextColor(getResources().getColor(
					R.color.blackest));
			myorder_tv_wait_evaluate.setTextColor(getResources().getColor(
					R.color.blackest));
			if (!nopaymentfresh) {
				addnon_paymentdata();
			}
			break;
		case 2:
			iv_all.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			myorder_iv_non_payment.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			myorder_iv_drop_shipping.setBackgroundColor(getResources().getColor(
					R.color.blue));
			myorder_iv_wait_receiving.setBackgroundColor(getResources()
					.getColor(R.color.transparent));
			myorder_iv_wait_evaluate.setBackgroundColor(getResources()
					.getColor(R.color.transparent));
			myorder_headline.setText("待发货");
			myorder_tv_all.setTextColor(getResources().getColor(
					R.color.blackest));
			myorder_tv_wait_receiving.setTextColor(getResources().getColor(
					R.color.blackest));
			myorder_tv_non_payment.setTextColor(getResources().getColor(
					R.color.blackest));
			myorder_tv_drop_shipping.setTextColor(getResources().getColor(
					R.color.blue));
			myorder_tv_wait_evaluate.setTextColor(getResources().getColor(
					R.color.blackest));
			if (!waitdeliveryfresh) {
				add_delivery_listview();
			}
			break;
		case 3:
			iv_all.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			myorder_iv_non_payment.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			myorder_iv_drop_shipping.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			myorder_iv_wait_receiving.setBackgroundColor(getResources().getColor(
					R.color.blue));
			myorder_iv_wait_evaluate.setBackgroundColor(getResources()
					.getColor(R.color.transparent));
			myorder_headline.setText("待收货");
			myorder_tv_all.setTextColor(getResources().getColor(
					R.color.blackest));
			myorder_tv_wait_receiving.setTextColor(getResources().getColor(
					R.color.blue));
			myorder_tv_non_payment.setTextColor(getResources().getColor(
					R.color.blackest));
			myorder_tv_drop_shipping.setTextColor(getResources().getColor(
					R.color.blackest));
			myorder_tv_wait_evaluate.setTextColor(getResources().getColor(
					R.color.blackest));
			if (!waitreceivedfresh) {
				addwaitreceived();
			}
			break;
		case 4:
			iv_all.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			myorder_iv_non_payment.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			myorder_iv_drop_shipping.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			myorder_iv_wait_receiving.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			myorder_iv_wait_evaluate.setBackgroundColor(getResources().getColor(
					R.color.blue));
			myorder_headline.setText("待评价");
			myorder_tv_wait_receiving.setTextColor(getResources().getColor(
					R.color.blackest));
			myorder_tv_all.setTextColor(getResources().getColor(
					R.color.blackest));
			myorder_tv_non_payment.setTextColor(getResources().getColor(
					R.color.blackest));
			myorder_tv_drop_shipping.setTextColor(getResources().getColor(
					R.color.blackest));
			myorder_tv_wait_evaluate.setTextColor(getResources().getColor(
					R.color.blue));
			if (!waitevaluatefresh) {
				addwaitevaluate();
			}
			break;
		}
	}

	private void addwaitevaluate() {
		// The three status filters pick the orders. No page or count is sent, so the reply is the
		// tab's whole list, and it returns with code 5.
		List<NameValuePair> waitevaluateparams = new ArrayList<NameValuePair>();
		waitevaluateparams.add(new BasicNameValuePair("user_id", user_id));
		waitevaluateparams.add(new BasicNameValuePair("order_status", "2"));// 订单状态
		waitevaluateparams.add(new BasicNameValuePair("pay_status", "1"));// 支付状态
		waitevaluateparams.add(new BasicNameValuePair("shipping_status", "5"));// 配送状态
		Log.i("Json", "1");
		ThreadTool waitvaluatethreadTool = new ThreadTool(orderURL,
				waitevaluateparams, handler, 5);
		waitvaluatethreadTool.startthread();

	}

	private void add_delivery_listview() {
		// Same filter keys as the review tab, differing only in shipping_status. The reply returns
		// with code 3.
		List<NameValuePair> deliveryparams = new ArrayList<NameValuePair>();
		deliveryparams.add(new BasicNameValuePair("user_id", user_id));
		deliveryparams.add(new BasicNameValuePair("order_status", "2"));// 订单状态
		deliveryparams.add(new BasicNameValuePair("pay_status", "1"));// 支付状态
		deliveryparams.add(new BasicNameValuePair("shipping_status", "0"));// 配送状态
		ThreadTool deliverythread = new ThreadTool(orderURL, deliveryparams,
				handler, 3);
		deliverythread.startthread();

	}

	private void addwaitreceived() {
		// 添加待收货
		List<NameValuePair> waitreceivedparams = new ArrayList<NameValuePair>();
		waitreceivedparams.add(new BasicNameValuePair("user_id", user_id));
		waitreceivedparams.add(new BasicNameValuePair("order_status", "2"));// 订单状态
		waitreceivedparams.add(new BasicNameValuePair("pay_status", "1"));// 支付状态
		waitreceivedparams.add(new BasicNameValuePair("shipping_status", "2"));// 配送状态
		Log.i("Json", "1");
		ThreadTool waitreceivedthreadTool = new ThreadTool(orderURL,
				waitreceivedparams, handler, 4);
		waitreceivedthreadTool.startthread();

	}

	private void addnon_paymentdata() {
		// All three filter values differ from the other tabs. The reply returns with code 2.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("order_status", "0"));// 订单状态
		params.add(new BasicNameValuePair("pay_status", "0"));// 支付状态
		params.add(new BasicNameValuePair("shipping_status", "0"));// 配送状态
		ThreadTool nopaymentthread = new ThreadTool(orderURL, params, handler,
				2);
		nopaymentthread.startthread();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myorder_rl_bar_back:
			finish();
			break;
		case R.id.text1:// 全部
			// setCurrentItem triggers huadong.onPageSelected only when the page actually changes,
			// so ChangePage can run twice for one tap. The direct call means a tap on the tab
			// already shown still restyles the bar and can fetch.
			mViewPager.setCurrentItem(0);
			ChangePage(0);

			break;

		case R.id.text2:// 未付款
			mViewPager.setCurrentItem(1);
			ChangePage(1);
			break;

		case R.id.text3:// 待发货
			mViewPager.setCurrentItem(2);
			ChangePage(2);

			break;
		case R.id.text4:// 待收货
			mViewPager.setCurrentItem(3);
			ChangePage(3);

			break;
		case R.id.text5:// 待评价
			mViewPager.setCurrentItem(4);
			ChangePage(4);
			break;
		default:
			break;
		}

	}

	@Override
	public void onRefresh() {

		// Acts on the page in view. Setting the fresh flag makes the handler clear that tab's list
		// before filling it. Resetting the counter to 1 makes the all-orders request start from
		// the first page.
		switch (mViewPager.getCurrentItem()) {

		case 0:
			allorderfresh = true;
			allorderpage = 1;
			initdata();
			break;
		case 1:
			nopaymentfresh = true;
			nopaymentpage = 1;
			addnon_paymentdata();
			break;
		case 2:
			waitdeliveryfresh = true;
			waitdeliverypage = 1;
			add_delivery_listview();
			break;
		case 3:
			waitreceivedfresh = true;
			waitreceivedpage = 1;
			addwaitreceived();
			break;
		case 4:
			waitevaluatefresh = true;
			waitevaluatepage = 1;
			addwaitevaluate();
			break;
		}

	}

	@Override
	public void onLoadMore() {
		switch (mViewPager.getCurrentItem()) {
		case 0:
			// Clearing allorderfresh makes the handler append the reply instead of clearing the
			// list. The counter is raised here only from 1; after that, the handler has already
			// advanced it, so page 3 is sent once page 2 has replied.
			allorderfresh = false;
			if (allorderpage == 1) {
				allorderpage++;
			}
			Log.i("加载", allorderpage + "");
			initdata();
			break;
		case 1:
			// The reset below undoes this increase, leaving the counter at 1 and the flag false.
			// The next visit through ChangePage(1) therefore fetches the tab again.
			nopaymentfresh = false;
			if (nopaymentpage == 1) {
				nopaymentpage++;
			}
			// Tabs 1 to 4 are not paged: their list is already whole, so only the footer closes.
			nopaymentpage = 1;
			non_payment_listview.stopLoadMore();
			break;
		case 2:

			// Same undo as the unpaid tab. The cleared flag makes ChangePage(2) fetch again on the
			// next visit.
			if (waitdeliverypage == 1) {
				waitdeliverypage++;
			}
			waitdeliveryfresh = false;
			waitdeliverypage = 1;
			wait_delivery_listview.stopLoadMore();
			break;
		case 3:
			// Same undo. The cleared flag makes ChangePage(3) fetch again on the next visit.
			if (waitreceivedpage == 1) {
				waitreceivedpage++;
			}
			waitreceivedfresh = false;
			waitreceivedpage = 1;
			header_myorder__waiting_goods.stopLoadMore();
			break;
		case 4:
			// Same undo. The cleared flag makes ChangePage(4) fetch again on the next visit.
			if (waitevaluatepage == 1) {
				waitevaluatepage++;
			}
			waitevaluatefresh = false;
			waitevaluatepage = 1;
			myorder_wait_evalute_listview.stopLoadMore();
			break;

		}

	}

	@Override
	public void pinglun(int position) {
		// position indexes waitevaluatelist, the list the review adapter was built on. Only the
		// order's first goods item is used, so the order must hold at least one. Nothing opens if
		// that item lacks a rec_id or a goods_id.
		if (waitevaluatelist.get(position).getOrder_goods().get(0)
				.getRec_id() != null
				&& waitevaluatelist.get(position).getOrder_goods()
						.get(0).getGoods_id() != null) {
			// The review screen gets the item's image url, rec_id and goods_id as extras.
			Intent evaluteintent = new Intent(getApplicationContext(),
					MyOrderReviewActivity.class);
			String url = waitevaluatelist.get(position).getOrder_goods()
					.get(0).getGoods_img();
			evaluteintent.putExtra("goodsimgurl", url);
			evaluteintent.putExtra("rec_id", waitevaluatelist.get(position)
					.getOrder_goods().get(0).getRec_id());
			evaluteintent.putExtra("goods_id", waitevaluatelist.get(position)
					.getOrder_goods().get(0).getGoods_id());
			// REQUESTCODE lets onActivityResult recognise this result.
			startActivityForResult(evaluteintent, REQUESTCODE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", requestCode + "====requestCode" + resultCode
				+ "=====resultCode" + "data" + "====data");
		super.onActivityResult(requestCode, resultCode, data);
		// 评价完成后重新加载待评价列表
		if (resultCode == MyOrderReviewActivity.RESULT_REVIEWED && requestCode == REQUESTCODE) {
			// A reviewed result sends a fresh request for the review tab. Case 5 then replaces
			// waitevaluatelist and binds a new adapter, which keeps pinglun's positions in step
			// with the list shown.
			resultCodeindex = resultCode;
			Log.i("返回后运行了", "是的");
			addwaitevaluate();
		}
	}
}
