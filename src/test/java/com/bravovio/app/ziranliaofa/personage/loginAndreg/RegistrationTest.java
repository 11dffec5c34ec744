/*
 * Drives the registration and password-reset screens under Robolectric, reading each SMS code back
 * from log lines tagged SMSSDK. Each test builds or follows screens through the TestSupport
 * helpers click, type, next and waitFor. Every screen that listens for SMS events goes through
 * sms() so the @After hook can destroy it. JUnit makes a fresh instance per test method, so that
 * list only ever holds the current test's screens. Toasts are read through ShadowToast, and
 * asynchronous server replies are awaited by polling a condition rather than by sleeping.
 */
package com.bravovio.app.ziranliaofa.personage.loginAndreg;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.login;
import static com.bravovio.app.ziranliaofa.TestSupport.newPhone;
import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static com.bravovio.app.ziranliaofa.TestSupport.register;
import static com.bravovio.app.ziranliaofa.TestSupport.type;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Registration in three steps and the password reset in two, with the SMS code from the SMS stand-in's log. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	/** A referrer of the seed that no other area counts the invitees of. */
	static final String REFERRER = "13800000006";

	/**
	 * Filled by sms() and drained by destroySmsScreens; it is never cleared, which is enough
	 * because each test method runs on its own instance.
	 */
	private final List<Activity> smsScreens = new ArrayList<Activity>();

	/** The system destroys a finished screen; here the test does, so its SMS listener goes. */
	@After
	public void destroySmsScreens() {
		for (Activity a : smsScreens) {
			// Robolectric does not drive a finished activity on to onDestroy by itself, so this
			// call is what runs onDestroy for each recorded screen, in the order they were
			// recorded.
			new Instrumentation().callActivityOnDestroy(a);
		}
	}

	/** The last code the SMS stand-in sent to the phone. */
	private static String code(String phone) {
		String code = null;
		// Scans every SMSSDK line in log order and keeps overwriting the match, so a second
		// request for the same phone wins; if nothing matches it returns null, and callers that
		// call equals() on it then throw.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
			if (item.msg.startsWith("verification code for 86 " + phone + ": ")) {
				// Takes the last four characters as the code, so a matching line is expected to
				// end in a four-character code; a line ending in ": 5821" yields "5821".
				code = item.msg.substring(item.msg.length() - 4);
			}
		}
		return code;
	}

	private <T extends Activity> T sms(T screen) {
		smsScreens.add(screen);
		return screen;
	}

	/** Waits until the screen's Handler has taken one more SMS event (it logs each under "event"). */
	private static void waitForSmsEvent(int before) throws Exception {
		// The caller must read the "event" count before the action that triggers the reply; the
		// wait ends once the count grows past that value.
		waitFor(() -> ShadowLog.getLogsForTag("event").size() > before);
	}

	private static void waitForToast(String text) throws Exception {
		// Only the latest toast is compared, so an earlier toast with the same text would end the
		// wait at once; before any toast the shadow yields null, which never equals the text.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void registerInThreeStepsThenLogIn() throws Exception {
		// setup() takes the screen through create, start and resume, so its views exist before the
		// first click.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.login_startreg);
		// The login screen finishes itself when it hands over to registration step one.
		assertTrue(login.isFinishing());
		Regfirst first = sms(next(Regfirst.class));
		String phone = newPhone();
		type(first, R.id.reg1_phonenuber_edt, phone);
		// Requesting a code must show the sent toast and turn the button into a non-clickable
		// countdown whose text begins with the resend prefix.
		click(first, R.id.reg1_get_veri_code_tv);
		assertEquals("验证码已经发送", ShadowToast.getTextOfLatestToast());
		TextView getCode = (TextView) first.findViewById(R.id.reg1_get_veri_code_tv);
		assertFalse(getCode.isClickable());
		assertTrue(getCode.getText().toString().startsWith("重新发送("));
		// On this screen reg1_password_edit holds the verification code, here the one just logged
		// for this phone.
		type(first, R.id.reg1_password_edit, code(phone));
		type(first, R.id.recommend_person_edt, REFERRER);
		click(first, R.id.reg1_nextstep_btn);

		// Step two is taken first, and only then is step one checked as finishing.
		Regsecond second = next(Regsecond.class);
		assertTrue(first.isFinishing());
		type(second, R.id.reg2_mm_edt, "abc123");
		type(second, R.id.reg2_remm_edt, "abc123");
		click(second, R.id.reg2_nextstep_btn);
		Regthree third = next(Regthree.class);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		click(third, R.id.reg3_finish_btn);
		next(LoginActivity.class);

		// The new password logs in, and the account's nick name equals its phone.
		MainActivity main = login(phone, "abc123");
		assertEquals(phone, ((MyApplication) main.getApplication()).getLogin_Info().getNick_name());
	}

	@Test
	public void registrationStep1RefusesBadPhoneTakenPhoneWrongCodeAndBadReferrer() throws Exception {
		// Built directly rather than reached from login, so this test does not depend on the login
		// screen finishing.
		Regfirst first = sms(Robolectric.buildActivity(Regfirst.class).setup().get());
		// This number is refused before any code is sent, and the toast is read straight after the
		// click.
		type(first, R.id.reg1_phonenuber_edt, "14700000000");
		click(first, R.id.reg1_get_veri_code_tv);
		assertEquals("手机号码输入有误！", ShadowToast.getTextOfLatestToast());

		// A seed phone that is already registered, with an arbitrary code; the refusal comes back
		// asynchronously, so the test waits for the toast instead of reading it at once.
		type(first, R.id.reg1_phonenuber_edt, "13800000001");
		type(first, R.id.reg1_password_edit, "1234");
		click(first, R.id.reg1_nextstep_btn);
		waitForToast("该手机号已注册");

		String phone = newPhone();
		type(first, R.id.reg1_phonenuber_edt, phone);
		click(first, R.id.reg1_get_veri_code_tv);
		String code = code(phone);
		// Picks a code that is sure to differ from the real one: "0000", or "1111" when the real
		// code is "0000".
		type(first, R.id.reg1_password_edit, code.equals("0000") ? "1111" : "0000");
		// A two-digit referrer that this step refuses once the code is right.
		type(first, R.id.recommend_person_edt, "12");
		// The count is taken before the click so the wait below ends on the reply to this attempt
		// only.
		int events = ShadowLog.getLogsForTag("event").size();
		click(first, R.id.reg1_nextstep_btn);
		waitForSmsEvent(events);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

		// With the right code the refusal moves on to the referrer, and the screen must stay open.
		type(first, R.id.reg1_password_edit, code);
		click(first, R.id.reg1_nextstep_btn);
		waitForToast("您的推荐人号码不合理");
		assertFalse(first.isFinishing());
	}

	@Test
	public void registrationStep2RefusesDifferentPasswords() throws Exception {
		// Step two is started on its own, with a fresh phone under "phoneNums" and the referrer
		// under "recommend_phone".
		Bundle extras = new Bundle();
		extras.putString("phoneNums", newPhone());
		extras.putString("recommend_phone", REFERRER);
		Regsecond second = Robolectric.buildActivity(Regsecond.class,
				new Intent().putExtras(extras)).setup().get();
		type(second, R.id.reg2_mm_edt, "abc123");
		type(second, R.id.reg2_remm_edt, "abc124");
		// The mismatch is refused without a server round trip: the toast is read right after the
		// click, with no wait.
		click(second, R.id.reg2_nextstep_btn);
		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
		assertFalse(second.isFinishing());
	}

	@Test
	public void passwordResetStep2RefusesDifferentPasswords() throws Exception {
		// register() returns the new account's phone, which becomes the "phoneNums" extra the
		// screen reads.
		ReviseMiMaQueRenActivity two = Robolectric.buildActivity(ReviseMiMaQueRenActivity.class,
				new Intent().putExtra("phoneNums", register(REFERRER, "old111"))).setup().get();
		type(two, R.id.xin_mima_etv, "new222");
		type(two, R.id.queren_mima_etv, "new223");
		click(two, R.id.queren_btn);
		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
		assertFalse(two.isFinishing());
	}

	@Test
	public void passwordResetReplacesTheOldPassword() throws Exception {
		String phone = register(REFERRER, "old111");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The forgot link opens step one of the reset.
		click(login, R.id.forget_phoneorpswd);
		ReviseMiMaOneActivity one = sms(next(ReviseMiMaOneActivity.class));
		type(one, R.id.yanzheng_phonenuber_edt, phone);
		click(one, R.id.yanzheng_get_veri_code_tv);
		type(one, R.id.yanzheng_password_edit, code(phone));
		click(one, R.id.yanzheng_nextstep_btn);

		ReviseMiMaQueRenActivity two = next(ReviseMiMaQueRenActivity.class);
		// Step one has finished only once step two has been reached.
		assertTrue(one.isFinishing());
		type(two, R.id.xin_mima_etv, "new222");
		type(two, R.id.queren_mima_etv, "new222");
		click(two, R.id.queren_btn);
		LoginActivity again = next(LoginActivity.class);

		type(again, R.id.login_phonenuber_edit, phone);
		// The old password must now be refused, and the new one must log in.
		type(again, R.id.login_password_edit, "old111");
		click(again, R.id.login_btn);
		waitForToast("手机号或密码错误");
		login(phone, "new222");
	}

	@Test
	public void passwordResetRefusesUnknownPhoneShortCodeAndWrongCode() throws Exception {
		ReviseMiMaOneActivity one = sms(Robolectric.buildActivity(ReviseMiMaOneActivity.class).setup().get());
		// No code has been requested for this fresh phone, so the refusal here comes from the
		// check on whether the phone is registered.
		type(one, R.id.yanzheng_phonenuber_edt, newPhone());
		type(one, R.id.yanzheng_password_edit, "1234");
		click(one, R.id.yanzheng_nextstep_btn);
		waitForToast("该手机号未注册");

		String phone = register(REFERRER, "old111");
		type(one, R.id.yanzheng_phonenuber_edt, phone);
		// A two-digit code draws the same wrong-code toast as a mismatched four-digit one.
		type(one, R.id.yanzheng_password_edit, "12");
		click(one, R.id.yanzheng_nextstep_btn);
		waitForToast("验证码错误");

		click(one, R.id.yanzheng_get_veri_code_tv);
		// As in step one of registration, the typed code is made to differ from the code just
		// sent.
		type(one, R.id.yanzheng_password_edit, code(phone).equals("0000") ? "1111" : "0000");
		click(one, R.id.yanzheng_nextstep_btn);
		waitForToast("验证码错误");
		assertFalse(one.isFinishing());
	}
}
