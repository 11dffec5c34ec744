/*
 * Part of the stand-in server (stubs/server) that replaces the app's backend, which cannot be had.
 * The personal tab: profile, cart, cart orders, order lists, reviews, VIP, commission, feedback.
 */
package server;

import java.util.Map;

final class PersonageApi {

	private PersonageApi() {
	}

	static void register(Map<String, Db.Handler> r, Db db) {
		r.put("user/getUser", p -> {
			Map<String, Object> u = db.one("users", "user_id", p.get("user_id"));
			if (u == null) {
				return Db.fail("400", "用户不存在");
			}
			Map<String, Object> user = Db.pick(u, "user_id", "nick_name", "headurl", "points", "yongjin", "validity",
					"vip_rank_id", "sex", "age", "constellation", "signature", "reg_time", "rank");
			user.put("name", u.get("nick_name"));
			return Db.ok("ok", Db.map("user", user));
		});
	}
}
