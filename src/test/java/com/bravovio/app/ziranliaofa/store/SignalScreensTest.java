/*
 * Drives two store screens in Robolectric: the suppliers list and the goods-with-attributes list.
 * Each test builds the screen and waits until its list adapter holds the expected number of rows.
 * It then clicks views inside a row and checks the goods_id extra of the Intent that the click
 * started. The first test also follows the supplier header into StoreMoreSupp_InfoActivity and
 * taps a goods cell in its grid.
 */
package com.bravovio.app.ziranliaofa.store;

import static com.bravovio.app.ziranliaofa.TestSupport.login;
import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static com.bravovio.app.ziranliaofa.TestSupport.row;
import static com.bravovio.app.ziranliaofa.TestSupport.started;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static com.bravovio.app.ziranliaofa.store.StoreFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.exchange.store_buy.StoreBuyActivity;
import com.bravovio.app.ziranliaofa.store.productinfo.Store_Product_information_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The suppliers' list (the store tab's arrow opens it) and the goods list with attributes. */
@RunWith(RobolectricTestRunner.class)
public class SignalScreensTest {

	@Test
	public void suppliersShowTheirGoodsAndTheHeaderOpensTheSuppliersGoods() throws Exception {
		// setup() runs the activity through create, start and resume, so the list request has been
		// sent by the time findViewById runs.
		Singal_SuppActivity screen = Robolectric.buildActivity(Singal_SuppActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.signal_supp_list);
		// The adapter is set only when the reply arrives, so the count of three suppliers is
		// waited on rather than read at once.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		View second = row(list, 1);
		// middle_layout holds one child view per goods of that supplier, three for the second
		// supplier.
		ViewGroup goods = (ViewGroup) second.findViewById(R.id.middle_layout);
		assertEquals(3, goods.getChildCount());
		assertTrue(goods.getChildAt(0).performClick());
		// The first goods shown under the second supplier is expected to be goods 4.
		assertEquals("4", started(Store_Product_information_Activity.class).getStringExtra("goods_id"));

		assertTrue(second.findViewById(R.id.head_shop_listview_relativelayout_first_page).performClick());
		StoreMoreSupp_InfoActivity shop = next(StoreMoreSupp_InfoActivity.class);
		AdapterView<?> grid = (AdapterView<?>) shop.findViewById(R.id.store_more_good_grideview);
		// The series screen loads its grid on its own, so it is waited on again before the tap.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		// Position 2 is the third cell, which the test expects to be goods 8.
		tap(grid, 2);
		assertEquals("8", started(Store_Product_information_Activity.class).getStringExtra("goods_id"));
	}

	@Test
	public void goodsRowOpensTheProductAndBuyOpensTheOrderForm() throws Exception {
		// The buy button in a row is exercised, so a user is logged in before the screen is built.
		login("13800000001", "123456");
		SignalGoodActivity screen = Robolectric.buildActivity(SignalGoodActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.signal_good_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		// Position 1 of five rows is expected to open goods 2.
		tap(list, 1);
		assertEquals("2", started(Store_Product_information_Activity.class).getStringExtra("goods_id"));
		// The buy button of the fourth row (position 3) starts StoreBuyActivity for goods 6, not
		// the product page.
		assertTrue(row(list, 3).findViewById(R.id.head_goods_listview_right_info_btn_buy).performClick());
		assertEquals("6", started(StoreBuyActivity.class).getStringExtra("goods_id"));
	}
}
