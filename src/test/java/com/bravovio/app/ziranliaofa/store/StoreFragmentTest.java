/*
 * Exercises the store tab of MainActivity after login. The store helper waits until all four parts
 * of the tab have loaded: three carousel pages, five goods cells, five category icons and the
 * series column. It then returns the StoreFragment so the tests can reach its private fields
 * through reflection. The tests click each part and check the Intent it started, run a pull to
 * refresh with a working and then an unreachable server, and check that the carousel's handler
 * stops getting messages once the activity is recreated. The static tap helper is shared by the
 * other store tests.
 */
package com.bravovio.app.ziranliaofa.store;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.login;
import static com.bravovio.app.ziranliaofa.TestSupport.row;
import static com.bravovio.app.ziranliaofa.TestSupport.started;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.activity.MainActivity;
import com.bravovio.app.ziranliaofa.exchange.ShopActivity;
import com.bravovio.app.ziranliaofa.myview.PullToRefreshView;
import com.bravovio.app.ziranliaofa.personage.vip.PerSonage_VipActivity;
import com.bravovio.app.ziranliaofa.store.ad.Store_AD_InfoActivity;
import com.bravovio.app.ziranliaofa.store.classfy.Store_ClassfyActivity;
import com.bravovio.app.ziranliaofa.store.productinfo.Store_Product_information_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;

/** The store tab: carousel, category icons, series column, goods grid, the top bar, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class StoreFragmentTest {

	/** Taps the cell at the position of a list or grid. */
	public static void tap(AdapterView<?> list, int position) {
		// The cell view is built fresh from the adapter, and its position is also passed as the
		// id. performItemClick returns true only when an item click listener is set, so a grid
		// with no listener fails here.
		assertTrue(list.performItemClick(list.getAdapter().getView(position, null, list), position, position));
		// Draining the main looper runs any work the click posted, so the started Intent can be
		// read straight after tap returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The store tab that opens after login, once its four replies have arrived. */
	private static StoreFragment store(MainActivity main) throws Exception {
		ViewPager carousel = (ViewPager) main.findViewById(R.id.store_Goodviewpager);
		// The tab sends several requests, and any of them can arrive last, so all four parts are
		// checked in one condition rather than one after another.
		waitFor(() -> carousel.getAdapter() != null && carousel.getAdapter().getCount() == 3
				&& ((AdapterView<?>) main.findViewById(R.id.myGood_gridview)).getAdapter().getCount() == 5
				&& ((ViewGroup) main.findViewById(R.id.daohang_layout)).getChildCount() == 5
				&& ((ListView) main.findViewById(R.id.store_xilie_listview)).getAdapter() != null);
		// The store tab is the fragment that MainActivity has placed in R.id.content.
		return (StoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	@Test
	public void storeTabShowsItsPartsAndEachOpensItsScreen() throws Exception {
		MainActivity main = login("13800000001", "123456");
		StoreFragment store = store(main);

		// the carousel, by series name: the first page answers before the carousel turns
		Field f = StoreFragment.class.getDeclaredField("lists");
		// lists is private in StoreFragment, so the carousel's ImageView pages are read through
		// reflection.
		f.setAccessible(true);
		@SuppressWarnings("unchecked")
		List<ImageView> pages = (List<ImageView>) f.get(store);
		assertTrue(pages.get(0).performClick());
		started(PerSonage_VipActivity.class);
		ViewPager carousel = (ViewPager) main.findViewById(R.id.store_Goodviewpager);
		// Each page's click is tried only after the pager shows that page.
		carousel.setCurrentItem(1);
		assertTrue(pages.get(1).performClick());
		started(ShopActivity.class);
		carousel.setCurrentItem(2);
		assertTrue(pages.get(2).performClick());
		// The third page opens the articles of series 3, passing both the id and the name as
		// extras.
		Intent series = started(Store_AD_InfoActivity.class);
		assertEquals("3", series.getStringExtra("series_id"));
		assertEquals("四季养生", series.getStringExtra("series_name"));

		// the category icons, in seed order
		assertTrue(((ViewGroup) main.findViewById(R.id.daohang_layout)).getChildAt(1).performClick());
		// The second category icon (index 1) carries category 2 and its name.
		Intent classify = started(Store_DaoHang_Classfy_InfoActivity.class);
		assertEquals("2", classify.getStringExtra("app_first_classify"));
		assertEquals("理疗器具", classify.getStringExtra("name"));

		// the series column: a series' goods and its banner
		ListView column = (ListView) main.findViewById(R.id.store_xilie_listview);
		// The second row of the series column is series 2. Its grid and banner are both used
		// below.
		View second = row(column, 1);
		// Position 2 in that series' grid is expected to be goods 8.
		tap((AdapterView<?>) second.findViewById(R.id.store_xilie_gridview), 2);
		assertEquals("8", started(Store_Product_information_Activity.class).getStringExtra("goods_id"));
		assertTrue(second.findViewById(R.id.store_xilie_image).performClick());
		// The banner opens the series' goods screen with the same extra keys that
		// StoreGoodsListsTest passes by hand.
		Intent more = started(StoreMoreSupp_InfoActivity.class);
		assertEquals("2", more.getStringExtra("goods_series_id"));
		assertEquals("居家理疗", more.getStringExtra("goods_series_name"));

		// the goods grid: the boutique goods in seed order
		tap((AdapterView<?>) main.findViewById(R.id.myGood_gridview), 2);
		// The third boutique cell is expected to be goods 4.
		assertEquals("4", started(Store_Product_information_Activity.class).getStringExtra("goods_id"));

		// the top bar
		click(main, R.id.store_soushu_etv);
		// The search field and the search icon both open the same search screen.
		started(Store_SouSuoActivity.class);
		click(main, R.id.store_shops_seek_img);
		started(Store_SouSuoActivity.class);
		click(main, R.id.imageView_classify_img);
		started(Store_ClassfyActivity.class);
		click(main, R.id.relativelayout_store_shops_middle_direaction_img_right_direaction);
		// The arrow at the right of the top bar opens the suppliers list that SignalScreensTest
		// covers.
		started(Singal_SuppActivity.class);
	}

	@Test
	public void pullDownReloadsTheGridInsteadOfAddingToIt() throws Exception {
		MainActivity main = login("13800000001", "123456");
		StoreFragment store = store(main);
		// The refresh callback is called directly, so no touch gesture is needed for a successful
		// reload.
		store.onHeaderRefresh((PullToRefreshView) main.findViewById(R.id.main_pull_refresh_view));
		// The load shows a dialog, and its closing marks the end of the reload.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.myGood_gridview);
		// After a reload the grid still holds five goods, not ten, so the refreshed page replaced
		// the old one instead of being appended to it.
		assertEquals(5, grid.getAdapter().getCount());
		assertEquals("玫瑰花茶", ((Store_Goods_Info) grid.getAdapter().getItem(0)).getGoods_name());

		// a pull with the network down: the app says so, the ring closes and the pull ends
		ReflectionHelpers.setField(store, "PATHStore", "http://127.0.0.1:1/");
		// The changed PATHStore address uses port 1 on the local host, so the next request fails
		// to connect.
		PullToRefreshView pull = (PullToRefreshView) main.findViewById(R.id.main_pull_refresh_view);
		// The gesture is a press at y=10 and a release at y=600, a 590-pixel pull down the view.
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 600, 0));
		View header = pull.getChildAt(0);
		// The first child of the pull view is its header, which is visible while the refresh is
		// running.
		assertEquals(View.VISIBLE, header.getVisibility());
		waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// After the failure the header is hidden again, so the pull has ended and not been left
		// open.
		assertEquals(View.GONE, header.getVisibility());
	}

	@Test
	public void theCarouselStopsTurningWhenTheTabsViewGoes() throws Exception {
		MainActivity main = login("13800000001", "123456");
		// The private handler drives the carousel. Message what=1 is the tick the test watches
		// for.
		Handler ticks = ReflectionHelpers.getField(store(main), "handler");
		main.recreate();
		// Idling lets the recreate finish, so the old fragment's view has been torn down before
		// the check.
		shadowOf(Looper.getMainLooper()).idle();
		// Any tick already queued is cleared first, so only a tick posted after the recreate could
		// make the check fail.
		ticks.removeMessages(1);
		Thread.sleep(4500);
		// If anything had posted message 1 again during the 4.5 s sleep, hasMessages would be
		// true.
		assertFalse(ticks.hasMessages(1));
	}
}
