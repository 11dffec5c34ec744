package com.bravovio.app.ziranliaofa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.activity.MainActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Drives the app's own screens against the running stand-in server: replies come back on worker
 * threads and reach the screens through Handlers on the main looper.
 */
public final class TestSupport {

	private TestSupport() {
	}

	/** Runs the main looper until the condition holds; fails after 30 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** The next screen the app started: waits for it, checks its class, and brings it up. */
	public static <T extends Activity> T next(Class<T> type) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	/** Logs in on the login screen as a user would and returns the main screen it opens. */
	public static MainActivity login(String phone, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.login_phonenuber_edit)).setText(phone);
		((TextView) login.findViewById(R.id.login_password_edit)).setText(password);
		click(login, R.id.login_btn);
		MainActivity main = next(MainActivity.class);
		assertTrue(login.isFinishing());
		return main;
	}

	public static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		assertNotNull(v);
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
