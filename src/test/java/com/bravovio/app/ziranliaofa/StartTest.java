/*
 * Drives the app from launch. With no saved user, the splash screen goes to login. A login through
 * the real screen opens the main activity, while a wrong password keeps the login screen open. Tab
 * clicks swap fragments and colour the tab labels. A main screen that is already destroyed must
 * log nothing when a location fix arrives afterwards.
 */
package com.bravovio.app.ziranliaofa;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.login;
import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.activity.InitViewActivity;
import com.bravovio.app.ziranliaofa.activity.MainActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.LoginActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start: the splash, the login and the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashWithoutStoredUserOpensLogin() throws Exception {
		InitViewActivity splash = Robolectric.buildActivity(InitViewActivity.class).setup().get();
		// next waits for the launched intent and checks that it names LoginActivity, so this fails
		// if the splash opens any other screen.
		next(LoginActivity.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void loginOpensMainAndWrongPasswordShowsServerMessage() throws Exception {
		// The user id is read back from the application object, which is where a successful login
		// stores it.
		MainActivity main = login("13800000001", "123456");
		assertEquals("1", ((MyApplication) main.getApplication()).getLogin_Info().getUser_id());

		LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) screen.findViewById(R.id.login_phonenuber_edit)).setText("13800000001");
		((TextView) screen.findViewById(R.id.login_password_edit)).setText("999999");
		click(screen, R.id.login_btn);
		// The reply comes back on a worker thread, so this pumps the main looper until the failed
		// login's toast shows.
		TestSupport.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		// A null next intent proves that no screen was started and the login screen stayed put.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void eachTabShowsItsFragmentAndMarksItsButton() throws Exception {
		MainActivity main = login("13800000001", "123456");
		// tab button, a view of that tab's fragment, the tab's text
		int[][] tabs = { { R.id.exchange_Layout, R.id.btn_shop, R.id.homepage_text },
				{ R.id.newst_layout, R.id.newst_ued_layout1, R.id.newst_text },
				{ R.id.personage_layout, R.id.personge_mpLinerlayout, R.id.personage_text },
				{ R.id.store_layout, R.id.daohang_layout, R.id.store_text } };
		for (int[] tab : tabs) {
			click(main, tab[0]);
			for (int[] other : tabs) {
				View view = main.findViewById(other[1]);
				// other == tab compares the row arrays by identity, so only the clicked tab's
				// fragment view may be shown and only its label may be blue.
				assertEquals(other == tab, view != null && view.isShown());
				int color = ((TextView) main.findViewById(other[2])).getCurrentTextColor();
				assertEquals(other == tab, color == Color.BLUE);
			}
		}
	}

	@Test
	public void destroyedMainScreenTakesNoMoreLocationFixes() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		User_Login_Info user = new User_Login_Info();
		user.setUser_id("1");
		((MyApplication) app).setLogin_Info(user);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// no fix yet when the main screen comes and goes
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.2);
		fix.setLongitude(121.5);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		int before = ShadowLog.getLogsForTag("定位").size();
		// Twenty seconds of main-looper time gives any pending location callback the chance to
		// run; the log count under the location tag must not grow.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals(before, ShadowLog.getLogsForTag("定位").size());
	}
}
