/*
 * Part of the stand-in server (stubs/server) that replaces the app's backend, which cannot be had.
 * The in-memory state: named tables of rows (maps of string values) loaded from the seed file;
 * every write stays in memory. Also the reply shapes and the helpers that several endpoints share.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Db {

	/** Handles one call: the request's parameters in, a reply (a Map for JSON, a String for HTML) out. */
	interface Handler {
		Object handle(Map<String, String> p);
	}

	/** The server's own base URL, "http://127.0.0.1:PORT", as the seed's {HOST} becomes. */
	final String host;
	private final Map<String, Object> tables;

	@SuppressWarnings("unchecked")
	Db(String seedText, String host) {
		this.host = host;
		this.tables = (Map<String, Object>) Json.parse(seedText.replace("{HOST}", host));
	}

	@SuppressWarnings("unchecked")
	List<Map<String, Object>> table(String name) {
		Object t = tables.get(name);
		if (t == null) {
			t = new ArrayList<Map<String, Object>>();
			tables.put(name, t);
		}
		return (List<Map<String, Object>>) t;
	}

	/** The first row of the table whose key holds the value, or null. */
	Map<String, Object> one(String table, String key, Object value) {
		for (Map<String, Object> row : table(table)) {
			if (value != null && String.valueOf(value).equals(String.valueOf(row.get(key)))) {
				return row;
			}
		}
		return null;
	}

	/** The rows of the table whose key holds the value, in table order. */
	List<Map<String, Object>> where(String table, String key, Object value) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : table(table)) {
			if (value != null && String.valueOf(value).equals(String.valueOf(row.get(key)))) {
				out.add(row);
			}
		}
		return out;
	}

	/** Adds the row with a new id under idKey (one more than the largest so far) and returns it. */
	Map<String, Object> insert(String table, String idKey, Map<String, Object> row) {
		long max = 0;
		for (Map<String, Object> r : table(table)) {
			max = Math.max(max, Long.parseLong(String.valueOf(r.get(idKey))));
		}
		row.put(idKey, String.valueOf(max + 1));
		table(table).add(row);
		return row;
	}

	/** An address as the app reads it: its fields, with the province, city and district ids turned into names. */
	Map<String, Object> namedAddress(Map<String, Object> a) {
		Map<String, Object> m = pick(a, "address_id", "user_id", "consignee", "tel", "province", "city", "district",
				"address_details", "is_default");
		for (String k : new String[] { "province", "city", "district" }) {
			Map<String, Object> r = one("regions", "region_id", a.get(k));
			m.put(k, r == null ? "" : r.get("region_name"));
		}
		return m;
	}

	/** The largest rec_id (the id of an order's line) of all orders. */
	long maxRecId() {
		long max = 0;
		for (Map<String, Object> o : table("orders")) {
			for (Map<String, Object> line : rows(o.get("goods"))) {
				max = Math.max(max, Long.parseLong(String.valueOf(line.get("rec_id"))));
			}
		}
		return max;
	}

	/** A list of rows kept in a row, such as an order's lines. */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> rows(Object list) {
		return (List<Map<String, Object>>) list;
	}

	/** An order number as the seed's: today's date, then 100000 + the id, after a prefix (P cart payment, V VIP). */
	static String sn(String prefix, Object id) {
		return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (100000 + Long.parseLong(String.valueOf(id)));
	}

	static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	/** A copy of the row holding only the given keys, in that order (a missing key becomes ""). */
	static Map<String, Object> pick(Map<String, Object> row, String... keys) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (String k : keys) {
			Object v = row.get(k);
			m.put(k, v == null ? "" : v);
		}
		return m;
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static Map<String, Object> ok(String msg, Object data) {
		return map("status", "200", "msg", msg, "data", data == null ? map() : data);
	}

	static Map<String, Object> fail(String status, String msg) {
		return map("status", status, "msg", msg, "data", map());
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
