/*
 * Stand-in for the WeChat Pay and Alipay payment services, which cannot be had here: no payment
 * is made. Every request is logged and answered unpaid; only a test's own call to
 * setPaidForTest(true) makes it answer paid.
 */
package billing;

import android.util.Log;

public class BillingStandIn {
	/**
	 * Volatile, so a value a test thread sets is seen by the thread that pays.
	 */
	private static volatile boolean paid = false;

	/** Returns true (paid) only after a test has called setPaidForTest(true). */
	public static boolean pay(String channel, String orderSn, String amount) {
		boolean result = paid;
		Log.i("BillingStandIn", "pay " + channel + " order " + orderSn + " amount " + amount
				+ ": " + (result ? "paid" : "unpaid"));
		return result;
	}

	public static void setPaidForTest(boolean paidForTest) {
		paid = paidForTest;
	}
}
