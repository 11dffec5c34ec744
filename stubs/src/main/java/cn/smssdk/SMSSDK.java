/*
 * Stand-in for the SMS verification code SDK (not served by any registry): no text message is
 * sent. A requested code is a random 4-digit number, written to the log (tag "SMSSDK", message
 * "verification code for <country> <phone>: <code>") and kept for that phone; a submitted code is
 * checked against it. Every registered EventHandler is told each outcome on the calling thread;
 * the app's handlers pass it on to their own Handler.
 */
package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Codes and handlers are shared static state guarded by the class lock. Events go to a copy of the
 * handler list, so a handler may unregister itself while it is being told.
 */
public class SMSSDK {
	public static final int EVENT_GET_VERIFICATION_CODE = 1;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 2;
	public static final int RESULT_COMPLETE = 1;
	public static final int RESULT_ERROR = 2;

	private static final String TAG = "SMSSDK";
	private static final Random random = new Random();
	private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
	/** The last code sent to each phone, keyed by country and phone. */
	private static final Map<String, String> codes = new HashMap<String, String>();

	/** The key and secret would open an account with a message service; none is used here. */
	public static void initSDK(Context context, String appKey, String appSecret) {
	}

	public static synchronized void registerEventHandler(EventHandler handler) {
		handlers.add(handler);
	}

	public static synchronized void unregisterEventHandler(EventHandler handler) {
		handlers.remove(handler);
	}

	public static void getVerificationCode(String country, String phone) {
		String code = String.format("%04d", random.nextInt(10000));
		synchronized (SMSSDK.class) {
			codes.put(country + " " + phone, code);
		}
		Log.i(TAG, "verification code for " + country + " " + phone + ": " + code);
		afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, phone);
	}

	/** A matching code is used up; a wrong or unknown one gives RESULT_ERROR with a Throwable. */
	public static void submitVerificationCode(String country, String phone, String code) {
		boolean matches;
		synchronized (SMSSDK.class) {
			String key = country + " " + phone;
			matches = code != null && code.equals(codes.get(key));
			if (matches) {
				codes.remove(key);
			}
		}
		if (matches) {
			afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone);
		} else {
			afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("wrong verification code for " + phone));
		}
	}

	private static void afterEvent(int event, int result, Object data) {
		List<EventHandler> current;
		synchronized (SMSSDK.class) {
			current = new ArrayList<EventHandler>(handlers);
		}
		for (EventHandler handler : current) {
			handler.afterEvent(event, result, data);
		}
	}
}
