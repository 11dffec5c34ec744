/*
 * Part of the stand-in server (stubs/server) that replaces the app's backend, which cannot be had.
 * The product page: details, attributes, comments and replies, the cart add, buy now.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ProductApi {

	private ProductApi() {
	}

	static void register(Map<String, Db.Handler> r, Db db) {
		r.put("goods/getGoodDetail", p -> {
			Map<String, Object> g = db.one("goods", "goods_id", p.get("goods_id"));
			if (g == null) {
				return Db.fail("400", "商品不存在");
			}
			Map<String, Object> d = Db.pick(g, "goods_id", "goods_name", "goods_thumb", "goods_video", "score_nums",
					"shop_price", "score");
			d.put("attr", g.get("attrs"));
			return Db.ok("ok", Db.map("goodDetail", d));
		});
		r.put("goods/getGoodDescHtml", p -> db.one("goods", "goods_id", p.get("goods_id")) == null
				? Db.fail("400", "商品不存在")
				: Db.ok("ok", Db.map("goodDesc",
						db.host + "/index.php/App/goods/goodDescPage?goods_id=" + p.get("goods_id"))));
		r.put("goods/goodDescPage", p -> {
			Map<String, Object> g = db.one("goods", "goods_id", p.get("goods_id"));
			if (g == null) {
				return "<html><body>商品不存在</body></html>";
			}
			StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
					.append(g.get("goods_name")).append("</h3><p>").append(g.get("goods_introduce")).append("</p>");
			for (Map<String, Object> img : Db.rows(g.get("imgs"))) {
				html.append("<img width=\"100%\" src=\"").append(img.get("img_url")).append("\"/>");
			}
			return html.append("</body></html>").toString();
		});
		r.put("goods/getGoodAttr", p -> {
			Map<String, Object> g = db.one("goods", "goods_id", p.get("goods_id"));
			return g == null ? Db.fail("400", "商品不存在") : Db.ok("ok", Db.map("goods_attr", g.get("attrs")));
		});
		r.put("goods/getTys", p -> {
			Map<String, Object> g = db.one("goods", "goods_id", p.get("goods_id"));
			if (g == null) {
				return Db.fail("400", "商品不存在");
			}
			List<Object> list = new ArrayList<>();
			for (Object id : (List<?>) g.get("tys_user_ids")) {
				Map<String, Object> u = db.one("users", "user_id", id);
				Map<String, Object> t = Db.pick(u, "user_id", "headurl", "nick_name", "tys_rank_id", "tys_rank");
				t.put("user_name", u.get("nick_name"));
				t.putAll(ExchangeApi.score(db, u));
				list.add(t);
			}
			return Db.ok("ok", Db.map("tiyanshi", Db.map("list", list)));
		});
		r.put("goods/getGoodComment", p -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> c : db.where("goods_comments", "goods_id", p.get("goods_id"))) {
				Map<String, Object> u = db.one("users", "user_id", c.get("user_id"));
				Map<String, Object> row = Db.pick(c, "add_time", "content", "goods_comment_id", "goods_id");
				row.put("headurl", u.get("headurl"));
				List<Object> likes = new ArrayList<>();
				for (Object id : (List<?>) c.get("like_users")) {
					likes.add(Db.map("like_user_id", id));
				}
				row.put("like_count", String.valueOf(likes.size()));
				row.put("name", u.get("nick_name"));
				row.put("points", c.get("points"));
				row.put("son_comment_count",
						String.valueOf(db.where("son_comments", "goods_comment_id", c.get("goods_comment_id")).size()));
				row.put("user_id", c.get("user_id"));
				row.put("img", c.get("imgs"));
				row.put("like_info", likes);
				list.add(row);
			}
			return Db.ok("ok", Db.map("goods_comment", Db.map("list", list)));
		});
		r.put("goods/addGoodsCommentLike", p -> {
			Map<String, Object> c = db.one("goods_comments", "goods_comment_id", p.get("goods_comment_id"));
			if (db.one("users", "user_id", p.get("user_id")) == null || c == null) {
				return Db.fail("400", "用户或评论不存在");
			}
			@SuppressWarnings("unchecked")
			List<Object> likes = (List<Object>) c.get("like_users");
			boolean liked = !likes.remove(p.get("user_id"));
			if (liked) {
				likes.add(p.get("user_id"));
			}
			return Db.ok("ok", Db.map("like_count", String.valueOf(likes.size()), "is_like", liked ? "1" : "0"));
		});
		r.put("goods/getGoodsSonComment", p -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> s : db.where("son_comments", "goods_comment_id", p.get("goods_comment_id"))) {
				Map<String, Object> a = db.one("users", "user_id", s.get("user_id_a"));
				Map<String, Object> b = db.one("users", "user_id", s.get("user_id_b"));
				Map<String, Object> row = Db.pick(s, "add_time", "content", "goods_comment_id", "son_comment_id");
				row.put("user_a_headurl", a.get("headurl"));
				row.put("user_a_name", a.get("nick_name"));
				row.put("user_b_name", b == null ? "" : b.get("nick_name"));
				row.put("user_id_a", s.get("user_id_a"));
				row.put("user_id_b", s.get("user_id_b"));
				list.add(row);
			}
			return Db.ok("ok", Db.map("son_comment", list));
		});
		r.put("goods/addGoodsSonComment", p -> {
			if (db.one("users", "user_id", p.get("user_id_a")) == null
					|| db.one("goods_comments", "goods_comment_id", p.get("goods_comment_id")) == null) {
				return Db.fail("400", "用户或评论不存在");
			}
			if (Db.empty(p.get("content"))) {
				return Db.fail("400", "回复内容不能为空");
			}
			db.insert("son_comments", "son_comment_id", Db.map("goods_comment_id", p.get("goods_comment_id"),
					"user_id_a", p.get("user_id_a"), "user_id_b", p.get("user_id_b"), "content", p.get("content"),
					"add_time", Db.now()));
			return Db.ok("ok", null);
		});
		r.put("shopping/addShoppingCart", p -> {
			if (db.one("users", "user_id", p.get("user_id")) == null) {
				return Db.fail("400", "用户不存在");
			}
			if (db.one("goods", "goods_id", p.get("goods_id")) == null) {
				return Db.fail("400", "商品不存在");
			}
			for (Map<String, Object> c : db.where("carts", "user_id", p.get("user_id"))) {
				if (c.get("goods_id").equals(p.get("goods_id")) && Db.rows(c.get("goods_attr")).isEmpty()) {
					c.put("buy_number", String.valueOf(Integer.parseInt((String) c.get("buy_number")) + 1));
					return Db.ok("添加成功", null);
				}
			}
			db.insert("carts", "cart_id", Db.map("user_id", p.get("user_id"), "goods_id", p.get("goods_id"),
					"buy_number", "1", "goods_attr", new ArrayList<>(), "add_time", Db.now()));
			return Db.ok("添加成功", null);
		});
		r.put("Shopping/confirmOrder", p -> {
			Map<String, Object> g = db.one("goods", "goods_id", p.get("goods_id"));
			if (g == null || db.one("users", "user_id", p.get("user_id")) == null) {
				return Db.fail("400", "用户或商品不存在");
			}
			Map<String, Object> info = Db.pick(g, "goods_name", "goods_id", "goods_introduce", "shop_price",
					"market_price", "goods_sn", "sale_count");
			info.put("img_url", g.get("imgs"));
			info.put("goods_choice_attr", g.get("choice_attrs"));
			List<Object> addresses = new ArrayList<>();
			for (Map<String, Object> a : db.where("addresses", "user_id", p.get("user_id"))) {
				addresses.add("1".equals(a.get("is_default")) ? 0 : addresses.size(), db.namedAddress(a));
			}
			info.put("user_address", addresses);
			return Db.ok("ok", Db.map("goods_info", info));
		});
		r.put("Shopping/creatOrder", p -> creatOrder(db, p));
	}

	/** One unpaid one-line order; the amount is the server's: (shop_price + chosen attr_price) x qty. */
	private static Object creatOrder(Db db, Map<String, String> p) {
		Map<String, Object> g = db.one("goods", "goods_id", p.get("goods_id"));
		if (g == null || db.one("users", "user_id", p.get("user_id")) == null) {
			return Db.fail("400", "用户或商品不存在");
		}
		int qty;
		try {
			qty = Db.empty(p.get("buy_number")) ? 1 : Integer.parseInt(p.get("buy_number").trim());
		} catch (NumberFormatException e) {
			qty = 0;
		}
		if (qty < 1) {
			return Db.fail("400", "购买数量错误");
		}
		double price = Double.parseDouble((String) g.get("shop_price"));
		StringBuilder attrText = new StringBuilder();
		List<Map<String, Object>> groups = Db.rows(g.get("choice_attrs"));
		String chosen = p.get("goods_attr") == null ? "" : p.get("goods_attr");
		for (Map<String, Object> group : groups) {
			Map<String, Object> sub = null;
			for (String pair : chosen.split("#")) {
				String[] ids = pair.split(",");
				if (ids.length == 2 && ids[0].equals(group.get("attr_id"))) {
					for (Map<String, Object> s : Db.rows(group.get("sub_attr"))) {
						sub = ids[1].equals(s.get("a_id")) ? s : sub;
					}
				}
			}
			if (sub == null) {
				return Db.fail("400", "请选择商品属性");
			}
			price += Double.parseDouble((String) sub.get("attr_price"));
			attrText.append(attrText.length() == 0 ? "" : ",").append(group.get("attr_name")).append(":")
					.append(sub.get("attr_value"));
		}
		List<Map<String, Object>> addresses = db.where("addresses", "user_id", p.get("user_id"));
		Map<String, Object> address = db.one("addresses", "address_id", p.get("address_id"));
		if (address == null || !address.get("user_id").equals(p.get("user_id"))) {
			address = null;
			for (Map<String, Object> a : addresses) {
				address = address == null || "1".equals(a.get("is_default")) ? a : address;
			}
		}
		if (address == null) {
			return Db.fail("400", "请先添加收货地址");
		}
		List<Object> lines = new ArrayList<>();
		lines.add(Db.map("rec_id", String.valueOf(db.maxRecId() + 1), "goods_id", g.get("goods_id"), "goods_name",
				g.get("goods_name"), "goods_img", g.get("goods_thumb"), "buy_number", String.valueOf(qty),
				"goods_price", Db.money(price), "goods_attr", attrText.toString(), "comment_status", "0"));
		String time = Db.now();
		Map<String, Object> order = db.insert("orders", "order_id", Db.map("user_id", p.get("user_id"), "s_id",
				g.get("s_id"), "add_time", time, "order_amount", Db.money(price * qty), "order_status",
				"0", "pay_status", "0", "shipping_status", "0", "status", "1", "address_id", address.get("address_id"),
				"shipping_id", db.table("shipping").get(0).get("shipping_id"), "goods", lines));
		order.put("order_sn", Db.sn("", order.get("order_id")));
		Map<String, Object> s = db.one("suppliers", "s_id", g.get("s_id"));
		return Db.ok("ok", Db.map("order", Db.map("goods_name", g.get("goods_name"), "order_amount",
				order.get("order_amount"), "order_sn", order.get("order_sn"), "order_time", time, "s_id", g.get("s_id"),
				"suppliers_name", s.get("s_name"))));
	}
}
