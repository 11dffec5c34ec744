/*
 * Part of the stand-in server (stubs/server) that replaces the app's backend, which cannot be had.
 * The exchange tab: experience users, their details and product shows.
 */
package server;

import java.util.Map;

final class ExchangeApi {

	private ExchangeApi() {
	}

	static void register(Map<String, Db.Handler> r, Db db) {
	}
}
