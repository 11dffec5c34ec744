/*
 * Helpers shared by the UI tests: they build activities with Robolectric, press views, and pump
 * the main looper while the app's network calls finish on worker threads. waitFor is the core
 * loop, and started and next build on it to catch the next launched activity. login chains typing,
 * a click and next. server and register post straight to the backend so a test can prepare data or
 * inspect results. cut swaps the JVM-wide ProxySelector, which the caller must restore.
 */
package com.bravovio.app.ziranliaofa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.activity.MainActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.LoginActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.MD5;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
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
			// Idling first runs every message the worker threads have already posted, before the
			// condition is tested.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The deadline is checked only after the condition fails, so a condition that is
			// already true never times out.
			assertTrue("timed out", System.currentTimeMillis() < end);
			// The short sleep gives worker threads time to post their replies.
			Thread.sleep(20);
		}
	}

	/** The next screen the app started: waits for it, checks its class and returns its intent without bringing it up. */
	public static Intent started(Class<?> type) throws Exception {
		final Intent[] started = new Intent[1];
		// getNextStartedActivity consumes the intent, so each call sees a later launch; the
		// one-slot array lets the lambda hand out what it read.
		waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	/** The next screen the app started: waits for it, checks its class, and brings it up. */
	public static <T extends Activity> T next(Class<T> type) throws Exception {
		// The caught intent is passed to the new activity so that it sees the extras the app put
		// on it.
		return Robolectric.buildActivity(type, started(type)).setup().get();
	}

	/** What the stand-in server answers to a call: to set up a case, or to see what the app's calls left there. */
	public static JSONObject server(String call, String... kv) throws Exception {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// kv holds key and value in turn; an odd length throws at kv[i + 1].
		for (int i = 0; i < kv.length; i += 2) {
			params.add(new BasicNameValuePair(kv[i], kv[i + 1]));
		}
		return new JSONObject(HttpUtils.requestFromHttpPost(MyTool.IP + "/index.php/App/" + call, params));
	}

	/** A phone number that no user has yet. */
	public static String newPhone() {
		// nextInt(900000000) plus 100000000 spans 100000000 to 999999999, so the result is always
		// 11 digits starting with 15. Uniqueness is only likely; it is never checked.
		return "15" + (100000000 + new Random().nextInt(900000000));
	}

	/** Registers a new user (nick name = phone) invited by the referrer, on the server as Regsecond does; returns its phone. */
	public static String register(String referrerPhone, String password) throws Exception {
		String phone = newPhone();
		// The password is hashed with a fixed salt appended before sending, and status "200" is
		// taken to mean the account was created.
		assertEquals("200", server("user/register", "phone", phone, "password", MD5.MD5(password + "#^(@)&*$#"),
				"recommend_phone", referrerPhone).getString("status"));
		return phone;
	}

	/** Logs in on the login screen as a user would and returns the main screen it opens. */
	public static MainActivity login(String phone, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.login_phonenuber_edit)).setText(phone);
		((TextView) login.findViewById(R.id.login_password_edit)).setText(password);
		click(login, R.id.login_btn);
		MainActivity main = next(MainActivity.class);
		// A finishing login screen shows that it handed over to the main screen rather than
		// staying open.
		assertTrue(login.isFinishing());
		return main;
	}

	public static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		assertNotNull(v);
		// performClick returns false when the view has no click listener, so a dead button fails
		// here; idling then runs whatever the click posted.
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** The row the list's adapter shows at the position, with the listeners it sets. */
	public static View row(AdapterView<?> list, int position) {
		// A null convertView makes the adapter inflate and bind a fresh row rather than reuse one.
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * No network for the calls whose address holds the part ("" for all): they go to a proxy that is not there.
	 * Returns the selector to put back.
	 */
	public static ProxySelector cut(String part) {
		ProxySelector net = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				// Matching URIs go through a proxy at loopback port 1 so their connections fail;
				// contains("") is true for every URI, which is how "" cuts everything.
				return Collections.singletonList(uri.toString().contains(part)
						? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)) : Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		});
		// The new selector stays in force for the whole JVM, so callers put this one back in a
		// finally block.
		return net;
	}
}
