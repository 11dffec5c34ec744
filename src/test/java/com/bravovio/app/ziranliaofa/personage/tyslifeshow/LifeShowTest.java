/*
 * Tests the life-show feed, a post's detail screen and the publish screen. It also offers helpers
 * that other tests use: texts() flattens a view tree to its visible text, row() finds a list row
 * by that text, and pickPicture() answers an image request. Assertions match the "|"-joined text
 * of a row, so changing which TextViews a row shows, or their order, changes the expected strings.
 * Network failures come from TestSupport.cut, whose return value is handed back to
 * ProxySelector.setDefault in a finally block, so later requests and tests reach the server again.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.cut;
import static com.bravovio.app.ziranliaofa.TestSupport.login;
import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static com.bravovio.app.ziranliaofa.TestSupport.register;
import static com.bravovio.app.ziranliaofa.TestSupport.text;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.activity.MainActivity;
import com.bravovio.app.ziranliaofa.personage.tyslifeshow.activity.Publish_SS_Activity;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ProxySelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The life-show feed, a post's detail with likes and comments, publishing, and the star helper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LifeShowTest {

	/** The visible texts under the view, each followed by "|". */
	public static String texts(View v) {
		// isShown is false when the view or any ancestor is hidden, so a row on a hidden page
		// yields "".
		if (!v.isShown()) {
			return "";
		}
		if (v instanceof TextView) {
			// A TextView ends the recursion, so its text, a Button's included, is taken whole; two
			// TextViews "(2)" and "(1)" yield "(2)|(1)|".
			return ((TextView) v).getText() + "|";
		}
		StringBuilder s = new StringBuilder();
		// The instanceof check sits in the loop condition, so a plain view that is not a group
		// returns "" without a failed cast.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return s.toString();
	}

	/** The row of the list whose texts hold the text, or null. */
	public static View row(ViewGroup list, String text) {
		// Only children currently laid out are searched, so a row scrolled away or not yet bound
		// gives null; matching is by substring, and the first match wins.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** Answers the screen's picture request (ACTION_GET_CONTENT) with a small PNG file. */
	public static void pickPicture(Activity screen) throws Exception {
		// The same file in the app's cache dir is overwritten on every call.
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// An 8x8 bitmap compressed to PNG gives a small file that decodes as an image.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Robolectric matches this request intent against the one the screen started for a result,
		// so the action and type must agree with that request; the data Uri points at the written
		// file.
		shadowOf(screen).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(png)));
	}

	private static int icon(View image) {
		// Returns the drawable resource id the icon was created from, so it can be compared with
		// R.drawable ids.
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	/** A pull on the refresh view, at the top or the end of its content: down (dy > 0) or up (dy < 0). */
	private static void pull(View refresh, float dy) {
		// Expects the refresh view's second child to be the ScrollView that holds the content.
		ScrollView content = (ScrollView) ((ViewGroup) refresh).getChildAt(1);
		// An upward pull needs the content at its end and a downward pull needs it at its top; the
		// content child's height serves as the end offset.
		content.scrollTo(0, dy < 0 ? content.getChildAt(0).getHeight() : 0);
		long t = SystemClock.uptimeMillis();
		// The finger moves from y=300 to 300+dy, so -400 ends at -100 and 400 at 700; no MOVE is
		// sent and the looper is not idled here, so callers wait on the outcome.
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
	}

	@Test
	public void feedPagesTogglesOwnLikeAndOpensPostDetail() throws Exception {
		MainActivity main = login("13800000004", "123456");
		click(main, R.id.newst_layout);
		click(main, R.id.newst_ued_layout1);
		Pers_User_Experience_DisplayActivity feed = next(Pers_User_Experience_DisplayActivity.class);
		ListView list = (ListView) feed.findViewById(R.id.uesd_listview);
		// The header name and the post row come from separate requests, so the wait covers both.
		waitFor(() -> text(feed, R.id.tys_life_name).equals("李四") && row(list, "睡前泡脚助眠") != null);
		assertEquals(5, list.getAdapter().getCount());
		// likes (2), comments (1), liked by self
		assertTrue(texts(row(list, "睡前泡脚助眠")).contains("(2)|(1)|李四.林一.觉得很赞！|"));
		// The like icon switches between R.drawable.q and R.drawable.s as the viewer's like is
		// toggled.
		assertEquals(R.drawable.q, icon(row(list, "睡前泡脚助眠").findViewById(R.id.uedl_info_dz)));

		row(list, "睡前泡脚助眠").findViewById(R.id.uedl_info_dz).performClick();
		// The first tap removes the viewer's like, so the count drops to 1 and the viewer leaves
		// the liker list.
		waitFor(() -> texts(row(list, "睡前泡脚助眠")).contains("(1)|(1)|林一.觉得很赞！|"));
		assertEquals(R.drawable.s, icon(row(list, "睡前泡脚助眠").findViewById(R.id.uedl_info_dz)));
		row(list, "睡前泡脚助眠").findViewById(R.id.uedl_info_dz).performClick();
		// The second tap adds the like back at the end of the liker list, so the order now differs
		// from the seed order.
		waitFor(() -> texts(row(list, "睡前泡脚助眠")).contains("(2)|(1)|林一.李四.觉得很赞！|"));

		View refresh = feed.findViewById(R.id.refresh_view);
		// Load-more must add rows beyond five, and a refresh must then bring the list back to the
		// first page of five.
		pull(refresh, -400);
		waitFor(() -> row(list, "早起打太极") != null);
		assertTrue(list.getAdapter().getCount() > 5);
		pull(refresh, 400);
		waitFor(() -> list.getAdapter().getCount() == 5);
		assertEquals(null, row(list, "早起打太极"));

		row(list, "睡前泡脚助眠").findViewById(R.id.uedl_info_cmt).performClick();
		UED_CommentActivity detail = next(UED_CommentActivity.class);
		// The comment button opens the detail screen with the post id as a string extra.
		assertEquals("6", detail.getIntent().getStringExtra("life_show_id"));
		waitFor(() -> text(detail, R.id.son_comment_tvAgreeShow).equals("林一,李四"));
		assertTrue(texts(detail.findViewById(R.id.comment_comment_listview)).contains("林一|"));
	}

	@Test
	public void scrollLikesOnTwoRowsAndRecycledRowsKeepToTheirOwnPost() throws Exception {
		// A fresh account likes nothing yet, so its phone showing in a row proves the like came
		// from this test.
		String me = register("13800000004", "123456");
		login(me, "123456");
		Pers_User_Experience_DisplayActivity feed = Robolectric.buildActivity(Pers_User_Experience_DisplayActivity.class)
				.setup().get();
		ListView list = (ListView) feed.findViewById(R.id.uesd_listview);
		waitFor(() -> row(list, "四物汤做法分享") != null && row(list, "傍晚公园散步") != null);
		// a drag on the list
		long t = SystemClock.uptimeMillis();
		// A drag from y=300 to y=100, so the taps below come after a scroll gesture.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100, 0));

		// both taps go out before either reply comes back
		row(list, "四物汤做法分享").findViewById(R.id.uedl_info_dz).performClick();
		row(list, "傍晚公园散步").findViewById(R.id.uedl_info_dz).performClick();
		// Each reply has to land on its own row, not on whichever row was tapped last.
		waitFor(() -> texts(row(list, "傍晚公园散步")).contains(me));
		waitFor(() -> texts(row(list, "四物汤做法分享")).contains(me));
		assertTrue(texts(row(list, "傍晚公园散步")).contains("(1)|(0)|" + me + ".觉得很赞！|"));
		assertTrue(texts(row(list, "四物汤做法分享")).contains("(1)|(0)|" + me + ".觉得很赞！|"));

		// the row of the post with one picture, bound to the post with none, and back
		int one = -1, none = -1;
		// Finds each post's adapter position by its content; a position left at -1 means the post
		// is absent, and the getView calls below then fail.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			String content = ((Ued_ListInfo) list.getAdapter().getItem(i)).getContent();
			one = content.equals("四物汤做法分享") ? i : one;
			none = content.equals("傍晚公园散步") ? i : none;
		}
		// A row inflated fresh for the one-picture post plays the recycled view.
		View recycled = list.getAdapter().getView(one, null, list);
		ViewGroup grid = (ViewGroup) recycled.findViewById(R.id.tys_show_tupan_layout);
		assertEquals(1, ((ViewGroup) grid.getChildAt(0)).getChildCount());
		// Rebinding it to the post with no picture must return the same view and empty the grid;
		// binding it back must restore one picture.
		assertEquals(recycled, list.getAdapter().getView(none, recycled, list));
		assertEquals(1, grid.getChildCount());
		assertEquals(0, ((ViewGroup) grid.getChildAt(0)).getChildCount());
		list.getAdapter().getView(one, recycled, list);
		assertEquals(1, ((ViewGroup) grid.getChildAt(0)).getChildCount());
	}

	@Test
	public void feedWithoutNetworkSaysSoAndPullsAgain() throws Exception {
		login("13800000004", "123456");
		// Earlier toasts are cleared so the counts below count only this screen's failures.
		ShadowToast.reset();
		ProxySelector net = cut("");
		Pers_User_Experience_DisplayActivity feed;
		View refresh;
		try {
			feed = Robolectric.buildActivity(Pers_User_Experience_DisplayActivity.class).setup().get();
			// the header's and the list's request
			waitFor(() -> ShadowToast.shownToastCount() == 2);
			assertEquals("网络连接错误", ShadowToast.getTextOfLatestToast());
			// After a failure the loading dialog must not stay showing.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			refresh = feed.findViewById(R.id.refresh_view);
			pull(refresh, 400);
			// A refresh while the network is still cut adds exactly one more failure toast.
			waitFor(() -> ShadowToast.shownToastCount() == 3);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			// Restored in finally so a failed assertion cannot leave the network cut for later
			// tests.
			ProxySelector.setDefault(net);
		}
		// With the network restored, another pull loads the first page of five.
		pull(refresh, 400);
		ListView list = (ListView) feed.findViewById(R.id.uesd_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void detailWithoutItsReplyLikesAndAFailedCommentSaysSo() throws Exception {
		String me = register("13800000004", "123456");
		login(me, "123456");
		ShadowToast.reset();
		// Only the detail request is cut, and the like request that follows still succeeds.
		ProxySelector net = cut("tysLifeShowDetail");
		UED_CommentActivity detail;
		try {
			detail = openDetail("2");
			waitFor(() -> "网络连接错误".equals(ShadowToast.getTextOfLatestToast()));
			click(detail, R.id.comment_dz);
			// Without the detail reply the like still works: the viewer becomes the only liker and
			// the count reads 1.
			waitFor(() -> text(detail, R.id.son_comment_tvAgreeShow).equals(me));
			assertEquals("1", text(detail, R.id.comment_dianzan_number));
			assertEquals(R.drawable.q, icon(detail.findViewById(R.id.comment_dz)));
		} finally {
			ProxySelector.setDefault(net);
		}
		ShadowToast.reset();
		// This time only the add-comment request fails, and the dialog must close after the error
		// toast.
		net = cut("addTysLifeShowComment");
		try {
			click(detail, R.id.comment_cmt);
			send(detail, "好");
			waitFor(() -> "网络连接错误".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			ProxySelector.setDefault(net);
		}
	}

	/**
	 * Fills the comment box and presses send; it opens no input itself, so the caller taps a
	 * comment or the comment button first.
	 */
	private static void send(Activity detail, String text) {
		((TextView) detail.findViewById(R.id.comment_etComment)).setText(text);
		click(detail, R.id.comment_btnSendComment);
	}

	/**
	 * The screen is built with only the "life_show_id" extra, the one the feed test shows the feed
	 * passing.
	 */
	private static UED_CommentActivity openDetail(String lifeShowId) {
		return Robolectric.buildActivity(UED_CommentActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), UED_CommentActivity.class)
						.putExtra("life_show_id", lifeShowId)).setup().get();
	}

	@Test
	public void detailLikesAndCommentsAsTheViewer() throws Exception {
		String me = register("13800000004", "123456");
		login(me, "123456");
		UED_CommentActivity detail = openDetail("3");
		ListView comments = (ListView) detail.findViewById(R.id.comment_comment_listview);
		waitFor(() -> text(detail, R.id.tys_comment_writename_tv).equals("李四") && row(comments, "手法很专业") != null);
		// Seed post 3 starts with two likers, neither of them the viewer, and shows the unliked
		// icon.
		assertEquals("林一,王二", text(detail, R.id.son_comment_tvAgreeShow));
		assertEquals("2", text(detail, R.id.comment_dianzan_number));
		assertEquals(R.drawable.s, icon(detail.findViewById(R.id.comment_dz)));

		click(detail, R.id.comment_dz);
		waitFor(() -> text(detail, R.id.son_comment_tvAgreeShow).equals("林一,王二," + me));
		assertEquals("3", text(detail, R.id.comment_dianzan_number));
		assertEquals(R.drawable.q, icon(detail.findViewById(R.id.comment_dz)));

		// a reply to 王二, then a main comment, then a reply to that new comment
		row(comments, "手法很专业").findViewById(R.id.comment_maincomment).performClick();
		send(detail, "谢谢");
		waitFor(() -> texts(comments).contains(me + "|回复|王二|谢谢|"));
		assertFalse(detail.findViewById(R.id.comment_rl_input).isShown());
		click(detail, R.id.comment_cmt);
		send(detail, "不错");
		waitFor(() -> row(comments, "不错") != null);
		row(comments, "不错").findViewById(R.id.comment_maincomment).performClick();
		send(detail, "补充");
		// A reply to the viewer's own new comment shows the viewer on both sides of the reply
		// marker.
		waitFor(() -> texts(row(comments, "不错")).contains(me + "|回复|" + me + "|补充|"));

		// A second screen for the same post reloads from the server, which proves the like and all
		// three comments were stored: two top-level rows, with the replies nested inside them.
		UED_CommentActivity again = openDetail("3");
		ListView kept = (ListView) again.findViewById(R.id.comment_comment_listview);
		waitFor(() -> row(kept, "不错") != null);
		assertEquals("林一,王二," + me, text(again, R.id.son_comment_tvAgreeShow));
		assertEquals(2, kept.getAdapter().getCount());
		assertTrue(texts(row(kept, "手法很专业")).contains(me + "|回复|王二|谢谢|"));
		assertTrue(texts(row(kept, "不错")).contains(me + "|回复|" + me + "|补充|"));
	}

	@Test
	public void publishedPostWithPictureShowsFirstInFeed() throws Exception {
		login("13800000004", "123456");
		Pers_User_Experience_DisplayActivity feed = Robolectric.buildActivity(Pers_User_Experience_DisplayActivity.class)
				.setup().get();
		ListView list = (ListView) feed.findViewById(R.id.uesd_listview);
		waitFor(() -> list.getAdapter() != null);
		// A second page is loaded first, so the reload after publishing has to shrink the list
		// back to five.
		pull(feed.findViewById(R.id.refresh_view), -400);
		waitFor(() -> list.getAdapter().getCount() > 5);

		click(feed, R.id.fabiao_shuoshuo_tv);
		Publish_SS_Activity publish = next(Publish_SS_Activity.class);
		click(publish, R.id.publish_ss_addimg);
		pickPicture(publish);
		// The picked picture adds exactly one thumbnail.
		assertEquals(1, ((LinearLayout) publish.findViewById(R.id.publish_ss_imgs)).getChildCount());
		String content = "晚饭后散步" + System.nanoTime();
		((TextView) publish.findViewById(R.id.publish_ss_title)).setText("散步");
		((TextView) publish.findViewById(R.id.publish_ss_content)).setText(content);
		click(publish, R.id.publish_ss_send);
		waitFor(publish::isFinishing);
		// Publishing finishes with result code 2.
		assertEquals(2, shadowOf(publish).getResultCode());

		// That result is passed to the feed by hand; the feed then reloads its first page, with
		// the new post first.
		shadowOf(feed).receiveResult(new Intent(feed, Publish_SS_Activity.class), 2, new Intent());
		waitFor(() -> list.getAdapter().getCount() == 5);
		Ued_ListInfo first = (Ued_ListInfo) list.getAdapter().getItem(0);
		assertEquals(content, first.getContent());
		assertEquals(1, first.getImg().size());
		// The stored picture's URL lies under /img/ on the server address from MyTool.IP.
		assertTrue(first.getImg().get(0).getImg_url().startsWith(MyTool.IP + "/img/"));
	}

	@Test
	public void starHelperShowsThePictureOfEachScore() {
		View view = new View(RuntimeEnvironment.getApplication());
		// Scores 0 to 11 each set the background to start_<score>, with anything over 10 capped,
		// so score 11 expects start_10.
		for (int score = 0; score <= 11; score++) {
			new fangfa().switchstart(score, view);
			int expected = view.getResources().getIdentifier("start_" + Math.min(score, 10), "drawable",
					view.getContext().getPackageName());
			assertEquals(expected, shadowOf(view.getBackground()).getCreatedFromResId());
		}
	}
}
