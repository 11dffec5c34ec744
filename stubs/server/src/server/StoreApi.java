/*
 * Part of the stand-in server (stubs/server) that replaces the app's backend, which cannot be had.
 * The store: goods, suppliers, categories, series and their articles.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
	}
}
