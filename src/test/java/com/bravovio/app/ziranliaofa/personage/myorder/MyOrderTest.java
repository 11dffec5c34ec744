/*
 * Checks the order screen's five state tabs against seed data for two users. Each row's goods name
 * is read through the adapter wrapped by the list's HeaderViewListAdapter. A tab is opened by
 * clicking it, then polled until its list has a header-wrapped adapter. pull() imitates refresh
 * and load-more gestures with raw touch events, draining the main looper before and after. A
 * review runs through MyOrderReviewActivity, built from the captured start intent, and its result
 * is fed back to the order screen so the review tab reloads.
 */
package com.bravovio.app.ziranliaofa.personage.myorder;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.login;
import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static com.bravovio.app.ziranliaofa.TestSupport.text;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static com.bravovio.app.ziranliaofa.personage.PersonalTabTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * User 1's orders: seed orders 1-4 are one in each state, 5 and 6 older finished ones. User 6's: seed orders
 * 7-12, two unpaid, two to ship and two to review, the first of each two with two goods.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

	/**
	 * Each list carries a header, so getAdapter() returns a HeaderViewListAdapter; unwrapping it
	 * gives the rows without the header, and the cast fails before a header is added, which is why
	 * the waits check the type first.
	 */
	private static Adapter rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The goods names the rows show, each order with its own goods. */
	private static List<String> goods(ListView list, int nameId) {
		List<String> names = new ArrayList<>();
		// getView with a null convertView inflates a fresh row for each index, so the names come
		// from the bound data and include rows that are not on screen.
		for (int i = 0; i < rows(list).getCount(); i++) {
			names.add(((TextView) rows(list).getView(i, null, list).findViewById(nameId)).getText().toString());
		}
		return names;
	}

	/** A pull on the list: down by 300 px at its top refreshes, up by 300 px at its end loads more. */
	private static void pull(ListView list, int dy) {
		// Idling first lets pending layout and posted work run, so canScrollList and the height
		// reflect the rows already loaded.
		shadowOf(Looper.getMainLooper()).idle();
		// An upward pull first scrolls one list height at a time to the end, at most 20 times, so
		// a list that keeps reporting more room cannot loop forever.
		for (int i = 0; i < 20 && dy < 0 && list.canScrollList(1); i++) {
			list.scrollListBy(list.getHeight());
		}
		long t = SystemClock.uptimeMillis();
		// A downward pull starts at y=10 near the top, and an upward one at y=400, so dy=-300
		// moves the finger from 400 to 100.
		int from = dy > 0 ? 10 : 400;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
		// Only DOWN and UP are sent, 100 ms apart and with no MOVE between; the idle that follows
		// lets the list's gesture handling run.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, from + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListView tabList(MyOrderActivity orders, int tabId, int listId) throws Exception {
		click(orders, tabId);
		ListView list = (ListView) orders.findViewById(listId);
		// The tab's list can be inflated before it is filled, so the wait is for the
		// header-wrapped adapter and its inner adapter.
		waitFor(() -> list.getAdapter() instanceof HeaderViewListAdapter && rows(list) != null);
		return list;
	}

	@Test
	public void fiveTabsShowTheOrdersOfEachStateAndAReviewedOrderLeavesItsTab() throws Exception {
		MyOrderActivity orders = open(R.id.personge_myorderlayout, MyOrderActivity.class);
		ListView all = (ListView) orders.findViewById(R.id.myorder_all_listView);
		waitFor(() -> all.getAdapter() instanceof HeaderViewListAdapter && rows(all) != null);
		// The first page for user 1 holds five orders; the load-more pull must bring more, and the
		// last goods shown then belongs to a row from the added page.
		assertEquals(5, rows(all).getCount());
		pull(all, -300);
		waitFor(() -> rows(all).getCount() > 5);
		List<String> allGoods = goods(all, R.id.myorder_all_listView_tv_good_name);
		assertEquals("恒温足浴盆", allGoods.get(allGoods.size() - 1));

		ListView unpaid = tabList(orders, R.id.text2, R.id.non_payment_listview);
		assertTrue(goods(unpaid, R.id.non_payment_listView_tv_good_name).contains("玫瑰花茶"));
		ListView toShip = tabList(orders, R.id.text3, R.id.wait_delivery_listview);
		// Switching tabs also changes the headline text.
		assertEquals("待发货", text(orders, R.id.myorder_headline));
		assertEquals(Arrays.asList("薰衣草精油"), goods(toShip, R.id.waitdelivery_listView_tv_good_name));
		ListView toReceive = tabList(orders, R.id.text4, R.id.myorder_waiting_goods_listView);
		assertEquals(Arrays.asList("颈椎按摩仪"), goods(toReceive, R.id.waitdelivery_listView_tv_good_name));
		ListView toReview = tabList(orders, R.id.text5, R.id.myorder_wait_evalute_listview);
		Adapter shown = rows(toReview);
		// The wait compares adapter identity, so only a refresh that installs a new inner adapter
		// ends it.
		pull(toReview, 300);
		waitFor(() -> rows(toReview) != shown);
		assertEquals(Arrays.asList("有机小米"), goods(toReview, R.id.myorder_evaluatel_tv_goodsname));

		// The review button on the first row starts the review screen for a result, and its
		// "rec_id" extra names the order goods.
		rows(toReview).getView(0, null, toReview).findViewById(R.id.myorder_wait_evalutel_btn_startreview).performClick();
		IntentForResult started = shadowOf(orders).getNextStartedActivityForResult();
		assertEquals("4", started.intent.getStringExtra("rec_id"));
		MyOrderReviewActivity review = Robolectric.buildActivity(MyOrderReviewActivity.class, started.intent).setup().get();
		((TextView) review.findViewById(R.id.myorder_review_content)).setText("小米很香");
		click(review, R.id.myorder_review_submit);
		waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
		// The review screen finishes with result code 2; passing that same intent and code to the
		// order screen through receiveResult is what the tab reacts to by dropping the reviewed
		// order.
		assertEquals(2, shadowOf(review).getResultCode());
		shadowOf(orders).receiveResult(started.intent, 2, null);
		waitFor(() -> rows(toReview).getCount() == 0);
	}

	@Test
	public void eachRowShowsItsOwnOrdersFirstGoodsAndReviewsIt() throws Exception {
		// User 6's orders; in each pair the first order has two goods, and each row must show only
		// its own first goods.
		MainActivity main = login("13800000006", "123456");
		click(main, R.id.personage_layout);
		click(main, R.id.personge_myorderlayout);
		MyOrderActivity orders = next(MyOrderActivity.class);
		ListView all = (ListView) orders.findViewById(R.id.myorder_all_listView);
		waitFor(() -> all.getAdapter() instanceof HeaderViewListAdapter && rows(all) != null);
		assertEquals(Arrays.asList("玫瑰花茶", "有机小米", "薰衣草精油", "颈椎按摩仪", "恒温足浴盆"),
				goods(all, R.id.myorder_all_listView_tv_good_name));
		assertEquals(Arrays.asList("玫瑰花茶", "有机小米"),
				goods(tabList(orders, R.id.text2, R.id.non_payment_listview), R.id.non_payment_listView_tv_good_name));
		assertEquals(Arrays.asList("薰衣草精油", "颈椎按摩仪"),
				goods(tabList(orders, R.id.text3, R.id.wait_delivery_listview), R.id.waitdelivery_listView_tv_good_name));
		ListView toReview = tabList(orders, R.id.text5, R.id.myorder_wait_evalute_listview);
		// The second review row's button must carry rec_id "15".
		assertEquals(Arrays.asList("恒温足浴盆", "有机小米"), goods(toReview, R.id.myorder_evaluatel_tv_goodsname));
		rows(toReview).getView(1, null, toReview).findViewById(R.id.myorder_wait_evalutel_btn_startreview).performClick();
		assertEquals("15", shadowOf(orders).getNextStartedActivityForResult().intent.getStringExtra("rec_id"));
	}
}
