/*
 * Part of the stand-in server (stubs/server) that replaces the app's backend, which cannot be had.
 * Personal data, receiver addresses and regions.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ProfileApi {

	private ProfileApi() {
	}

	static void register(Map<String, Db.Handler> r, Db db) {
		r.put("user/updateOneUser", p -> {
			Map<String, Object> u = db.one("users", "user_id", p.get("user_id"));
			if (u == null) {
				return Db.fail("400", "用户不存在");
			}
			if (p.containsKey("nick_name") && Db.empty(p.get("nick_name"))) {
				return Db.fail("400", "昵称不能为空");
			}
			for (String k : new String[] { "nick_name", "sex", "signature", "age", "constellation" }) {
				if (p.containsKey(k)) {
					u.put(k, p.get(k));
				}
			}
			return Db.ok("修改成功", null);
		});
		r.put("user/getAddressList", p -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> a : db.where("addresses", "user_id", p.get("user_id"))) {
				list.add(db.namedAddress(a));
			}
			return Db.ok("ok", Db.map("userAddress", Db.map("list", list)));
		});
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
		// A region left out or empty keeps the stored one (the edit screen sends it only once picked).
		r.put("user/updateAddress", p -> {
			Map<String, Object> a = db.one("addresses", "address_id", p.get("address_id"));
			if (a == null) {
				return Db.fail("400", "地址不存在");
			}
			for (String k : new String[] { "consignee", "tel", "address_details", "province", "city", "district" }) {
				if (!Db.empty(p.get(k))) {
					a.put(k, p.get(k));
				}
			}
			return Db.ok("修改成功", null);
		});
		r.put("user/deleteAddress", p -> {
			Map<String, Object> a = owned(db, p);
			if (a == null) {
				return Db.fail("400", "地址不存在");
			}
			db.table("addresses").remove(a);
			List<Map<String, Object>> rest = db.where("addresses", "user_id", p.get("user_id"));
			if ("1".equals(a.get("is_default")) && !rest.isEmpty()) {
				rest.get(0).put("is_default", "1");
			}
			return Db.ok("删除成功", null);
		});
		r.put("user/updateDefaultAddress", p -> {
			Map<String, Object> a = owned(db, p);
			if (a == null) {
				return Db.fail("400", "地址不存在");
			}
			for (Map<String, Object> o : db.where("addresses", "user_id", p.get("user_id"))) {
				o.put("is_default", o == a ? "1" : "0");
			}
			return Db.ok("设置成功", null);
		});
		r.put("user/getRegion", p -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> region : db.table("regions")) {
				list.add(Db.pick(region, "region_id", "parent_id", "region_name", "region_type", "agency_id"));
			}
			return Db.ok("ok", Db.map("region", list));
		});
	}

	/** The address named by address_id if it belongs to user_id, else null. */
	private static Map<String, Object> owned(Db db, Map<String, String> p) {
		Map<String, Object> a = db.one("addresses", "address_id", p.get("address_id"));
		return a != null && String.valueOf(a.get("user_id")).equals(p.get("user_id")) ? a : null;
	}
}
