/*
 * Tests for the personal tab of MainActivity as seed user 1 sees it. tab logs in again each time
 * it is called, and open taps one entry and returns the screen it starts. waitForRows and
 * waitForServerImage poll views that are filled by asynchronous server replies. These helpers are
 * public or package-visible because other test classes reuse them; CartTest, for example, reaches
 * the cart through open. The tests cover the header, buying a VIP plan, commission ways and
 * account screens, points and promotion, feedback validation, and logout. Logout must clear the IM
 * flag, the application's login info and the stored user_id together.
 */
package com.bravovio.app.ziranliaofa.personage;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.login;
import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static com.bravovio.app.ziranliaofa.TestSupport.row;
import static com.bravovio.app.ziranliaofa.TestSupport.started;
import static com.bravovio.app.ziranliaofa.TestSupport.text;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.activity.MainActivity;
import com.bravovio.app.ziranliaofa.order.payment.OrderPaymentActivity;
import com.bravovio.app.ziranliaofa.personage.feedback.User_FeedBackActivity;
import com.bravovio.app.ziranliaofa.personage.integral.PerSonage_IntergerActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.LoginActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.YunTongXunState;
import com.bravovio.app.ziranliaofa.personage.vip.PerSonage_VipActivity;
import com.bravovio.app.ziranliaofa.personage.yongjin.AddZhiFuBaoActivity;
import com.bravovio.app.ziranliaofa.personage.yongjin.AddZhiYiHangActivity;
import com.bravovio.app.ziranliaofa.personage.yongjin.YinHangLieBiaoActivity;
import com.bravovio.app.ziranliaofa.personage.yongjin.YongJinTiXianActivity;
import com.bravovio.app.ziranliaofa.personage.yongjin.ZhiFuBaoLieBiaoActivity;
import com.bravovio.app.ziranliaofa.tool.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The personal tab of user 1: header, entries, VIP, commission, points, promotion, feedback, logout. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

	/**
	 * A fresh login and a new MainActivity on every call, so no test depends on the tab state left
	 * by an earlier one.
	 */
	private static MainActivity tab() throws Exception {
		MainActivity main = login("13800000001", "123456");
		click(main, R.id.personage_layout);
		return main;
	}

	/** Opens a screen from its entry on the personal tab of user 1. */
	public static <T extends Activity> T open(int entryId, Class<T> type) throws Exception {
		// Because tab logs in again, every open call starts from a new main screen rather than the
		// caller's.
		click(tab(), entryId);
		return next(type);
	}

	public static void waitForRows(ListView list, int count) throws Exception {
		// The condition holds only when the count matches exactly. If the list grows past count
		// before the poll sees it, the wait can never succeed.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
	}

	/** Waits for the server's picture (a 120 px PNG) to replace the layout's 48 px placeholder. */
	static void waitForServerImage(ImageView view) throws Exception {
		// Only a BitmapDrawable exactly 120 px wide passes, so neither the 48 px placeholder nor
		// an empty view can satisfy the wait.
		waitFor(() -> view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 120);
	}

	@Test
	public void headerShowsTheProfileFromTheServer() throws Exception {
		MainActivity main = tab();
		// The name is filled when the profile reply arrives, so the test waits on it before
		// reading the other header fields.
		waitFor(() -> "林一".equals(text(main, R.id.person_tv1)));
		assertEquals("佣金:￥35.50元", text(main, R.id.person_button1));
		assertEquals("积分:120.00分", text(main, R.id.person_button2));
		assertEquals("会员到期时间：2027-06-30", text(main, R.id.vip_time));
		// isShown is true only if the view and all its ancestors are visible, so this proves the
		// expiry date is really displayed, not just set.
		assertTrue(main.findViewById(R.id.vip_time).isShown());
		waitForServerImage((ImageView) main.findViewById(R.id.person_touxiang));
		// The VIP badge carries words for rank 0 only: user 1 has rank 2, user 3 rank 0.
		assertEquals("", text(main, R.id.per_vip_btn));
		// A second login, as user 3, replaces the session. The badge text arrives asynchronously,
		// hence the waitFor.
		MainActivity rankZero = login("13800000003", "654321");
		click(rankZero, R.id.personage_layout);
		waitFor(() -> "成为会员".equals(text(rankZero, R.id.per_vip_btn)));
	}

	@Test
	public void buyingAVipPlanMakesAVipOrderToPay() throws Exception {
		PerSonage_VipActivity vip = open(R.id.per_vip_btn, PerSonage_VipActivity.class);
		ListView plans = (ListView) vip.findViewById(R.id.per_vip_listview);
		// Four plans are expected; row 2 below is the third of them, the 599.00 plan.
		waitForRows(plans, 4);
		View plan = row(plans, 2);
		assertEquals("钻石会员599.00元", ((TextView) plan.findViewById(R.id.vip_info_price)).getText().toString());
		// It is the button inside the row that starts payment, not a tap on the row itself.
		plan.findViewById(R.id.vip_button).performClick();
		OrderPaymentActivity pay = next(OrderPaymentActivity.class);
		assertEquals("钻石会员", text(pay, R.id.order_payment_tv_goodsname));
		assertEquals("599.00", text(pay, R.id.order_payment_tv_payment_amount));
		// VIP orders carry a V prefix, while cart checkouts in CartTest carry P.
		assertTrue(text(pay, R.id.order_payment_ordersn).startsWith("V"));
	}

	@Test
	public void commissionShowsBalanceAndWaysAndTheAccountScreensAnswer() throws Exception {
		YongJinTiXianActivity yongjin = open(R.id.person_button1, YongJinTiXianActivity.class);
		waitFor(() -> "当前账户佣金：35.50元".equals(text(yongjin, R.id.yongjin_number_tv)));
		ListView ways = (ListView) yongjin.findViewById(R.id.yongjin_listview);
		waitForRows(ways, 2);
		assertEquals("银行卡", ((TextView) row(ways, 1).findViewById(R.id.yongjin_way_name)).getText().toString());
		// Position 0 is the first way. The account screen it opens receives way_id as the string
		// "1", not as an int.
		ways.performItemClick(row(ways, 0), 0, 0);
		ZhiFuBaoLieBiaoActivity accounts = next(ZhiFuBaoLieBiaoActivity.class);
		assertEquals("1", accounts.getIntent().getStringExtra("way_id"));
		click(accounts, R.id.add_zhifubao_img);
		AddZhiFuBaoActivity add = next(AddZhiFuBaoActivity.class);
		// Confirming with the form left empty still finishes the add screen.
		click(add, R.id.queren_add_btn);
		assertTrue(add.isFinishing());
		click(accounts, R.id.zhifubaoliebiao_back);
		assertTrue(accounts.isFinishing());

		// The bank screens are built directly rather than reached from the way list; only their
		// back buttons are checked.
		Activity banks = Robolectric.buildActivity(YinHangLieBiaoActivity.class).setup().get();
		click(banks, R.id.yinhangliebiao_back);
		Activity addBank = Robolectric.buildActivity(AddZhiYiHangActivity.class).setup().get();
		click(addBank, R.id.add_yinhang_back);
		assertTrue(banks.isFinishing() && addBank.isFinishing());
	}

	@Test
	public void pointsShowTheAvatarAndPromotionShowsTheUsersEarnings() throws Exception {
		PerSonage_IntergerActivity points = open(R.id.linerlayout_jifen, PerSonage_IntergerActivity.class);
		waitForServerImage((ImageView) points.findViewById(R.id.interger_touxiang));

		// Promotion is built directly. Its first radio image opens the detail screen, which shows
		// user 1's name and commission.
		Activity promotion = Robolectric.buildActivity(PersMyPromotionActivity.class).setup().get();
		click(promotion, R.id.mypromotion_rd_Img1);
		PersMyPromotionInfoActivity info = next(PersMyPromotionInfoActivity.class);
		assertEquals("林一", text(info, R.id.promotion_info_name));
		assertEquals("推广佣金:￥35.50元", text(info, R.id.promotion_info_yongjin));
	}

	@Test
	public void feedbackListsServicesAndStoresAMessageWithAValidContact() throws Exception {
		User_FeedBackActivity feedback = open(R.id.personge_mpLinerlayout, User_FeedBackActivity.class);
		ListView services = (ListView) feedback.findViewById(R.id.feedback_listview);
		waitForRows(services, 1);
		assertEquals("客服小美", ((TextView) row(services, 0).findViewById(R.id.user_feedback_tv_1)).getText().toString());

		click(feedback, R.id.user_fans);
		// The popup is not an activity or a dialog, so it is looked up through the application
		// shadow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View form = popup.getContentView();
		TextView content = (TextView) form.findViewById(R.id.feedback_content);
		TextView contact = (TextView) form.findViewById(R.id.feedback_contact);
		// Each try sets the content, the contact and the toast expected after submit. The rows are
		// empty content, a malformed contact, and a valid pair, in that order. Only the valid pair
		// clears the content and closes the popup, which the checks after the loop confirm.
		String[][] tries = { { "", "13800000001", "您的回馈内容或者联系人为空" },
				{ "物流很快", "not a contact", "您输入的联系方式不符合规格" },
				{ "物流很快", "13800000001", "感谢您的反馈" } };
		for (String[] t : tries) {
			content.setText(t[0]);
			contact.setText(t[1]);
			form.findViewById(R.id.btn_tj).performClick();
			// t is a fresh variable on each pass of the loop, so the lambda is allowed to capture
			// it.
			waitFor(() -> t[2].equals(ShadowToast.getTextOfLatestToast()));
		}
		assertEquals("", content.getText().toString());
		assertFalse(popup.isShowing());

		// a touch on the popup's background closes it before the reply comes
		click(feedback, R.id.user_fans);
		// content and contact still point at the first popup's views. This relies on the reopened
		// popup showing the same content view.
		content.setText("包装很好");
		contact.setText("13800000001");
		form.findViewById(R.id.btn_tj).performClick();
		// The ACTION_DOWN comes straight after submit, before the reply. The popup must close at
		// once, and the reply must still clear the content afterwards.
		form.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertFalse(popup.isShowing());
		waitFor(() -> content.getText().length() == 0);
	}

	@Test
	public void logoutEndsTheSessionAndTheTabThenSendsToLogin() throws Exception {
		login("13800000001", "123456");
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// A stored user_id is set before the activity is built, so that logout has a stored value
		// it must remove.
		SPUtils.put(app, "user_id", "1");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		click(main, R.id.personage_layout);
		// The IM login finishes asynchronously; logging out before it completes would leave
		// nothing to tear down.
		waitFor(() -> YunTongXunState.isLogin);

		click(main, R.id.per_login_cancel);
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		// The confirmation popup's positive button is what performs the logout; tapping the logout
		// entry only opens the popup.
		popup.getContentView().findViewById(R.id.positiveButton).performClick();
		started(LoginActivity.class);
		assertFalse(popup.isShowing());
		assertFalse(YunTongXunState.isLogin);
		assertTrue(ShadowLog.getLogsForTag("ECDeviceKit").stream().anyMatch(l -> l.msg.equals("unInitial")));
		// After logout the user id in the application's login info is an empty string, not null.
		assertEquals("", app.getLogin_Info().getUser_id());
		assertFalse(SPUtils.contains(app, "user_id"));

		// back from the login screen, the tab acts as logged out
		controller.pause().resume();
		click(main, R.id.linerlayout_gouwuche);
		assertEquals("您还没有登录,请您先登录", ShadowToast.getTextOfLatestToast());
		started(LoginActivity.class);
		click(main, R.id.personge_myorderlayout);
		started(LoginActivity.class);
	}
}
