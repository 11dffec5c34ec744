/*
 * Part of the stand-in server (stubs/server) that replaces the app's backend, which cannot be had.
 * Accounts: login, registration, the phone checks, the password reset and the position upload.
 * The app sends MD5(password + salt); that string is what is stored and compared.
 */
package server;

import java.util.Map;

/**
 * Every route looks a user up by phone or user_id in the users table. Registration needs an
 * existing recommend_phone user as the parent. The position upload keeps one positions row per
 * user by removing the old rows first.
 */
final class UserApi {

	private UserApi() {
	}

	static void register(Map<String, Db.Handler> r, Db db) {
		r.put("login/login", p -> {
			Map<String, Object> u = db.one("users", "phone", p.get("phone"));
			if (u == null || !String.valueOf(u.get("password")).equals(p.get("password"))) {
				return Db.fail("400", "手机号或密码错误");
			}
			return Db.ok("登录成功", Db.map("user",
					Db.pick(u, "user_id", "nick_name", "headurl", "points", "yongjin", "voipAccount")));
		});
		r.put("user/register", p -> {
			String phone = p.get("phone");
			if (Db.empty(phone) || Db.empty(p.get("password"))) {
				return Db.fail("400", "手机号和密码不能为空");
			}
			if (db.one("users", "phone", phone) != null) {
				return Db.fail("400", "该手机号已注册");
			}
			Map<String, Object> parent = db.one("users", "phone", p.get("recommend_phone"));
			if (parent == null) {
				return Db.fail("400", "推荐人不存在");
			}
			Map<String, Object> u = db.insert("users", "user_id", Db.map("phone", phone,
					"password", p.get("password"), "nick_name", phone, "headurl", "", "points", "0",
					"yongjin", "0", "parent_id", parent.get("user_id"), "reg_time", Db.now(), "validity", "0",
					"vip_rank_id", "0", "vip_score", "0"));
			u.put("voipAccount", "voip" + u.get("user_id"));
			return Db.ok("注册成功", null);
		});
		r.put("user/checkPhone", p -> db.one("users", "phone", p.get("phone")) == null
				? Db.ok("可以注册", null) : Db.fail("400", "该手机号已注册"));
		r.put("user/alterCheckPhone", p -> db.one("users", "phone", p.get("phone")) != null
				? Db.ok("该手机号已注册", null) : Db.fail("400", "该手机号未注册"));
		r.put("user/alterUserPassword", p -> {
			Map<String, Object> u = db.one("users", "phone", p.get("phone"));
			if (u == null) {
				return Db.fail("400", "该手机号未注册");
			}
			if (Db.empty(p.get("password"))) {
				return Db.fail("400", "密码不能为空");
			}
			u.put("password", p.get("password"));
			return Db.ok("修改成功", null);
		});
		r.put("user/getUserPosition", p -> {
			if (db.one("users", "user_id", p.get("user_id")) == null) {
				return Db.fail("400", "用户不存在");
			}
			db.table("positions").removeAll(db.where("positions", "user_id", p.get("user_id")));
			db.table("positions").add(Db.map("user_id", p.get("user_id"), "longitude", p.get("longitude"),
					"latitude", p.get("latitude")));
			return Db.ok("ok", null);
		});
	}
}
