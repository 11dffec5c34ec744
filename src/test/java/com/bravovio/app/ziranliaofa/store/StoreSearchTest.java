/*
 * Types a word on the search screen, presses search and reads the grid on the results screen it
 * opens. The single test checks that a partial word matches one goods and that the name and both
 * prices show in that cell.
 */
package com.bravovio.app.ziranliaofa.store;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static com.bravovio.app.ziranliaofa.TestSupport.row;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search: the word typed on the search screen, and the results screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchTest {

	private static AdapterView<?> search(String word) throws Exception {
		Store_SouSuoActivity screen = Robolectric.buildActivity(Store_SouSuoActivity.class).setup().get();
		((TextView) screen.findViewById(R.id.search_edit)).setText(word);
		// The search button starts the results screen, and next returns that new activity.
		click(screen, R.id.search_button);
		// The results grid is returned without any waiting, so the test expects the results to be
		// filled as the screen is built.
		return (AdapterView<?>) next(Store_SouSuo_ResultActivity.class).findViewById(R.id.store_sousuo_result_gridview);
	}

	@Test
	public void aWordShowsTheGoodsWhoseNameHoldsIt() throws Exception {
		AdapterView<?> results = search("花茶");
		// Only one seeded name contains the word, so exactly one cell is shown.
		assertEquals(1, results.getAdapter().getCount());
		View cell = row(results, 0);
		assertEquals("玫瑰花茶", ((TextView) cell.findViewById(R.id.store_sousuo_result_gride_tv1)).getText().toString());
		// tv2 and tv3 hold two prices, 59.00 and 39.00, for the same goods.
		assertEquals("59.00", ((TextView) cell.findViewById(R.id.store_sousuo_result_gride_tv2)).getText().toString());
		assertEquals("39.00", ((TextView) cell.findViewById(R.id.store_sousuo_result_gride_tv3)).getText().toString());
	}
}
