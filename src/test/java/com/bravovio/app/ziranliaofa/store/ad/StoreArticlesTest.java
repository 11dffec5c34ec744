/*
 * Opens the articles screen of series 3 and checks how its list changes. It first shows
 * Store_AD_InfoAdapter groups, where each group's first article is the title and the rest are
 * child rows. A category tab swaps in Store_ReDianAdapter with a flat list. An article click opens
 * Store_WebViewActivity, whose WebView must load the same content_html URL that a group row
 * passed.
 */
package com.bravovio.app.ziranliaofa.store.ad;

import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static com.bravovio.app.ziranliaofa.TestSupport.row;
import static com.bravovio.app.ziranliaofa.TestSupport.text;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A series' articles: the groups, the category tabs and the article page. */
@RunWith(RobolectricTestRunner.class)
public class StoreArticlesTest {

	@Test
	public void seriesShowsItsGroupsTabsSwitchTheListAndAnArticleOpensItsPage() throws Exception {
		// The extras match what the store carousel's third page passes.
		Intent intent = new Intent().putExtra("series_id", "3").putExtra("series_name", "四季养生");
		Store_AD_InfoActivity screen = Robolectric.buildActivity(Store_AD_InfoActivity.class, intent).setup().get();
		assertEquals("四季养生", text(screen, R.id.login_head_tv));
		ListView list = (ListView) screen.findViewById(R.id.store_adinfo_listview);
		ViewGroup tabs = (ViewGroup) screen.findViewById(R.id.bottom_layout);
		// The groups and the tabs load separately, so both are waited on together. The adapter
		// type also tells the group view apart from a tab's list.
		waitFor(() -> list.getAdapter() instanceof Store_AD_InfoAdapter && tabs.getChildCount() == 3);

		// groups: the first article heads the group, the others are rows below it
		assertEquals(2, list.getAdapter().getCount());
		// Row 0 is the first group, and the same view object is rebound further down.
		View group = row(list, 0);
		assertEquals("春季养肝", ((TextView) group.findViewById(R.id.News_Title)).getText().toString());
		ViewGroup more = (ViewGroup) group.findViewById(R.id.ad_infolayout);
		// ad_infolayout holds the group's articles after the first one, and the first group has
		// one such article.
		assertEquals(1, more.getChildCount());
		assertTrue(more.getChildAt(0).performClick());
		String page = next(Store_WebViewActivity.class).getIntent().getStringExtra("content_html");
		// The page URL ends with the article's id as a query parameter, here article 3.
		assertTrue(page.endsWith("article_id=3"));
		// the same row view, reused for the second group, shows that group's articles only
		list.getAdapter().getView(1, group, list);
		// Binding position 1 into the convertView from row 0 tests view reuse, and the title
		// changes to the second group's first article.
		assertEquals("春困怎么办", ((TextView) group.findViewById(R.id.News_Title)).getText().toString());
		// The child count is still 1 rather than 2, so the old group's rows were removed before
		// the new ones were added.
		assertEquals(1, more.getChildCount());
		assertEquals("秋冬进补", ((TextView) ((ViewGroup) more.getChildAt(0)).getChildAt(0)).getText().toString());

		// a tab: that category's articles in place of the groups
		assertEquals("夏季", ((TextView) tabs.getChildAt(1)).getText().toString());
		// The tabs are ordered, and index 1 is the second tab.
		assertTrue(tabs.getChildAt(1).performClick());
		// Clicking a tab replaces the adapter with a different type, so the waiting is on the type
		// change.
		waitFor(() -> list.getAdapter() instanceof Store_ReDianAdapter);
		assertEquals(1, list.getAdapter().getCount());
		View article = row(list, 0);
		assertEquals("夏季祛湿", ((TextView) article.findViewById(R.id.redian_News_Title)).getText().toString());
		// The click target is the row's redian_fristpage view, not the whole list item.
		assertTrue(article.findViewById(R.id.redian_fristpage).performClick());

		// the article page: the WebView loads the page the server serves
		Store_WebViewActivity web = next(Store_WebViewActivity.class);
		WebView view = (WebView) web.findViewById(R.id.store_webview_wv);
		// The page loaded here is the URL passed by the earlier group article, so both kinds of
		// row lead to the same page.
		assertEquals(page, shadowOf(view).getLastLoadedUrl());
	}
}
