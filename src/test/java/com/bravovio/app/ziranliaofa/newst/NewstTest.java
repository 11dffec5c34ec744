/*
 * Tests for the newest tab of MainActivity. Each test logs in seed user 1 through the TestSupport
 * helpers, taps entries and checks toasts, started screens and rows filled from server replies.
 * The first test walks every entry of the tab. It checks how a row of the all-user list is bound,
 * the chat hand-off, the pager jump and the session check, then cuts the network to see the error
 * path. The second test checks the product display, row recycling in its adapter, and that both
 * entries ask for login once the user is logged out. The session and the latest toast carry over
 * from step to step, so the order of the steps matters.
 */
package com.bravovio.app.ziranliaofa.newst;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.cut;
import static com.bravovio.app.ziranliaofa.TestSupport.login;
import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static com.bravovio.app.ziranliaofa.TestSupport.started;
import static com.bravovio.app.ziranliaofa.TestSupport.text;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static com.bravovio.app.ziranliaofa.exchange.ExchangeTest.chatLogged;
import static com.bravovio.app.ziranliaofa.exchange.ExchangeTest.logOut;
import static com.bravovio.app.ziranliaofa.exchange.ExchangeTest.row;
import static com.bravovio.app.ziranliaofa.exchange.ExchangeTest.textIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.activity.MainActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.LoginActivity;
import com.bravovio.app.ziranliaofa.personage.tyslifeshow.Pers_User_Experience_DisplayActivity;

import java.net.ProxySelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The newest tab: the experience-user show, all experience users and the product display. */
@RunWith(RobolectricTestRunner.class)
public class NewstTest {

	@Test
	public void newestTabEntriesOpenTheirScreens() throws Exception {
		MainActivity main = login("13800000001", "123456");
		click(main, R.id.newst_layout);
		click(main, R.id.newst_ued_layout1);
		assertEquals("你点击了体验师秀", ShadowToast.getTextOfLatestToast());
		started(Pers_User_Experience_DisplayActivity.class);
		// The near and better entries both start the same Newst_All_UserActivity screen as the all
		// entry.
		click(main, R.id.foot_newst_near_user_experice_relativelayout_middle_page2);
		started(Newst_All_UserActivity.class);
		click(main, R.id.foot_newst_better_user_experice_relativelayout_middle_page3);
		started(Newst_All_UserActivity.class);

		click(main, R.id.foot_newst_all_user_experice_relativelayout_middle_page1);
		Newst_All_UserActivity all = next(Newst_All_UserActivity.class);
		View user = row(all, R.id.all_user_exer_all_listView1, 2);
		assertEquals("李四", textIn(user, R.id.all_user_exerlist_left_tv_info_tv1));
		assertEquals("体验商品：四物炖汤包,颈椎按摩仪,恒温足浴盆", textIn(user, R.id.all_user_exerlist_left_iv_tv3));
		assertTrue(user.performClick());
		// While logged in, tapping a user row opens chat, and the logged entry pairs the row's
		// name with its voip account.
		assertTrue(chatLogged("李四 (voip4)"));
		click(all, R.id.all_user_erer_selltv);
		// The sell label jumps the pager straight to page index 3.
		assertEquals(3, ((ViewPager) all.findViewById(R.id.all_user_viewpager)).getCurrentItem());
		logOut(all);
		// The same row, still on screen after logout, now sends the user to login instead of chat.
		// So the row's click reads the session at the moment of the tap, not when the row was
		// bound.
		user.performClick();
		started(LoginActivity.class);

		click(all, R.id.all_user_exer_tvback);
		assertTrue(all.isFinishing());

		// cut returns the default ProxySelector that was in place before, and the finally block
		// puts it back so later tests have the network again.
		ProxySelector net = cut("");
		try {
			click(main, R.id.foot_newst_all_user_experice_relativelayout_middle_page1);
			next(Newst_All_UserActivity.class);
			// The request fails off the main thread, so the toast is polled with waitFor instead
			// of being asserted at once.
			waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
			// On failure the loading dialog must be dismissed, not left over the screen.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			ProxySelector.setDefault(net);
		}
	}

	@Test
	public void productDisplayShowsTheUsersShowsAndNeedsLogin() throws Exception {
		MainActivity main = login("13800000001", "123456");
		click(main, R.id.newst_layout);
		click(main, R.id.newst_prodisplay_layout1);
		Pers_Product_DisplayActivity show = next(Pers_Product_DisplayActivity.class);
		View post = row(show, R.id.pro_dispaly_listview, 1);
		assertEquals("林一", text(show, R.id.Tygood_tv_headname));
		assertEquals("颈椎舒服多了", textIn(post, R.id.pd_list_info_writecontent_tv));
		assertEquals(2, ((ListView) show.findViewById(R.id.pro_dispaly_listview)).getCount());
		assertNotEquals("提交验证码成功", ShadowToast.getTextOfLatestToast());
		click(show, R.id.pro_tvback);
		assertTrue(show.isFinishing());

		// 王二's row of a show with a picture, bound to his show without one, keeps the default picture
		login("13800000002", "123456");
		Pers_Product_DisplayActivity other = Robolectric.buildActivity(Pers_Product_DisplayActivity.class).setup().get();
		row(other, R.id.pro_dispaly_listview, 1);
		ListView shows = (ListView) other.findViewById(R.id.pro_dispaly_listview);
		// Binding position 1 into the view just made for position 0 copies what the list does when
		// it recycles a row. The adapter must overwrite every field of the old row.
		View recycled = shows.getAdapter().getView(0, null, shows);
		shows.getAdapter().getView(1, recycled, shows);
		assertEquals("薰衣草香味淡雅", textIn(recycled, R.id.pd_list_info_writecontent_tv));
		// Running the main looper for two seconds gives any picture request started for position 0
		// time to deliver. A late picture landing on the rebound row would then fail the check
		// below.
		for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		// getCreatedFromResId names the resource the drawable was made from, so this proves the
		// default picture is still in place.
		assertEquals(R.drawable.imge_cellphone, shadowOf(
				((ImageView) recycled.findViewById(R.id.pd_list_info_right_writephonto_img)).getDrawable()).getCreatedFromResId());

		logOut(main);
		for (int entry : new int[] { R.id.newst_prodisplay_layout1, R.id.newst_ued_layout1 }) {
			// The toast is reset before each entry so that one entry's toast cannot pass the other
			// entry's check.
			ShadowToast.reset();
			click(main, entry);
			assertEquals("您还没有登录,请您先登录", ShadowToast.getTextOfLatestToast());
			started(LoginActivity.class);
		}
	}
}
