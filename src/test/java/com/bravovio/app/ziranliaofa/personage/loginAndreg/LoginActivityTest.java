/*
 * Tests for LoginActivity's remember-password and auto-login boxes and its back link, and for the
 * IM login that MainActivity starts. logInTicking registers a fresh user under REFERRER and logs
 * in with one box ticked, so each test starts from a user nothing else has touched. Stored state
 * carries from one login to the next, so the later screens in each test check what the earlier
 * logins left behind.
 */
package com.bravovio.app.ziranliaofa.personage.loginAndreg;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.login;
import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static com.bravovio.app.ziranliaofa.TestSupport.register;
import static com.bravovio.app.ziranliaofa.TestSupport.text;
import static com.bravovio.app.ziranliaofa.TestSupport.type;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static com.bravovio.app.ziranliaofa.personage.loginAndreg.RegistrationTest.REFERRER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.activity.InitViewActivity;
import com.bravovio.app.ziranliaofa.activity.MainActivity;
import com.bravovio.app.ziranliaofa.tool.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The login screen's boxes and back link, and the IM login that the main screen starts. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/** A box has no click listener of its own: a tap only toggles it. */
	private static void tick(LoginActivity login, int id) {
		// performClick on a CheckBox toggles its checked state.
		login.findViewById(id).performClick();
	}

	/** Registers a user and logs it in with the box ticked; returns its phone. */
	private static String logInTicking(int box) throws Exception {
		String phone = register(REFERRER, "pw1234");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_phonenuber_edit, phone);
		type(login, R.id.login_password_edit, "pw1234");
		tick(login, box);
		click(login, R.id.login_btn);
		// This waits for the main screen, so the login has finished before the phone is returned.
		next(MainActivity.class);
		return phone;
	}

	@Test
	public void rememberPasswordRefillsTheFormUntilUnticked() throws Exception {
		String phone = logInTicking(R.id.savePasswordCB);

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(phone, text(again, R.id.login_phonenuber_edit));
		// kept as the salted MD5 the server takes, not as typed; the refilled form logs in
		assertEquals(MD5.MD5("pw1234#^(@)&*$#"), text(again, R.id.login_password_edit));
		// Two taps leave the box as it was when the screen opened, and only its state at the login
		// click counts. The empty third form shows that this login no longer kept the password.
		tick(again, R.id.savePasswordCB);
		tick(again, R.id.savePasswordCB);
		click(again, R.id.login_btn);
		next(MainActivity.class);

		LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("", text(third, R.id.login_phonenuber_edit));
		assertEquals("", text(third, R.id.login_password_edit));
	}

	@Test
	public void autoLoginTakesTheNextLaunchStraightToMainUntilUnticked() throws Exception {
		String phone = logInTicking(R.id.automaticlogin);
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		String userId = app.getLogin_Info().getUser_id();
		// Clearing the login info copies a cold launch, so InitViewActivity must rebuild it
		// entirely from stored data.
		app.setLogin_Info(null);
		Robolectric.buildActivity(InitViewActivity.class).setup();
		next(MainActivity.class);
		User_Login_Info user = app.getLogin_Info();
		assertEquals(userId, user.getUser_id());
		assertEquals(phone, user.getNick_name());
		// The voip account is the user id with the prefix voip.
		assertEquals("voip" + userId, user.getVoipAccount());

		// A plain login, with no box ticked, removes the stored user_id and so ends auto-login.
		login(phone, "pw1234");
		assertFalse(SPUtils.contains(app, "user_id"));
	}

	@Test
	public void backFinishesTheLoginScreen() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.login_tvback);
		assertTrue(login.isFinishing());
	}

	@Test
	public void mainScreenLogsIntoImOnceWithTheUsersVoipAccount() throws Exception {
		// isLogin is static and outlives each test, so it is reset before the wait below can mean
		// anything.
		YunTongXunState.isLogin = false;
		String phone = register(REFERRER, "pw1234");
		String voip = ((MyApplication) login(phone, "pw1234").getApplication()).getLogin_Info().getVoipAccount();
		waitFor(() -> YunTongXunState.isLogin);
		assertTrue(ShadowToast.showedToast("连接成功"));
		assertEquals(1, inits(voip));

		login(phone, "pw1234");
		// A second login while IM is already connected does not start it again; the count stays 1.
		assertEquals(1, inits(voip));
	}

	/** How often the IM stand-in was initialised for the account. */
	private static int inits(String voip) {
		int n = 0;
		// Only exact matches of init plus the account are counted, so init lines for other
		// accounts are ignored.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ECDeviceKit")) {
			if (item.msg.equals("init " + voip)) {
				n++;
			}
		}
		return n;
	}
}
