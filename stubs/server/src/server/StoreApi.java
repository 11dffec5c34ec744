/*
 * Part of the stand-in server (stubs/server) that replaces the app's backend, which cannot be had.
 * The store: goods, suppliers, categories, series and their articles.
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each route lambda put into r reads rows through db and builds its answer from chosen fields of
 * them. The category routes follow parent_id links, and shop/searchGoods pages its matches by page
 * and count: page 2 with count 10 gives matches 10 to 19, fewer near the end, and none past it.
 * The series routes order a series' goods by vieworder.
 */
final class StoreApi {

	private StoreApi() {
	}

	static void register(Map<String, Db.Handler> r, Db db) {
		r.put("Suppliers/getSuppliers", p -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> s : db.table("suppliers")) {
				List<Object> goods = new ArrayList<>();
				for (Map<String, Object> g : db.where("goods", "s_id", s.get("s_id"))) {
					goods.add(Db.pick(g, "s_id", "goods_id", "goods_name", "goods_thumb"));
				}
				Map<String, Object> row = Db.pick(s, "s_id", "s_name", "logo");
				row.put("goods", goods);
				list.add(row);
			}
			return Db.ok("ok", Db.map("suppliers", list));
		});
		r.put("Goods/getGoodsData", p -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> g : db.where("goods", "is_boutique", "1")) {
				Map<String, Object> row = Db.pick(g, "goods_id", "goods_name", "goods_thumb", "sale_count", "score",
						"score_nums", "shop_price");
				row.put("attrs", g.get("attrs"));
				list.add(row);
			}
			return Db.ok("ok", Db.map("goods", list));
		});
		r.put("shop/getShopGoods", p -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> g : db.where("goods", "is_boutique", "1")) {
				list.add(Db.pick(g, "goods_id", "goods_name", "goods_thumb", "original_img", "shop_price"));
			}
			return Db.ok("ok", Db.map("shopIndex", Db.map("goods", list)));
		});
		r.put("shop/searchGoods", p -> {
			String word = p.get("word") == null ? "" : p.get("word").trim();
			int count = Integer.parseInt(p.getOrDefault("count", "10"));
			int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * count;
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> g : db.table("goods")) {
				if (String.valueOf(g.get("goods_name")).contains(word)) {
					list.add(Db.pick(g, "goods_id", "goods_name", "goods_thumb", "market_price", "s_id", "shop_price"));
				}
			}
			return Db.ok("ok", Db.map("goods", list.subList(Math.min(from, list.size()), Math.min(from + count, list.size()))));
		});
		r.put("shop/getGoodsClassifyIcon", p -> Db.ok("ok", Db.map("classify",
				classifies(db, "0", "classify_icon", "classify_id", "classify_name"))));
		r.put("Shop/getGoodsClassifyList", p -> Db.ok("ok", Db.map("classifyList",
				classifies(db, "0", "classify_id", "classify_name", "classify_pic"))));
		r.put("Shop/getGoodsClassifyById", p -> {
			List<Object> second = new ArrayList<>();
			for (Map<String, Object> c : db.where("classify", "parent_id", p.get("classify_id"))) {
				Map<String, Object> row = Db.pick(c, "classify_id", "classify_name");
				row.put("third_classify", classifies(db, c.get("classify_id"), "classify_id", "classify_name", "classify_pic"));
				second.add(row);
			}
			return Db.ok("ok", Db.map("second_classify", second));
		});
		// app_first_classify (a top-level category) or classify_id: the goods filed under it at any depth
		r.put("shop/getShopClassifyGoods", p -> {
			String id = p.containsKey("app_first_classify") ? p.get("app_first_classify") : p.get("classify_id");
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> g : db.table("goods")) {
				for (Map<String, Object> c = db.one("classify", "classify_id", g.get("classify_id")); c != null;
						c = db.one("classify", "classify_id", c.get("parent_id"))) {
					if (String.valueOf(c.get("classify_id")).equals(id)) {
						list.add(Db.pick(g, "goods_id", "goods_introduce", "goods_name", "goods_thumb", "shop_price"));
						break;
					}
				}
			}
			return Db.ok("ok", Db.map("goods_list", list));
		});
		r.put("shop/getSeriesGoods", p -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> s : db.table("goods_series")) {
				Map<String, Object> row = Db.pick(s, "goods_series_id", "goods_series_img", "goods_series_name");
				row.put("series_goods", seriesGoods(db, s));
				list.add(row);
			}
			return Db.ok("ok", Db.map("series", list));
		});
		// goods_series_id: the goods of that series; s_id (the shop header of the suppliers' list): that supplier's goods
		r.put("shop/getSeriesGoodsInfo", p -> {
			if (!Db.empty(p.get("s_id")) && db.one("suppliers", "s_id", p.get("s_id")) != null) {
				List<Object> list = new ArrayList<>();
				for (Map<String, Object> g : db.where("goods", "s_id", p.get("s_id"))) {
					list.add(Db.pick(g, "goods_id", "goods_introduce", "goods_name", "goods_thumb", "goods_series_id",
							"series_goods_id", "shop_price", "vieworder"));
				}
				return Db.ok("ok", Db.map("series_goods", list));
			}
			Map<String, Object> s = db.one("goods_series", "goods_series_id", p.get("goods_series_id"));
			return s == null ? Db.fail("400", "没有这个系列") : Db.ok("ok", Db.map("series_goods", seriesGoods(db, s)));
		});
		r.put("Subscribe/getSeriesList", p -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> s : db.where("subscribe_series", "is_alive", "1")) {
				list.add(Db.pick(s, "add_time", "is_alive", "series_about", "series_id", "series_img", "series_name"));
			}
			return Db.ok("ok", Db.map("series_list", list));
		});
		r.put("Subscribe/getSeriesArticleList", p -> {
			Map<String, List<Object>> groups = new LinkedHashMap<>();
			for (Map<String, Object> a : db.where("articles", "series_id", p.get("series_id"))) {
				Map<String, Object> row = article(a);
				row.put("group", a.get("group_name"));
				groups.computeIfAbsent(String.valueOf(a.get("group_name")), k -> new ArrayList<>()).add(row);
			}
			List<Object> list = new ArrayList<>();
			groups.forEach((name, articles) -> list.add(Db.map("group_name", name, "article_info", articles)));
			return Db.ok("ok", Db.map("article_list", list));
		});
		r.put("Subscribe/getArticleCat", p -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> c : db.where("article_cats", "series_id", p.get("series_id"))) {
				list.add(Db.pick(c, "subscribe_cat_id", "subscribe_cat_name"));
			}
			return Db.ok("ok", Db.map("article_cat", list));
		});
		r.put("Subscribe/getArticleCatInfo", p -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> a : db.where("articles", "subscribe_cat_id", p.get("subscribe_cat_id"))) {
				list.add(article(a));
			}
			return Db.ok("ok", Db.map("article", list));
		});
		// the page an article's content_html names
		r.put("Subscribe/articlePage", p -> {
			Map<String, Object> a = db.one("articles", "article_id", p.get("article_id"));
			return a == null ? "<html><body>文章不存在</body></html>"
					: "<html><head><meta charset=\"utf-8\"><title>" + a.get("article_title") + "</title></head><body><h1>"
							+ a.get("article_title") + "</h1><p>" + a.get("body") + "</p></body></html>";
		});
	}

	/** The categories under the parent ("0" for the top level), each with the given keys. */
	private static List<Object> classifies(Db db, Object parentId, String... keys) {
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> c : db.where("classify", "parent_id", parentId)) {
			list.add(Db.pick(c, keys));
		}
		return list;
	}

	/** A series' goods in their vieworder, each with its goods' fields. */
	private static List<Object> seriesGoods(Db db, Map<String, Object> series) {
		List<Map<String, Object>> links = new ArrayList<>(Db.rows(series.get("goods")));
		links.sort(Comparator.comparingInt(l -> Integer.parseInt(String.valueOf(l.get("vieworder")))));
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> l : links) {
			Map<String, Object> row = Db.pick(db.one("goods", "goods_id", l.get("goods_id")), "goods_id", "goods_introduce",
					"goods_name", "goods_thumb", "shop_price");
			row.put("goods_series_id", series.get("goods_series_id"));
			row.put("series_goods_id", l.get("series_goods_id"));
			row.put("vieworder", l.get("vieworder"));
			list.add(row);
		}
		return list;
	}

	private static Map<String, Object> article(Map<String, Object> a) {
		return Db.pick(a, "article_about", "article_img", "article_title", "content_html");
	}
}
