/*
 * Part of the stand-in server (stubs/server) that replaces the app's backend, which cannot be had.
 * Life shows, photo albums and invitations.
 */
package server;

import java.util.Map;

final class LifeApi {

	private LifeApi() {
	}

	static void register(Map<String, Db.Handler> r, Db db) {
	}
}
