/*
 * Part of the stand-in server (stubs/server) that replaces the app's backend, which cannot be had.
 * The exchange tab: experience users, their details and product shows.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ExchangeApi {

	private ExchangeApi() {
	}

	static void register(Map<String, Db.Handler> r, Db db) {
		r.put("User/getUsers", p -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> u : db.where("users", "is_tys", "1")) {
				list.add(userRow(db, u));
			}
			return Db.ok("ok", Db.map("users", list));
		});
		r.put("User/getVoipUsers", p -> {
			List<Object> list = new ArrayList<>();
			for (String voip : String.valueOf(p.get("voipAccounts")).split(",")) {
				Map<String, Object> u = db.one("users", "voipAccount", voip.trim());
				if (u != null) {
					list.add(userRow(db, u));
				}
			}
			return Db.ok("ok", Db.map("users", list));
		});
		r.put("user/getTysDetail", p -> {
			Map<String, Object> u = tys(db, p);
			if (u == null) {
				return Db.fail("400", "体验师不存在");
			}
			Map<String, Object> detail = Db.pick(u, "signature", "headurl");
			detail.put("name", u.get("nick_name"));
			detail.putAll(score(db, u));
			return Db.ok("ok", Db.map("TysDetail", detail));
		});
		r.put("user/getTysBasic", p -> {
			Map<String, Object> u = tys(db, p);
			return u == null ? Db.fail("400", "体验师不存在")
					: Db.ok("ok", Db.map("TysBasic", Db.pick(u, "user_id", "nick_name", "sex", "age", "constellation",
							"signature", "tys_rank")));
		});
		r.put("user/getTysGoods", p -> {
			Map<String, Object> u = tys(db, p);
			if (u == null) {
				return Db.fail("400", "体验师不存在");
			}
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> g : triedGoods(db, u)) {
				list.add(Db.pick(g, "goods_id", "goods_name", "goods_thumb", "shop_price"));
			}
			return Db.ok("ok", Db.map("goods", list));
		});
		r.put("user/tysGoodsShow", p -> {
			Map<String, Object> u = db.one("users", "user_id", p.get("user_id"));
			if (u == null) {
				return Db.fail("400", "用户不存在");
			}
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> s : db.where("tys_goods_shows", "user_id", u.get("user_id"))) {
				Map<String, Object> row = Db.pick(s, "add_time", "comment_count", "content", "goods_id", "goods_show_id",
						"like_count", "share_count", "title", "user_id");
				row.put("tys_headurl", u.get("headurl"));
				row.put("tys_name", u.get("nick_name"));
				row.put("img", s.get("imgs"));
				list.add(row);
			}
			return Db.ok("ok", Db.map("goods_show",
					Db.map("headurl", u.get("headurl"), "user_name", u.get("nick_name"), "list", list)));
		});
	}

	/** The experience user named by the user_id parameter, or null. */
	private static Map<String, Object> tys(Db db, Map<String, String> p) {
		Map<String, Object> u = db.one("users", "user_id", p.get("user_id"));
		return u != null && "1".equals(u.get("is_tys")) ? u : null;
	}

	/**
	 * An experience user's rating: score, the average of the points (0..10) given in the comments on the goods the
	 * user tries, with one decimal ("0" for none), and score_nums, how many comments that is.
	 */
	static Map<String, Object> score(Db db, Map<String, Object> u) {
		int sum = 0;
		int nums = 0;
		for (Map<String, Object> g : triedGoods(db, u)) {
			for (Map<String, Object> c : db.where("goods_comments", "goods_id", g.get("goods_id"))) {
				sum += Integer.parseInt(String.valueOf(c.get("points")));
				nums++;
			}
		}
		return Db.map("score", nums == 0 ? "0" : String.format(Locale.ROOT, "%.1f", (float) sum / nums), "score_nums",
				String.valueOf(nums));
	}

	/** The goods that list the user among their experience users. */
	private static List<Map<String, Object>> triedGoods(Db db, Map<String, Object> u) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> g : db.table("goods")) {
			Object ids = g.get("tys_user_ids");
			if (ids instanceof List && ((List<?>) ids).contains(u.get("user_id"))) {
				out.add(g);
			}
		}
		return out;
	}

	private static Map<String, Object> userRow(Db db, Map<String, Object> u) {
		Map<String, Object> row = Db.pick(u, "user_id", "nick_name", "headurl", "signature", "tys_rank", "voipAccount");
		List<Object> goods = new ArrayList<>();
		for (Map<String, Object> g : triedGoods(db, u)) {
			goods.add(Db.pick(g, "goods_name"));
		}
		row.put("goods", goods);
		return row;
	}
}
