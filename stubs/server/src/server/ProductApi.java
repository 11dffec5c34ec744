/*
 * Part of the stand-in server (stubs/server) that replaces the app's backend, which cannot be had.
 * The product page: details, attributes, comments and replies, the cart add, buy now.
 */
package server;

import java.util.Map;

final class ProductApi {

	private ProductApi() {
	}

	static void register(Map<String, Db.Handler> r, Db db) {
	}
}
