/*
 * Part of the stand-in server (stubs/server) that replaces the app's backend, which cannot be had.
 * The personal tab: profile, cart, cart orders, order lists, reviews, VIP, commission, feedback.
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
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
		r.put("login/logout", p -> db.one("users", "user_id", p.get("user_id")) == null
				? Db.fail("400", "用户不存在") : Db.ok("退出成功", null));
		cart(r, db);
		orders(r, db);
		vip(r, db);
		r.put("DrawMoney/drawMoneyIndex", p -> {
			Map<String, Object> u = db.one("users", "user_id", p.get("user_id"));
			return u == null ? Db.fail("400", "用户不存在") : Db.ok("ok", Db.map("user_info", Db.pick(u, "yongjin")));
		});
		r.put("DrawMoney/drawMoneyWay", p -> Db.ok("ok", Db.map("draw_way", db.table("draw_ways"))));
		r.put("Manager/getCustomerServices", p -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> c : db.table("customer_services")) {
				Map<String, Object> u = db.one("users", "user_id", c.get("user_id"));
				Map<String, Object> row = Db.pick(u, "user_id", "nick_name", "headurl", "signature");
				row.put("voipaccount", u.get("voipAccount"));
				list.add(row);
			}
			return Db.ok("ok", Db.map("customer_services", list));
		});
		r.put("Manager/addFeedBackMessage", p -> {
			if (Db.empty(p.get("content")) || Db.empty(p.get("contact"))) {
				return Db.fail("400", "反馈内容和联系方式不能为空");
			}
			db.insert("feedback", "feedback_id", Db.map("user_id", p.get("user_id"), "content", p.get("content"),
					"contact", p.get("contact"), "add_time", Db.now()));
			return Db.ok("感谢您的反馈", null);
		});
	}

	/** The cart: a user's carts joined with the catalog, grouped by shop, and the checkout into orders. */
	private static void cart(Map<String, Db.Handler> r, Db db) {
		r.put("shopping/shoppingCart", p -> {
			List<Map<String, Object>> shops = byShop(db, db.where("carts", "user_id", p.get("user_id")));
			return shops.isEmpty() ? Db.fail("400", "购物车是空的") : Db.ok("ok", Db.map("shopping_cart", shops));
		});
		r.put("shopping/UpdateShoppingCart", p -> {
			Map<String, Object> c = db.one("carts", "cart_id", p.get("cart_id"));
			int n = number(p.get("buy_number"));
			if (c == null || n < 1 || n > 99) {
				return Db.fail("400", "数量不正确");
			}
			c.put("buy_number", String.valueOf(n));
			return Db.ok("修改成功", null);
		});
		r.put("shopping/deleteShoppingCart", p -> {
			db.table("carts").removeAll(chosen(db, p));
			return Db.ok("删除成功", null);
		});
		r.put("shopping/comfirmShoppingCart", p -> {
			List<Map<String, Object>> carts = chosen(db, p);
			if (carts.isEmpty()) {
				return Db.fail("400", "请选择商品");
			}
			List<Object> addresses = new ArrayList<>();
			for (Map<String, Object> a : addresses(db, p.get("user_id"))) {
				addresses.add(db.namedAddress(a));
			}
			return Db.ok("ok", Db.map("confirm_info", Db.map("goods_cart", byShop(db, carts), "user_address", addresses)));
		});
		r.put("shopping/creatShoppingCartOrder", p -> {
			List<Map<String, Object>> carts = chosen(db, p);
			List<Map<String, Object>> addresses = addresses(db, p.get("user_id"));
			if (carts.isEmpty() || addresses.isEmpty()) {
				return Db.fail("400", carts.isEmpty() ? "请选择商品" : "请先添加收货地址");
			}
			Map<String, Object> shipping = db.table("shipping").get(0);
			String paySn = null;
			double total = 0;
			for (Map<String, Object> s : byShop(db, carts)) {
				Map<String, Object> order = db.insert("orders", "order_id", Db.map("user_id", p.get("user_id"),
						"s_id", s.get("s_id"), "add_time", Db.now(), "order_status", "0", "pay_status", "0",
						"shipping_status", "0", "status", "1", "address_id",
						addresses.get(addresses.size() - 1).get("address_id"), "shipping_id", shipping.get("shipping_id")));
				order.put("order_sn", Db.sn("", order.get("order_id")));
				paySn = paySn == null ? Db.sn("P", order.get("order_id")) : paySn;
				order.put("pay_sn", paySn);
				double amount = 0;
				List<Object> lines = new ArrayList<>();
				order.put("goods", lines);
				for (Map<String, Object> g : Db.rows(s.get("goods"))) {
					amount += Double.parseDouble((String) g.get("goods_price")) * number((String) g.get("buy_number"));
					Map<String, Object> line = Db.pick(g, "goods_id", "goods_name", "goods_img", "buy_number",
							"goods_price");
					line.put("rec_id", String.valueOf(db.maxRecId() + 1));
					line.put("goods_attr", attrText(g.get("goods_attr")));
					line.put("comment_status", "0");
					lines.add(line);
				}
				order.put("order_amount", Db.money(amount));
				total += amount;
			}
			db.table("carts").removeAll(carts);
			return Db.ok("下单成功", Db.map("pay_info", List.of(Db.map("order_amount", Db.money(total), "order_sn", paySn))));
		});
	}

	/** Orders by state, newest first, and the review of one order line. */
	private static void orders(Map<String, Db.Handler> r, Db db) {
		r.put("order/getOrderList", p -> {
			List<Map<String, Object>> orders = new ArrayList<>();
			for (Map<String, Object> o : db.where("orders", "user_id", p.get("user_id"))) {
				boolean match = true;
				for (String k : new String[] { "order_status", "pay_status", "shipping_status" }) {
					match &= p.get(k) == null || p.get(k).equals(o.get(k));
				}
				if (match) {
					orders.add(o);
				}
			}
			orders.sort((a, b) -> String.valueOf(b.get("add_time")).compareTo(String.valueOf(a.get("add_time"))));
			if (p.get("page") != null && p.get("count") != null) {
				int count = number(p.get("count"));
				int from = Math.min(orders.size(), (number(p.get("page")) - 1) * count);
				orders = orders.subList(from, Math.min(orders.size(), from + count));
			}
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> o : orders) {
				Map<String, Object> row = Db.pick(o, "order_id", "add_time", "order_amount", "order_status", "pay_status",
						"shipping_status", "status", "s_id");
				row.put("suppliers_name", db.one("suppliers", "s_id", o.get("s_id")).get("s_name"));
				List<Object> goods = new ArrayList<>();
				for (Map<String, Object> g : Db.rows(o.get("goods"))) {
					Map<String, Object> line = Db.pick(g, "rec_id", "order_id", "goods_id", "goods_name", "goods_img",
							"buy_number", "goods_attr", "comment_status");
					line.put("order_id", o.get("order_id"));
					goods.add(line);
				}
				row.put("order_goods", goods);
				list.add(row);
			}
			return Db.ok("ok", Db.map("order", Db.map("list", list)));
		});
		r.put("order/review", p -> {
			if (Db.empty(p.get("content"))) {
				return Db.fail("400", "请输入评价内容");
			}
			for (Map<String, Object> o : db.where("orders", "user_id", p.get("user_id"))) {
				boolean open = false;
				Map<String, Object> found = null;
				for (Map<String, Object> g : Db.rows(o.get("goods"))) {
					if (String.valueOf(g.get("rec_id")).equals(p.get("rec_id"))) {
						found = g;
					} else {
						open |= "0".equals(g.get("comment_status"));
					}
				}
				if (found == null) {
					continue;
				}
				if (!"5".equals(o.get("shipping_status")) || "1".equals(found.get("comment_status"))) {
					return Db.fail("400", "该商品不能评价");
				}
				found.put("comment_status", "1");
				db.insert("goods_comments", "goods_comment_id", Db.map("goods_id", found.get("goods_id"), "user_id",
						p.get("user_id"), "content", p.get("content"), "add_time", Db.now(), "points", "0",
						"like_users", new ArrayList<>(), "imgs", new ArrayList<>()));
				if (!open) {
					// every line reviewed: the order is finished and leaves the to-review list
					o.put("order_status", "3");
				}
				return Db.ok("评价成功", null);
			}
			return Db.fail("400", "订单商品不存在");
		});
	}

	/** VIP plans, their publicity page, and unpaid VIP orders (the billing stand-in never reports them paid). */
	private static void vip(Map<String, Db.Handler> r, Db db) {
		r.put("VipCommission/getVipProduct", p -> {
			Map<String, Object> info = new LinkedHashMap<>(db.table("vip_info").get(0));
			info.put("vip_type", db.table("vip_types"));
			return Db.ok("ok", Db.map("vip_info", info));
		});
		r.put("VipCommission/vipPage", p -> {
			StringBuilder b = new StringBuilder("<html><body><h3>会员特权</h3>");
			for (Map<String, Object> t : db.table("vip_types")) {
				b.append("<p>").append(t.get("vip_name")).append(" ").append(t.get("price")).append("元 / ")
						.append(t.get("month_length")).append("个月：").append(t.get("about")).append("</p>");
			}
			return b.append("</body></html>").toString();
		});
		r.put("VipCommission/createVipOrder", p -> {
			Map<String, Object> type = db.one("vip_types", "vip_rank_id", p.get("vip_rank_id"));
			if (db.one("users", "user_id", p.get("user_id")) == null || type == null) {
				return Db.fail("400", "会员类型不存在");
			}
			Map<String, Object> o = db.insert("vip_orders", "vip_order_id", Db.map("user_id", p.get("user_id"),
					"vip_rank_id", type.get("vip_rank_id"), "order_price", type.get("price"), "month_length",
					type.get("month_length"), "pay_status", "0", "add_time", Db.now()));
			o.put("vip_order_sn", Db.sn("V", o.get("vip_order_id")));
			return Db.ok("ok", Db.map("order_price", o.get("order_price"), "vip_order_sn", o.get("vip_order_sn"),
					"suppliers_name", type.get("vip_name")));
		});
	}

	/** The chosen carts (cart_id, a comma list) of the user. */
	private static List<Map<String, Object>> chosen(Db db, Map<String, String> p) {
		List<String> ids = Arrays.asList(String.valueOf(p.get("cart_id")).split(","));
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> c : db.where("carts", "user_id", p.get("user_id"))) {
			if (ids.contains(String.valueOf(c.get("cart_id")))) {
				out.add(c);
			}
		}
		return out;
	}

	/** Carts joined with their goods, grouped by the goods' shop in the order the shops first appear. */
	private static List<Map<String, Object>> byShop(Db db, List<Map<String, Object>> carts) {
		Map<Object, Map<String, Object>> shops = new LinkedHashMap<>();
		Map<String, Object> shipping = Db.pick(db.table("shipping").get(0), "shipping_id", "shipping_name");
		for (Map<String, Object> c : carts) {
			Map<String, Object> g = db.one("goods", "goods_id", c.get("goods_id"));
			Map<String, Object> shop = shops.computeIfAbsent(g.get("s_id"), s -> Db.map("s_id", s, "s_name",
					db.one("suppliers", "s_id", s).get("s_name"), "shipping_id", shipping.get("shipping_id"),
					"goods", new ArrayList<Object>(), "shipping", shipping));
			Map<String, Object> row = Db.pick(c, "add_time", "buy_number", "cart_id", "goods_id", "user_id", "goods_attr");
			row.putAll(Db.map("goods_img", g.get("goods_thumb"), "goods_introduce", g.get("goods_introduce"),
					"goods_name", g.get("goods_name"), "goods_price", g.get("shop_price"), "goods_sn", g.get("goods_sn"),
					"s_id", g.get("s_id")));
			Db.rows(shop.get("goods")).add(row);
		}
		return new ArrayList<>(shops.values());
	}

	/** The user's addresses with the default one last (the confirm screen shows the last). */
	private static List<Map<String, Object>> addresses(Db db, Object userId) {
		List<Map<String, Object>> list = db.where("addresses", "user_id", userId);
		list.sort((a, b) -> String.valueOf(a.get("is_default")).compareTo(String.valueOf(b.get("is_default"))));
		return list;
	}

	/** A cart line's chosen attributes as the order list shows them: "规格:250g,颜色:白色". */
	private static String attrText(Object attrs) {
		StringBuilder b = new StringBuilder();
		for (Object a : (List<?>) attrs) {
			Map<?, ?> m = (Map<?, ?>) a;
			b.append(b.length() > 0 ? "," : "").append(m.get("attr_name")).append(':').append(m.get("attr_value"));
		}
		return b.toString();
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
