/*
 * Drives the product page for one goods at a time. open builds the page with a goods_id extra and
 * waits until the price is filled, which marks the details reply as arrived. commentTab logs in
 * user 2 first and switches to the comment tab. comments waits for an exact row count, and
 * serverLikes asks the server directly for goods 4's first comment. The tests cover details and
 * parameters, the description WebView, the experience-user popup, video play and pause including a
 * slow prepare and teardown, comment likes, a reply sent with and without network, the cart add,
 * and the login prompts shown to a guest.
 */
package com.bravovio.app.ziranliaofa.store.productinfo;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.login;
import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static com.bravovio.app.ziranliaofa.TestSupport.server;
import static com.bravovio.app.ziranliaofa.TestSupport.text;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.activity.MainActivity;
import com.bravovio.app.ziranliaofa.personage.gwc.MyGWCActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.LoginActivity;
import com.bravovio.app.ziranliaofa.store.productinfo.comment.Pro_Info_GoodsCommentList;
import com.bravovio.app.ziranliaofa.store.productinfo.comment.Pro_SonCommentActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The product page: details, video, experience users, comments, likes, replies, the cart add. User 2 writes. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {

	/** The product page as the goods lists open it (String extra "goods_id"), once its details are in. */
	public static Store_Product_information_Activity open(String goodsId) throws Exception {
		// The Intent names the activity class, matching how the goods lists start it.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Store_Product_information_Activity.class);
		Store_Product_information_Activity page = Robolectric
				.buildActivity(Store_Product_information_Activity.class, i.putExtra("goods_id", goodsId)).setup().get();
		// The price is empty until the details reply has been applied, so a non-empty price marks
		// the page as ready.
		waitFor(() -> !text(page, R.id.product_information_head_tv_price).isEmpty());
		return page;
	}

	/** The comment tab of the goods' page, opened by user 2. */
	private static Store_Product_information_Activity commentTab(String goodsId) throws Exception {
		// The login runs before the page is built, so the page sees user 2 when it loads comments
		// and likes.
		login("13800000002", "123456");
		Store_Product_information_Activity page = open(goodsId);
		click(page, R.id.product_information_top_tv_Comment);
		return page;
	}

	private static String serverLikes() throws Exception {
		// The like count is read from data.goods_comment.list[0].like_count of the server's reply,
		// not from the app.
		return server("goods/getGoodComment", "goods_id", "4").getJSONObject("data").getJSONObject("goods_comment")
				.getJSONArray("list").getJSONObject(0).getString("like_count");
	}

	private static BaseAdapter comments(Store_Product_information_Activity page, int rows) throws Exception {
		// The comment ListView is read as a field of the activity, not through findViewById.
		ListView list = page.product_information_viewpager_comment_listview;
		// The count must match exactly, so a list that doubled on reload would not satisfy the
		// wait.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		return (BaseAdapter) list.getAdapter();
	}

	@Test
	public void goodsFromTheExchangeTabShowDetailsDescriptionAndExperienceUsers() throws Exception {
		MainActivity main = login("13800000002", "123456");
		// This test starts from the exchange tab's goods list, not from a store list.
		click(main, R.id.exchange_Layout);
		click(main, R.id.btn_goods);
		// A one-element array lets the lambda assign the ListView, since a captured local must be
		// effectively final.
		ListView[] list = new ListView[1];
		// findViewById is repeated inside the condition because the goods list view may not exist
		// until the tab has been built.
		waitFor(() -> (list[0] = (ListView) main.findViewById(R.id.exchange_goods_listview)) != null
				&& list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0);
		ListView goods = list[0];
		// A null view is enough for performItemClick, and row 0 is expected to be goods 1.
		goods.performItemClick(null, 0, 0);
		Store_Product_information_Activity page = next(Store_Product_information_Activity.class);
		// The page is ready once its price reads 39.00.
		waitFor(() -> "39.00".equals(text(page, R.id.product_information_head_tv_price)));
		assertEquals("玫瑰花茶", text(page, R.id.product_information_head_tv_big));
		// The small header text is a count shown in brackets.
		assertEquals("(12)", text(page, R.id.product_information_head_tv_small));
		assertEquals("品牌:本草堂,产地:山东", text(page, R.id.product_information_head_tv_middle));
		// The video label is hidden because this goods has no video.
		assertEquals(View.GONE, page.findViewById(R.id.pro_detail_tv_videoshow).getVisibility());
		LinearLayout parameters = (LinearLayout) page.findViewById(R.id.pro_detail_ll_product_parameter);
		// The parameter rows are added after the details arrive, and the second row is the place
		// of origin.
		waitFor(() -> parameters.getChildCount() == 2);
		assertEquals("山东", ((TextView) parameters.getChildAt(1).findViewById(R.id.pro_inf_tv_attribute_describe)).getText());
		WebView web = (WebView) page.findViewById(R.id.pro_inf_wv_content);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		// The description is loaded from the server's goodDescPage for goods 1.
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/index.php/App/goods/goodDescPage?goods_id=1"));

		// leftAdapter is set once the experience users arrive. Opening the popup before then would
		// show an empty list.
		waitFor(() -> ReflectionHelpers.getField(page, "leftAdapter") != null);
		click(page, R.id.product_information_iv_experience);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The popup's list has its own view tree, so it is searched through getContentView, not
		// through the activity.
		ListView officers = (ListView) popup.getContentView().findViewById(R.id.product_information_left_listview1);
		assertEquals(2, officers.getAdapter().getCount());
		View officer = officers.getAdapter().getView(1, null, officers);
		assertEquals("王二", ((TextView) officer.findViewById(R.id.prdouct_left_listview_custom_name)).getText());
		// The second user's count is shown in brackets.
		assertEquals("(2)", ((TextView) officer.findViewById(R.id.tys_Tv)).getText());
		// The window is dimmed to alpha 0.5 while the popup shows.
		assertEquals(0.5f, page.getWindow().getAttributes().alpha, 0);
		// Back or a tap outside: the screen brightens and the icon opens the list again.
		popup.dismiss();
		// Dismissing the popup restores full alpha.
		assertEquals(1f, page.getWindow().getAttributes().alpha, 0);
		click(page, R.id.product_information_iv_experience);
		// A second tap shows a new popup rather than the dismissed one.
		assertNotSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void aGoodsVideoPlaysAndPausesWithVisibleIcons() throws Exception {
		// Goods 8 has a video, so the video label is visible.
		Store_Product_information_Activity page = open("8");
		assertEquals(View.VISIBLE, page.findViewById(R.id.pro_detail_tv_videoshow).getVisibility());
		String video = ReflectionHelpers.getField(page, "goods_video");
		// The shadow player needs media info for the source. Here the duration is 60 000 ms and
		// the preparation delay is 0.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60000, 0));
		click(page, R.id.playbutton);
		// The play button is hidden as soon as it is tapped.
		assertEquals(View.GONE, page.findViewById(R.id.playbutton).getVisibility());
		// mediaPlayer is created by the tap, so it is read only after the click.
		MediaPlayer player = ReflectionHelpers.getField(page, "mediaPlayer");
		// The prepared event, which a device's player sends once prepare has read the source.
		shadowOf(player).invokePreparedListener();
		assertTrue(player.isPlaying());
		click(page, R.id.surfaceView);

		ImageView pause = (ImageView) page.findViewById(R.id.pausebutton);
		click(page, R.id.pausebutton);
		assertFalse(player.isPlaying());
		// After a pause the pause button shows the small play drawable. getCreatedFromResId gives
		// the resource the drawable came from.
		assertEquals(R.drawable.littleplaybutton, shadowOf(pause.getDrawable()).getCreatedFromResId());
		// The large play button returns while paused.
		assertEquals(View.VISIBLE, page.findViewById(R.id.playbutton).getVisibility());
		click(page, R.id.pausebutton);
		// Tapping the same button again resumes playback and restores the pause drawable.
		assertEquals(R.drawable.pausebutton, shadowOf(pause.getDrawable()).getCreatedFromResId());
		assertTrue(player.isPlaying());
	}

	@Test
	public void aVideoPreparesBesideTheScreenResumesWhereItPausedAndStopsWithTheScreen() throws Exception {
		// The controller is kept so that the screen can be destroyed at the end.
		ActivityController<Store_Product_information_Activity> screen = Robolectric.buildActivity(
				Store_Product_information_Activity.class, new Intent().putExtra("goods_id", "8")).setup();
		Store_Product_information_Activity page = screen.get();
		waitFor(() -> !text(page, R.id.product_information_head_tv_price).isEmpty());
		// goods_video is the source the page will play, and it is registered with the shadow
		// player below.
		String video = ReflectionHelpers.getField(page, "goods_video");
		// a stream that takes 3 s to get ready: the tap returns at once, the video plays once it is
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60000, 3000));
		// Threads that already exist are recorded, so that only threads started by the page are
		// checked at the end.
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		long tapped = SystemClock.uptimeMillis();
		click(page, R.id.playbutton);
		// The tap must return before the 3000 ms preparation delay, so preparation does not hold
		// up the main thread.
		assertTrue(SystemClock.uptimeMillis() - tapped < 3000);
		MediaPlayer player = ReflectionHelpers.getField(page, "mediaPlayer");
		// The player is not playing yet because preparation is still pending.
		assertFalse(player.isPlaying());
		// Advancing the main looper's clock by 3 s lets the delayed preparation finish, after
		// which playback starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(player.isPlaying());

		// Ten seconds of playback are simulated before the pause.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		click(page, R.id.pausebutton);
		click(page, R.id.pausebutton);
		// Three more seconds after the resume let the resumed playback settle.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(player.isPlaying());
		// A position of at least 10 000 ms shows that the video resumed where it paused and did
		// not restart at 0.
		assertTrue(player.getCurrentPosition() >= 10000);

		// leaving while it plays, with a progress tick still queued: no crash, and the player's loops end
		Thread.sleep(600);
		// The screen is destroyed while the video plays, after a real 600 ms wait so that a
		// progress tick is still queued.
		screen.destroy();
		// Idling runs the queued tick after the destroy, which is where a crash would show.
		shadowOf(Looper.getMainLooper()).idle();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Only new threads whose class name starts with the activity's name are checked, that
			// is, thread classes declared inside it such as its inner and anonymous ones.
			if (!before.contains(t) && t.getClass().getName().startsWith(Store_Product_information_Activity.class.getName())) {
				t.join(2000);
				// Each such thread must end within 2 s of the destroy.
				assertFalse(t.isAlive());
			}
		}
	}

	@Test
	public void commentsLoadOnceShowOwnLikesAndALikeTogglesOnTheServer() throws Exception {
		Store_Product_information_Activity page = commentTab("4");
		// Goods 4 has one comment.
		BaseAdapter first = comments(page, 1);
		// Switching to details and back to comments is expected to reload the comments.
		click(page, R.id.product_information_top_tv_Details);
		click(page, R.id.product_information_top_tv_Comment);
		// The adapter is expected to be a new object, and the next line checks that it still holds
		// one row, not two.
		waitFor(() -> page.product_information_viewpager_comment_listview.getAdapter() != first);
		BaseAdapter adapter = comments(page, 1);
		Pro_Info_GoodsCommentList comment = (Pro_Info_GoodsCommentList) adapter.getItem(0);
		// isAgree is true because user 2 has already liked this comment.
		assertTrue(comment.isAgree());
		View row = adapter.getView(0, null, page.product_information_viewpager_comment_listview);
		// Two likes are shown in brackets.
		assertEquals("(2)", ((TextView) row.findViewById(R.id.dz__number)).getText());

		row.findViewById(R.id.comment__dz).performClick();
		// The click updates the local item at once: agree becomes false and the count drops from 2
		// to 1.
		assertFalse(comment.isAgree());
		assertEquals("1", comment.getLike_count());
		// The server must come to show 1 as well, so the unlike was sent.
		waitFor(() -> serverLikes().equals("1"));
		row.findViewById(R.id.comment__dz).performClick();
		assertTrue(comment.isAgree());
		// The second click likes it again, and the server count returns to 2.
		waitFor(() -> serverLikes().equals("2"));
	}

	@Test
	public void aReplyIsSentUnderTheLoggedInUserAndShows() throws Exception {
		Store_Product_information_Activity page = commentTab("1");
		// Goods 1 has two comments.
		BaseAdapter adapter = comments(page, 2);
		adapter.getView(0, null, page.product_information_viewpager_comment_listview).findViewById(R.id.comment_cmt)
				.performClick();
		Pro_SonCommentActivity replies = next(Pro_SonCommentActivity.class);
		ListView list = (ListView) replies.findViewById(R.id.pro_son_comment_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// n is the reply count before sending, so the new reply is expected at position n.
		int n = list.getAdapter().getCount();
		list.getAdapter().getView(0, null, list).findViewById(R.id.son_comment_btn).performClick();
		// The reply button on a reply row opens the input area.
		assertEquals(View.VISIBLE, replies.findViewById(R.id.son_comment_rl_input).getVisibility());
		((EditText) replies.findViewById(R.id.son_comment_etComment)).setText("好茶，谢谢");
		// with no network the spinner stops, the app says so and the text stays for another try
		String address = ReflectionHelpers.getField(replies, "PaTHAddComment");
		// The address is saved on the line above so that it can be restored after the failed send.
		ReflectionHelpers.setField(replies, "PaTHAddComment", "http://127.0.0.1:1/");
		click(replies, R.id.son_comment_btnSendComment);
		waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
		// The progress dialog is closed after the failure.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The typed text is kept after the failure.
		assertEquals("好茶，谢谢", text(replies, R.id.son_comment_etComment));
		ReflectionHelpers.setField(replies, "PaTHAddComment", address);
		// The reply button is pressed again before the second send.
		list.getAdapter().getView(0, null, list).findViewById(R.id.son_comment_btn).performClick();
		click(replies, R.id.son_comment_btnSendComment);
		// A successful send adds exactly one row.
		waitFor(() -> list.getAdapter().getCount() == n + 1);
		View mine = list.getAdapter().getView(n, null, list);
		// The new row shows the logged-in user's name.
		assertEquals("王二", ((TextView) mine.findViewById(R.id.son_comment_person_name)).getText());
		// The input is cleared after a successful send.
		assertEquals("", text(replies, R.id.son_comment_etComment));

		// The stored reply is read back from the server's son_comment list for comment 1.
		JSONArray rows = server("goods/getGoodsSonComment", "goods_comment_id", "1").getJSONObject("data")
				.getJSONArray("son_comment");
		// The newest reply is the last element of the array.
		JSONObject sent = rows.getJSONObject(rows.length() - 1);
		assertEquals("好茶，谢谢", sent.getString("content"));
		// user_id_a is the sender, user 2, and user_b_name is the author of the reply that was
		// answered.
		assertEquals("2", sent.getString("user_id_a"));
		assertEquals("林一", sent.getString("user_b_name"));
	}

	@Test
	public void addToCartCountsOnThisScreenAndShowsTheServersRefusal() throws Exception {
		login("13800000002", "123456");
		Store_Product_information_Activity page = open("3");
		// Goods 3 has only a brand in its middle text.
		assertEquals("品牌:绿源农庄", text(page, R.id.product_information_head_tv_middle));
		click(page, R.id.pro_add_gwc);
		waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
		// Three seconds on the main looper pass before the badge is read, to let the cart count
		// update on the page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// The badge shows 1 after one add.
		assertEquals("1", text(page, R.id.detail_shopping_new));
		click(page, R.id.product_information_shop_cart);
		assertEquals(MyGWCActivity.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());

		// Goods 999 is expected not to exist, so the page never fills its details.
		Store_Product_information_Activity gone = Robolectric.buildActivity(Store_Product_information_Activity.class,
				new Intent().putExtra("goods_id", "999")).setup().get();
		waitFor(() -> "加载失败,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		click(gone, R.id.pro_add_gwc);
		// The cart add still reaches the server, which refuses it.
		waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
		// The badge stays empty after a refused add.
		assertEquals("", text(gone, R.id.detail_shopping_new));
	}

	@Test
	public void withoutLoginBuyNowCartAddAndCartLeadToTheLoginScreen() throws Exception {
		((MyApplication) RuntimeEnvironment.getApplication()).setLogin_Info(null);
		// The login info was cleared on the line above, so the page is opened as a guest.
		Store_Product_information_Activity page = open("1");
		// Buy now and add to cart both show the login toast and open LoginActivity.
		for (int id : new int[] { R.id.pro_ljgm, R.id.pro_add_gwc }) {
			click(page, id);
			assertEquals("您还没有登录,请先登录", ShadowToast.getTextOfLatestToast());
			next(LoginActivity.class);
		}
		click(page, R.id.product_information_shop_cart);
		// The cart icon opens LoginActivity without a toast being checked.
		next(LoginActivity.class);
		// the replies to a comment can be read without login
		click(page, R.id.product_information_top_tv_Comment);
		// Goods 1's comments load for a guest, and the first one's reply button still works.
		comments(page, 2).getView(0, null, page.product_information_viewpager_comment_listview)
				.findViewById(R.id.comment_cmt).performClick();
		ListView replies = (ListView) next(Pro_SonCommentActivity.class).findViewById(R.id.pro_son_comment_listview);
		// Replies load without login.
		waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() > 0);
	}
}
