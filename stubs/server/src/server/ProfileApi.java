/*
 * Part of the stand-in server (stubs/server) that replaces the app's backend, which cannot be had.
 * Personal data, receiver addresses and regions.
 */
package server;

import java.util.Map;

final class ProfileApi {

	private ProfileApi() {
	}

	static void register(Map<String, Db.Handler> r, Db db) {
		r.put("user/addAddress", p -> {
			if (db.one("users", "user_id", p.get("user_id")) == null) {
				return Db.fail("400", "用户不存在");
			}
			boolean first = db.where("addresses", "user_id", p.get("user_id")).isEmpty();
			Map<String, Object> a = db.insert("addresses", "address_id", Db.map("user_id", p.get("user_id"), "consignee", p.get("consignee"),
					"tel", p.get("tel"), "province", p.get("province"), "city", p.get("city"), "district",
					p.get("district"), "address_details", p.get("address_details"), "is_default", first ? "1" : "0"));
			return Db.ok("添加成功", Db.map("address_id", a.get("address_id")));
		});
	}
}
