/*
 * Exercises the all-categories screen. The left list holds the top-level categories. The right
 * panel is rebuilt for the chosen one as pairs of children: a second-level title TextView followed
 * by an AdapterView of its third levels. The first test checks the default choice, a switch with
 * the loading bar shown and then hidden, and a path from a third level through its goods screen to
 * a product page. The second test breaks the request address and checks the toast and that the
 * loading bar is hidden.
 */
package com.bravovio.app.ziranliaofa.store.classfy;

import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static com.bravovio.app.ziranliaofa.TestSupport.row;
import static com.bravovio.app.ziranliaofa.TestSupport.started;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static com.bravovio.app.ziranliaofa.store.StoreFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.store.productinfo.Store_Product_information_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** All categories: the top level on the left, the chosen one's second and third levels on the right. */
@RunWith(RobolectricTestRunner.class)
public class StoreClassfyTest {

	/**
	 * The panel's children alternate title and grid, so section s has its title at 2s and its grid
	 * at 2s+1. For example, section 1's title is child 2.
	 */
	private static String title(LinearLayout panel, int section) {
		return ((TextView) panel.getChildAt(2 * section)).getText().toString();
	}

	@Test
	public void chosenCategoryShowsItsLevelsAndAThirdLevelOpensItsGoods() throws Exception {
		Store_ClassfyActivity screen = Robolectric.buildActivity(Store_ClassfyActivity.class).setup().get();
		ListView left = (ListView) screen.findViewById(R.id.tools);
		LinearLayout panel = (LinearLayout) screen.findViewById(R.id.store_classfy_Grideview_Layout);
		View loading = screen.findViewById(R.id.store_class_isshowprogressBar);

		// the first category is chosen on load
		waitFor(() -> panel.getChildCount() == 4);
		// Five top-level categories are on the left.
		assertEquals(5, left.getAdapter().getCount());
		// The chosen category is marked by red text, and on load that is row 0.
		assertEquals(Color.RED, ((TextView) row(left, 0).findViewById(R.id.select_tv)).getCurrentTextColor());
		assertEquals("花草茶", title(panel, 0));
		assertEquals("养生汤料", title(panel, 1));
		// The loading bar is hidden once the first panel is in.
		assertEquals(View.GONE, loading.getVisibility());

		// another one replaces the panel
		TextView second = (TextView) row(left, 1).findViewById(R.id.select_tv);
		// The click goes to the select_tv TextView inside the row, not to a list item click.
		assertTrue(second.performClick());
		// The bar shows at once, before the reply arrives.
		assertEquals(View.VISIBLE, loading.getVisibility());
		// Two children means one second-level section, so the wait also checks that the title was
		// replaced and not appended after the old four children.
		waitFor(() -> panel.getChildCount() == 2 && "按摩器".equals(title(panel, 0)));
		assertEquals(View.GONE, loading.getVisibility());
		// Child 1 is the grid of the first section, following the rule used by title.
		AdapterView<?> thirds = (AdapterView<?>) panel.getChildAt(1);
		assertEquals(2, thirds.getAdapter().getCount());

		// a third level opens its goods, and a goods cell the product page
		tap(thirds, 1);
		// A third-level cell opens Store_Classfy_ThirdActivity rather than the product page
		// directly.
		Store_Classfy_ThirdActivity goods = next(Store_Classfy_ThirdActivity.class);
		// The second third level (position 1) carries classify id 212.
		assertEquals("212", goods.getIntent().getStringExtra("classify_id"));
		AdapterView<?> grid = (AdapterView<?>) goods.findViewById(R.id.classfy_thrid_gridView);
		// The goods grid loads after the screen opens, so its single cell is waited on.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		tap(grid, 0);
		// That third level's only goods is expected to be goods 5.
		assertEquals("5", started(Store_Product_information_Activity.class).getStringExtra("goods_id"));
	}

	@Test
	public void aCategoryThatCannotLoadSaysSoAndTheLoadingBarGoes() throws Exception {
		Store_ClassfyActivity screen = Robolectric.buildActivity(Store_ClassfyActivity.class).setup().get();
		ListView left = (ListView) screen.findViewById(R.id.tools);
		LinearLayout panel = (LinearLayout) screen.findViewById(R.id.store_classfy_Grideview_Layout);
		// The first panel must be complete before the address is changed, so that the broken
		// address only affects the click.
		waitFor(() -> panel.getChildCount() == 4);
		// the network goes down
		ReflectionHelpers.setField(screen, "PATHclassfyItem", "http://127.0.0.1:1/");
		// PATHclassfyItem is set to port 1 on the local host, so the category request fails.
		assertTrue(row(left, 1).findViewById(R.id.select_tv).performClick());
		waitFor(() -> "没有网络啦".equals(ShadowToast.getTextOfLatestToast()));
		// The bar that the click showed is hidden again on failure, not left spinning.
		assertEquals(View.GONE, screen.findViewById(R.id.store_class_isshowprogressBar).getVisibility());
	}
}
