/*
 * Opens the category-icon goods screen and the series goods screen directly, passing the same
 * extras that the store tab would pass. Each test waits until the grid adapter holds the expected
 * number of goods, taps one cell and reads the goods_id extra of the product page it started. A
 * series id with no goods is expected to show the load-failure toast and leave the grid without an
 * adapter.
 */
package com.bravovio.app.ziranliaofa.store;

import static com.bravovio.app.ziranliaofa.TestSupport.started;
import static com.bravovio.app.ziranliaofa.TestSupport.text;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static com.bravovio.app.ziranliaofa.store.StoreFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.store.productinfo.Store_Product_information_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The goods of a category icon (Store_DaoHang_Classfy_InfoActivity) and of a series (StoreMoreSupp_InfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class StoreGoodsListsTest {

	/**
	 * extras are key/value pairs in order, so ("a","1","b","2") puts two extras. An odd count
	 * throws ArrayIndexOutOfBoundsException when extras[i + 1] is read.
	 */
	private static <T extends Activity> T open(Class<T> type, String... extras) {
		Intent intent = new Intent();
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		// The Intent has no component set; buildActivity supplies the activity class.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The grid's goods, once loaded, tapped at the position: the product page it opens. */
	private static String tapGoods(AdapterView<?> grid, int count, int position) throws Exception {
		// The adapter is set only when the goods reply arrives, so the test waits for both the
		// adapter and the exact count.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
		tap(grid, position);
		// started yields the Intent for the product page that the tap launched.
		return started(Store_Product_information_Activity.class).getStringExtra("goods_id");
	}

	@Test
	public void categoryIconShowsTheGoodsUnderThatTopCategory() throws Exception {
		Store_DaoHang_Classfy_InfoActivity screen = open(Store_DaoHang_Classfy_InfoActivity.class,
				"app_first_classify", "1", "name", "养生茶饮");
		// The screen's title comes from the name extra, not from the server.
		assertEquals("养生茶饮", text(screen, R.id.store_sdh_classfy_info_theme));
		// goods 1, 2 and 3 sit two and three levels below category 1
		assertEquals("3", tapGoods((AdapterView<?>) screen.findViewById(R.id.store_sdh_classfy_info_grideview), 3, 2));
	}

	@Test
	public void seriesShowsItsGoodsInTheirOrder() throws Exception {
		StoreMoreSupp_InfoActivity screen = open(StoreMoreSupp_InfoActivity.class,
				"goods_series_id", "1", "goods_series_name", "养生茶饮");
		// The series name extra is shown as the screen's title.
		assertEquals("养生茶饮", text(screen, R.id.more_good_theme));
		// Series 1 holds three goods, and the third one (position 2) is expected to be goods 6.
		assertEquals("6", tapGoods((AdapterView<?>) screen.findViewById(R.id.store_more_good_grideview), 3, 2));
	}

	@Test
	public void unknownSeriesShowsTheLoadFailure() throws Exception {
		StoreMoreSupp_InfoActivity screen = open(StoreMoreSupp_InfoActivity.class,
				"goods_series_id", "99", "goods_series_name", "x");
		// Series 99 is expected to have no goods, which the screen reports with the same toast it
		// uses for a network failure.
		waitFor(() -> "加载失败,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		// No adapter is ever set on failure, so the grid stays null rather than empty.
		assertNull(((AdapterView<?>) screen.findViewById(R.id.store_more_good_grideview)).getAdapter());
	}
}
