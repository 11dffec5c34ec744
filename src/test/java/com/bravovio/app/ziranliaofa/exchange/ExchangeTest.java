/*
 * Runs the exchange tab's three pages against the server's seeded data. Each row must show the
 * right names, and clicks on rows, goods and buttons must start the right activity with the right
 * extras. It also cuts the network to check each page's no-network view and retry button. It opens
 * ShopActivity to check that a recycled row rebinds its goods strip. It opens main_personage for
 * an experience user and for a user the server refuses. Lists fill only after a reply, so the row
 * helper waits on the main looper until the list has enough children.
 */
package com.bravovio.app.ziranliaofa.exchange;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.cut;
import static com.bravovio.app.ziranliaofa.TestSupport.login;
import static com.bravovio.app.ziranliaofa.TestSupport.started;
import static com.bravovio.app.ziranliaofa.TestSupport.text;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.activity.MainActivity;
import com.bravovio.app.ziranliaofa.exchange.personage.main_personage;
import com.bravovio.app.ziranliaofa.exchange.store_buy.StoreBuyActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.LoginActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.bravovio.app.ziranliaofa.store.StoreMoreSupp_InfoActivity;
import com.bravovio.app.ziranliaofa.store.productinfo.Store_Product_information_Activity;

import java.net.ProxySelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The exchange tab (users, shops, goods), the shop list and an experience user's page. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

	/** Row i of the list once the server's reply has filled it. */
	public static View row(Activity a, int listId, int i) throws Exception {
		// The list is looked up again on each poll because its fragment may not be attached yet.
		// getChildCount counts only laid-out rows, so position i must be on screen.
		waitFor(() -> a.findViewById(listId) != null && ((ListView) a.findViewById(listId)).getChildCount() > i);
		return ((ListView) a.findViewById(listId)).getChildAt(i);
	}

	public static String textIn(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static void logOut(Activity a) {
		User_Login_Info empty = new User_Login_Info();
		// An empty user id is what the guarded clicks below treat as logged out, sending the user
		// to login.
		empty.setUser_id("");
		((MyApplication) a.getApplication()).setLogin_Info(empty);
	}

	public static boolean chatLogged(String peer) {
		// The chat launch is visible only through what the app logs under this tag; any line that
		// starts with the peer's label counts.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ECDeviceKit")) {
			if (item.msg.startsWith("conversation with " + peer)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void exchangeTabShowsUsersShopsAndGoods() throws Exception {
		MainActivity main = login("13800000001", "123456");
		click(main, R.id.exchange_Layout);

		View user = row(main, R.id.exchange_user_listview, 1);
		assertEquals("王二", textIn(user, R.id.head_user_information_listview_middle_info_tv1));
		assertEquals("体验商品：玫瑰花茶,杭白菊,薰衣草精油", textIn(user, R.id.head_user_information_listview_middle_info_tv3));
		assertTrue(user.performClick());
		assertTrue(chatLogged("王二 (voip2)"));

		click(main, R.id.btn_shop);
		// The shop button moves the pager to its second page, index 1.
		assertEquals(1, ((ViewPager) main.findViewById(R.id._homepage_view)).getCurrentItem());
		View shop = row(main, R.id.exchange_shop_listview, 0);
		assertEquals("本草堂", textIn(shop, R.id.head_shop_listview_middle_info_1));
		((ViewGroup) shop.findViewById(R.id.middle_layout)).getChildAt(1).performClick();
		assertEquals("2", started(Store_Product_information_Activity.class).getStringExtra("goods_id"));
		// started consumes each launch in order, so every click's activity is checked before the
		// next click.
		shop.findViewById(R.id.head_shop_listview_relativelayout_first_page).performClick();
		Intent goods = started(StoreMoreSupp_InfoActivity.class);
		assertEquals("1", goods.getStringExtra("s_id"));
		assertEquals("本草堂", goods.getStringExtra("goods_series_name"));

		click(main, R.id.btn_goods);
		View good = row(main, R.id.exchange_goods_listview, 0);
		assertEquals("玫瑰花茶", textIn(good, R.id.head_goods_listview_middle_info_tv_1));
		assertEquals("品牌:本草堂,产地:山东", textIn(good, R.id.head_goods_listview_middle_info_tv_2));
		good.findViewById(R.id.head_goods_listview_right_info_btn_buy).performClick();
		assertEquals("1", started(StoreBuyActivity.class).getStringExtra("goods_id"));
		ListView goodsList = (ListView) main.findViewById(R.id.exchange_goods_listview);
		// performItemClick goes through the list's item listener, which is separate from the buy
		// button's own listener; both lead to goods 1.
		goodsList.performItemClick(good, 0, 0);
		assertEquals("1", started(Store_Product_information_Activity.class).getStringExtra("goods_id"));

		logOut(main);
		// Once logged out, the buy button and a user row both go to login, and no chat line for
		// the row's user is logged.
		good.findViewById(R.id.head_goods_listview_right_info_btn_buy).performClick();
		started(LoginActivity.class);
		click(main, R.id.btn_User_Experience);
		row(main, R.id.exchange_user_listview, 0).performClick();
		started(LoginActivity.class);
		assertFalse(chatLogged("林一"));
	}

	@Test
	public void failedLoadShowsNoNetworkAndRetryReloads() throws Exception {
		MainActivity main = login("13800000001", "123456");
		// The empty part sends every URL to the unreachable proxy, so each page's load fails. The
		// finally block restores the network even if a wait times out.
		ProxySelector net = cut("");
		// page button, its no-network view, its retry button, its list
		int[][] pages = { { R.id.btn_User_Experience, R.id.no_wifi_linerlayout, R.id.no_wifi_btn, R.id.exchange_user_listview },
				{ R.id.btn_shop, R.id.shop_no_wifi_linerlayout, R.id.shop_no_wifi_btn, R.id.exchange_shop_listview },
				{ R.id.btn_goods, R.id.goods_no_wifi_linerlayout, R.id.goods_no_wifi_btn, R.id.exchange_goods_listview } };
		try {
			click(main, R.id.exchange_Layout);
			for (int[] page : pages) {
				click(main, page[0]);
				// Each page, in turn, must end up showing its no-network view.
				waitFor(() -> main.findViewById(page[1]).getVisibility() == View.VISIBLE);
			}
		} finally {
			ProxySelector.setDefault(net);
		}
		for (int[] page : pages) {
			click(main, page[0]);
			// After the failed load the list stays hidden until retry is pressed.
			assertEquals(View.GONE, main.findViewById(page[3]).getVisibility());
			click(main, page[2]);
			// Retry reloads with the network back, so row 0 appears and the no-network view is
			// gone.
			row(main, page[3], 0);
			assertEquals(View.GONE, main.findViewById(page[1]).getVisibility());
		}
	}

	@Test
	public void shopActivityListsSuppliersWithTheirOwnGoods() throws Exception {
		ShopActivity screen = Robolectric.buildActivity(ShopActivity.class).setup().get();
		View first = row(screen, R.id.shop_listview, 0);
		assertEquals("本草堂", textIn(first, R.id.shop_listview_middle_info_1));
		((ViewGroup) first.findViewById(R.id.shop_middle_layout)).getChildAt(0).performClick();
		assertEquals("1", started(Store_Product_information_Activity.class).getStringExtra("goods_id"));

		// a recycled row shows the goods of its new supplier only
		ListView list = (ListView) screen.findViewById(R.id.shop_listview);
		// Passing the first row as convertView makes the adapter reuse it, as scrolling would. The
		// goods strip must then hold exactly the new supplier's three goods, with nothing left
		// over from the first supplier.
		View second = list.getAdapter().getView(1, first, list);
		assertEquals("康养坊", textIn(second, R.id.shop_listview_middle_info_1));
		ViewGroup strip = (ViewGroup) second.findViewById(R.id.shop_middle_layout);
		assertEquals(3, strip.getChildCount());
		strip.getChildAt(0).performClick();
		assertEquals("4", started(Store_Product_information_Activity.class).getStringExtra("goods_id"));

		click(screen, R.id.shop_back);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void experienceUserPageShowsDetailsStarsAndPages() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), main_personage.class).putExtra("user_id", "4");
		main_personage page = Robolectric.buildActivity(main_personage.class, intent).setup().get();
		waitFor(() -> "李四".equals(text(page, R.id.main_personage_tv_name)));
		assertEquals("推拿十年", text(page, R.id.main_personage_tv_signature));
		// one comment (6 points) on the goods 李四 tries
		assertEquals("1", text(page, R.id.main_personage_tv_score_nums));
		// The stars are checked through the drawable resource the background was created from.
		assertEquals(R.drawable.start_6,
				shadowOf(page.findViewById(R.id.main_personage_start).getBackground()).getCreatedFromResId());
		ViewPager pager = (ViewPager) page.findViewById(R.id.main_home_viewpager);
		int[] buttons = { R.id.btn_personage, R.id.btn_product, R.id.btn_store };
		// Pressing the buttons from last to first means every click changes the page, since the
		// pager starts on page 0.
		for (int i : new int[] { 2, 1, 0 }) {
			click(page, buttons[i]);
			assertEquals(i, pager.getCurrentItem());
		}
		click(page, R.id.main_personage_return);
		assertTrue(page.isFinishing());

		// user 3 is no experience user: the server refuses
		intent.putExtra("user_id", "3");
		// A second screen is built from the same intent, now with user 3; the refusal shows only
		// as a toast.
		Robolectric.buildActivity(main_personage.class, intent).setup();
		waitFor(() -> "数据加载错误".equals(ShadowToast.getTextOfLatestToast()));
	}
}
