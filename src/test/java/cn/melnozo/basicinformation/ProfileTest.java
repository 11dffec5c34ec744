/*
 * Drives user 5's personal-data hub and its edit screens against the live server under
 * Robolectric. Each edit screen is opened from the intent the hub started, and back hands the
 * screen's result to the hub so the hub's onActivityResult runs as in the app; a fresh hub built
 * afterwards shows what the server kept. Some tests set the application's login or Robolectric's
 * clock first, since the screens read both.
 */
package cn.melnozo.basicinformation;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.login;
import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static com.bravovio.app.ziranliaofa.TestSupport.row;
import static com.bravovio.app.ziranliaofa.TestSupport.text;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.melnozo.presentcenter.PresentCenter;

import com.RaldeDor.SqliteMain;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.activity.MainActivity;
import com.bravovio.app.ziranliaofa.myview.HorizontalListView;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The personal data hub and its edit screens, as user 5. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * Set by open and read by back, so back must follow the open of the same screen.
	 */
	private Intent started;

	/** Logs in as user 5 and opens the hub from the personal tab's data row, loaded from the server. */
	private static BasicInformationPageActivity openHub() throws Exception {
		MainActivity main = login("13800000005", "123456");
		// Opens the personal tab first, where the data row lives.
		click(main, R.id.personage_layout);
		click(main, R.id.foot_personage_Personal_data_relativelayout_middle_page1);
		BasicInformationPageActivity hub = next(BasicInformationPageActivity.class);
		// Registration time is the signal that the server's data has arrived.
		waitFor(() -> text(hub, R.id.basic_information_et_registration_time).length() > 0);
		return hub;
	}

	/** Taps a hub row and brings up the screen it starts. */
	private <T extends Activity> T open(Activity hub, int row, Class<T> type) {
		click(hub, row);
		started = shadowOf(hub).getNextStartedActivity();
		// Fails if the row starts a different screen than expected.
		assertEquals(type.getName(), started.getComponent().getClassName());
		// Built from that intent so the screen gets the extras the hub set.
		return Robolectric.buildActivity(type, started).setup().get();
	}

	/** Waits for the edit screen to close and hands its result to the hub. */
	private void back(Activity hub, Activity screen) throws Exception {
		waitFor(screen::isFinishing);
		// receiveResult replays onActivityResult on the hub for that request, with the screen's
		// code and data.
		shadowOf(hub).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	@Test
	public void hubShowsTheServersDataAndOpensTheAddresses() throws Exception {
		BasicInformationPageActivity hub = openHub();
		// Values the server holds for user 5.
		assertEquals("10.00", text(hub, R.id.basic_information_tv_tegral));
		assertEquals("1", text(hub, R.id.basic_information_tv_experience_grade));
		assertEquals("2016-05-02 18:45:00", text(hub, R.id.basic_information_et_registration_time));
		// the other rows open their screens in the tests below
		open(hub, R.id.basic_information_ll_shipping_address, RecieverAddressAdministrationActivity.class);
	}

	@Test
	public void nicknameSexAndSignatureAreSavedAndShownOnReturn() throws Exception {
		BasicInformationPageActivity hub = openHub();
		// Suffix from System.nanoTime, 0 to 999, so a nickname left by an earlier run is unlikely
		// to pass the later checks.
		String nick = "五号" + System.nanoTime() % 1000;

		// an empty nickname is refused by the server: the screen stays and hands nothing back
		Basic_NickNameFoActivity nickScreen = open(hub, R.id.nickname_liner, Basic_NickNameFoActivity.class);
		click(nickScreen, R.id.basic_information_nickname_complete);
		waitFor(() -> "数据加载错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(nickScreen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(nickScreen).getResultCode());

		((TextView) nickScreen.findViewById(R.id.basic_information_nickanme_text)).setText(nick);
		click(nickScreen, R.id.basic_information_nickname_complete);
		// The hub updates from the result it receives, before any reload.
		back(hub, nickScreen);
		assertEquals(nick, text(hub, R.id.basic_information_et_nickname));

		Basic_SexInFoActivity sexScreen = open(hub, R.id.sex_liner, Basic_SexInFoActivity.class);
		// The sex screen saves on the tap itself, with no confirm button.
		click(sexScreen, R.id.sexwoman);
		back(hub, sexScreen);
		assertEquals("女", text(hub, R.id.basic_information_et_sex));

		BasicInformationText signScreen = open(hub, R.id.basic_information_et_basic_information_ll_gexingqianming,
				BasicInformationText.class);
		((TextView) signScreen.findViewById(R.id.basic_information_et_text)).setText("签名" + nick);
		click(signScreen, R.id.basic_information_tv_complete);
		back(hub, signScreen);
		assertEquals("签名" + nick, text(hub, R.id.basic_information_et_basic_information_tv_gexingqianming));

		// the server kept all three: a hub opened afresh loads them
		BasicInformationPageActivity again = Robolectric.buildActivity(BasicInformationPageActivity.class).setup().get();
		// The fresh hub shows the new nickname only once its own server load arrives.
		waitFor(() -> nick.equals(text(again, R.id.basic_information_et_nickname)));
		assertEquals("女", text(again, R.id.basic_information_et_sex));
		assertEquals("签名" + nick, text(again, R.id.basic_information_et_basic_information_tv_gexingqianming));
	}

	@Test
	public void sexRefusedByTheServerIsNotHandedBack() throws Exception {
		User_Login_Info gone = new User_Login_Info();
		gone.setUser_id("999999");// a login the server does not know: it answers status 400
		((MyApplication) RuntimeEnvironment.getApplication()).setLogin_Info(gone);
		// Built directly, with no hub, since only its own refusal is checked.
		Basic_SexInFoActivity sexScreen = Robolectric.buildActivity(Basic_SexInFoActivity.class).setup().get();
		click(sexScreen, R.id.sexman);
		// 网络错误 here, not the nickname screen's 数据加载错误.
		waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(sexScreen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(sexScreen).getResultCode());
	}

	@Test
	public void nicknameAndSignatureCountFromTheFirstKeyAndKeepTheirCap() throws Exception {
		capped(Robolectric.buildActivity(Basic_NickNameFoActivity.class).setup().get(),
				R.id.basic_information_nickanme_text, R.id.basic_information_nickname_text_numbers, 24);
		capped(Robolectric.buildActivity(BasicInformationText.class).setup().get(), R.id.basic_information_et_text,
				R.id.basic_information_et_text_numbers, 25);
	}

	/** Types up to the cap and one more at the end, then sets a text one over the cap (the cursor at the start). */
	private static void capped(Activity screen, int field, int counter, int max) {
		EditText edit = (EditText) screen.findViewById(field);
		edit.append("字");
		assertEquals("1", text(screen, counter));// counted before any tap on 完成
		String letters = "abcdefghijklmnopqrstuvwxyz";
		// With max 24: 1 + 23 letters fills the field exactly to the cap.
		edit.append(letters.substring(0, max - 1));
		// One more key goes over: it is refused with the toast.
		edit.append("多");
		assertEquals("你输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
		// Text unchanged and cursor at the end, index 24 for max 24.
		assertEquals("字" + letters.substring(0, max - 1) + " " + max, edit.getText() + " " + edit.getSelectionStart());
		// One over the cap, set at once, is cut back to max; for the nickname 25 letters become
		// 24.
		edit.setText(letters.substring(0, max + 1));
		assertEquals(max, edit.length());
	}

	@Test
	public void birthDateGivesWholeYearAgeAndSignSavedToServer() throws Exception {
		// Time.setToNow in the screen reads Robolectric's clock, which starts at the epoch (1970): set it to
		// mid-June of this year, the picker's last year (it takes the year from java.util.Date)
		int year = Calendar.getInstance().get(Calendar.YEAR);
		Calendar june = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		// clear() zeroes seconds and milliseconds, so only the set fields count.
		june.clear();
		june.set(year, Calendar.JUNE, 15, 12, 0);
		// Robolectric's SystemClock now reads 15 June this year, 12:00 GMT.
		SystemClock.setCurrentTimeMillis(june.getTimeInMillis());
		BasicInformationPageActivity hub = openHub();
		BasicInformationDateSetting screen = open(hub, R.id.basic_information_ll_agesetting,
				BasicInformationDateSetting.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));// the picker opens after 100 ms

		pickDate(30, 12, 25);// the birthday is still to come this year
		// Born 25 December, 30 years back; on 15 June that birthday has not come, so 30 - 1 = 29.
		assertEquals("29", text(screen, R.id.basic_information_datesetting_tv_age));
		assertEquals("魔蝎座", text(screen, R.id.basic_information_datesetting_tv_constellation));
		click(screen, R.id.basic_information_datesetting_tv_age);
		pickDate(30, 5, 10);
		// 10 May has passed by 15 June, so the full 30.
		assertEquals("30", text(screen, R.id.basic_information_datesetting_tv_age));
		assertEquals("金牛座", text(screen, R.id.basic_information_datesetting_tv_constellation));

		// Finish saves to the server; a fresh hub then loads the age and sign from there.
		click(screen, R.id.basic_information_dateseting_tv_finish);
		waitFor(screen::isFinishing);
		BasicInformationPageActivity again = Robolectric.buildActivity(BasicInformationPageActivity.class).setup().get();
		waitFor(() -> "30".equals(text(again, R.id.basic_information_tv_age)));
		assertEquals("金牛座", text(again, R.id.basic_information_tv_constellation));
	}

	/** Turns the picker's wheels to the day of the given month, so many years back, and confirms. */
	private static void pickDate(int yearsAgo, int month, int day) {
		// Index 99 of the year wheel is this year, so 99 - yearsAgo picks the year; month and day
		// wheels start at index 0, so month 12 is index 11.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) pop.findViewById(R.id.year)).setCurrentItem(99 - yearsAgo);
		((WheelView) pop.findViewById(R.id.month)).setCurrentItem(month - 1);
		((WheelView) pop.findViewById(R.id.day)).setCurrentItem(day - 1);
		pop.findViewById(R.id.date_picker_confirm).performClick();
	}

	@Test
	public void screensNothingStartsAreRegisteredAndShowWhatTheyBind() throws Exception {
		login("13800000005", "123456");
		Context app = RuntimeEnvironment.getApplication();
		for (Class<?> c : new Class<?>[] { PersonagePage.class, TorlaNiaDemoActivity.class, BasicInformationDemo.class,
				PresentCenter.class, SqliteMain.class }) {
			// getActivityInfo throws NameNotFoundException for an activity missing from the
			// manifest, so the loop fails on any unregistered screen.
			app.getPackageManager().getActivityInfo(new ComponentName(app, c), 0);
		}
		PersonagePage page = Robolectric.buildActivity(PersonagePage.class).setup().get();
		click(page, R.id.btn_product);
		// btn_product switches the pager to page 1 and turns its own text white.
		assertEquals(1, ((ViewPager) page.findViewById(R.id.main_home_viewpager)).getCurrentItem());
		assertEquals(app.getResources().getColor(R.color.white), ((Button) page.findViewById(R.id.btn_product))
				.getCurrentTextColor());
		click(page, R.id.basic_information_skip);
		next(BasicInformationPageActivity.class);

		TorlaNiaDemoActivity torlaNia = Robolectric.buildActivity(TorlaNiaDemoActivity.class).setup().get();
		HorizontalListView strip = (HorizontalListView) torlaNia.findViewById(R.id.horizon_listview);
		assertEquals(6, strip.getAdapter().getCount());
		// row gives the strip's view at position 1; the click shows its label, 图2, which counts
		// from one.
		strip.performItemClick(row(strip, 1), 1, 1);
		assertEquals("图2", text(torlaNia, R.id.et_experiential_product_type));
		click(torlaNia, R.id.btn_store);
		// btn_store fills the review list with 20 rows.
		assertEquals(20, ((ListView) torlaNia.findViewById(R.id.review_listview)).getAdapter().getCount());

		BasicInformationDemo demo = Robolectric.buildActivity(BasicInformationDemo.class).setup().get();
		click(demo, R.id.basic_information_tv_shipping_address);
		next(RecieverAddressAdministrationActivity.class);

		PresentCenter gifts = Robolectric.buildActivity(PresentCenter.class).setup().get();
		click(gifts, R.id.present_center_tv_claimed);
		// The claimed tab turns blue when tapped, and its list shows 20 rows.
		assertEquals(app.getResources().getColor(R.color.blue), ((TextView) gifts
				.findViewById(R.id.present_center_tv_claimed)).getCurrentTextColor());
		assertEquals(20, ((ListView) gifts.findViewById(R.id.present_center_lv_claimed)).getAdapter().getCount());
	}
}
