/*
 * Part of the stand-in server (stubs/server) that replaces the app's backend, which cannot be had.
 * Life shows, photo albums and invitations.
 */
package server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class LifeApi {

	private LifeApi() {
	}

	static void register(Map<String, Db.Handler> r, Db db) {
		r.put("Tiyanshi/personalInfo", p -> {
			Map<String, Object> u = db.one("users", "user_id", p.get("user_id"));
			if (u == null) {
				return Db.fail("400", "用户不存在");
			}
			return Db.ok("", Db.map("name", u.get("nick_name"), "headurl", u.get("headurl")));
		});
		r.put("Tiyanshi/tysLifeShowList", p -> {
			List<Map<String, Object>> shows = new ArrayList<>(db.table("life_shows"));
			shows.sort(Comparator.comparing((Map<String, Object> s) -> String.valueOf(s.get("add_time")))
					.thenComparing(s -> Long.parseLong(String.valueOf(s.get("life_show_id")))).reversed());
			int count = Integer.parseInt(p.getOrDefault("count", "5"));
			int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * count;
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> s : shows.subList(Math.min(from, shows.size()), Math.min(from + count, shows.size()))) {
				Map<String, Object> u = db.one("users", "user_id", s.get("user_id"));
				Map<String, Object> row = Db.pick(s, "life_show_id", "user_id", "title", "content", "add_time",
						"share_count");
				row.put("tys_name", u.get("nick_name"));
				row.put("tys_headurl", u.get("headurl"));
				row.put("like_count", String.valueOf(list(s, "likes").size()));
				row.put("comment_count", String.valueOf(db.where("life_comments", "life_show_id", s.get("life_show_id")).size()));
				row.put("img", s.get("imgs"));
				List<Object> likeInfo = new ArrayList<>();
				for (Object id : list(s, "likes")) {
					Map<String, Object> liker = db.one("users", "user_id", id);
					likeInfo.add(Db.map("like_user_id", id, "name", liker.get("nick_name"), "headurl", liker.get("headurl")));
				}
				row.put("like_info", likeInfo);
				list.add(row);
			}
			return Db.ok("", Db.map("tys_life", list));
		});
		r.put("Tiyanshi/lifeShowLike", p -> {
			Map<String, Object> s = db.one("life_shows", "life_show_id", p.get("life_show_id"));
			if (s == null || db.one("users", "user_id", p.get("user_id")) == null) {
				return Db.fail("400", "生活秀或用户不存在");
			}
			if (list(s, "likes").remove(p.get("user_id"))) {
				return Db.ok("成功取消关注", null);
			}
			list(s, "likes").add(p.get("user_id"));
			return Db.ok("成功关注", null);
		});
		r.put("Tiyanshi/tysLifeShowDetail", p -> {
			Map<String, Object> s = db.one("life_shows", "life_show_id", p.get("life_show_id"));
			if (s == null) {
				return Db.fail("400", "生活秀不存在");
			}
			Map<String, Object> u = db.one("users", "user_id", s.get("user_id"));
			Map<String, Object> d = Db.pick(s, "life_show_id", "user_id", "content", "add_time", "share_count");
			d.put("user_name", u.get("nick_name"));
			d.put("headurl", u.get("headurl"));
			d.put("like_count", String.valueOf(list(s, "likes").size()));
			List<Map<String, Object>> comments = db.where("life_comments", "life_show_id", s.get("life_show_id"));
			d.put("comment_count", String.valueOf(comments.size()));
			d.put("img", s.get("imgs"));
			List<Object> likeInfo = new ArrayList<>();
			for (int i = 0; i < list(s, "likes").size(); i++) {
				Object id = list(s, "likes").get(i);
				likeInfo.add(Db.map("user_id", id, "life_show_like_id", String.valueOf(i + 1), "life_show_id",
						s.get("life_show_id"), "name", name(db, id)));
			}
			d.put("like_info", likeInfo);
			List<Object> main = new ArrayList<>();
			for (Map<String, Object> c : comments) {
				if (!"0".equals(c.get("parent_id"))) {
					continue;
				}
				Map<String, Object> row = comment(db, c);
				row.put("user_name", name(db, c.get("user_id_a")));
				List<Object> sons = new ArrayList<>();
				for (Map<String, Object> son : db.where("life_comments", "parent_id", c.get("life_show_comment_id"))) {
					Map<String, Object> sr = comment(db, son);
					sr.put("user_name_a", name(db, son.get("user_id_a")));
					sr.put("user_name_b", name(db, son.get("user_id_b")));
					sons.add(sr);
				}
				row.put("son_comment", sons);
				main.add(row);
			}
			d.put("comment", main);
			return Db.ok("", Db.map("life_show_detail", d));
		});
		r.put("Tiyanshi/addTysLifeShowComment", p -> {
			Map<String, Object> s = db.one("life_shows", "life_show_id", p.get("life_show_id"));
			if (s == null || db.one("users", "user_id", p.get("user_id_a")) == null || Db.empty(p.get("content"))) {
				return Db.fail("400", "评论失败");
			}
			String parent = Db.empty(p.get("parent_id")) ? "0" : p.get("parent_id");
			Map<String, Object> main = db.one("life_comments", "life_show_comment_id", parent);
			if (!"0".equals(parent) && (main == null || !s.get("life_show_id").equals(main.get("life_show_id"))
					|| !"0".equals(main.get("parent_id")) || db.one("users", "user_id", p.get("user_id_b")) == null)) {
				return Db.fail("400", "回复的评论不存在");
			}
			Map<String, Object> c = db.insert("life_comments", "life_show_comment_id", Db.map("life_show_id",
					s.get("life_show_id"), "parent_id", parent, "user_id_a", p.get("user_id_a"), "user_id_b",
					"0".equals(parent) ? "0" : p.get("user_id_b"), "content", p.get("content"), "add_time", Db.now()));
			return Db.ok("评论成功", Db.map("life_show_comment_id", c.get("life_show_comment_id")));
		});
		r.put("Tiyanshi/addTysLifeShow", p -> {
			if (db.one("users", "user_id", p.get("user_id")) == null) {
				return Db.fail("400", "用户不存在");
			}
			int n = Integer.parseInt(p.getOrDefault("img_count", "0"));
			if (Db.empty(p.get("content")) && n == 0) {
				return Db.fail("400", "请输入内容");
			}
			Map<String, Object> s = db.insert("life_shows", "life_show_id", Db.map("user_id", p.get("user_id"),
					"title", p.getOrDefault("title", ""), "content", p.getOrDefault("content", ""), "add_time", Db.now(),
					"share_count", "0", "imgs", new ArrayList<Object>(), "likes", new ArrayList<Object>()));
			for (int i = 0; i < n; i++) {
				String url = picture(db, p.get("img" + i), "life_" + s.get("life_show_id") + "_" + i);
				if (url == null) {
					db.table("life_shows").remove(s);
					return Db.fail("400", "图片" + (i + 1) + "无法读取");
				}
				list(s, "imgs").add(Db.map("img_url", url));
			}
			return Db.ok("发表成功", Db.map("life_show_id", s.get("life_show_id")));
		});
		r.put("Tiyanshi/appRelation", p -> {
			if (db.one("users", "user_id", p.get("user_id")) == null) {
				return Db.fail("400", "用户不存在");
			}
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> u : db.where("users", "parent_id", p.get("user_id"))) {
				Map<String, Object> row = relative(db, u);
				row.put("mymoney", u.get("yongjin"));
				row.put("points", u.get("points"));
				list.add(row);
			}
			return Db.ok("我的邀请", Db.map("list", list));
		});
		r.put("Tiyanshi/appRelationParent", p -> {
			Map<String, Object> u = db.one("users", "user_id", p.get("user_id"));
			Map<String, Object> parent = u == null ? null : db.one("users", "user_id", u.get("parent_id"));
			if (parent == null) {
				return Db.fail("400", "无上级");
			}
			Map<String, Object> row = relative(db, parent);
			row.put("yongjin", parent.get("yongjin"));
			row.put("vip_score", parent.get("vip_score"));
			row.put("voipaccount", parent.get("voipAccount"));
			return Db.ok("我的上级", Db.map("parent_info", row));
		});
		r.put("user/getUserAlbum", p -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> a : db.where("albums", "user_id", p.get("user_id"))) {
				List<Map<String, Object>> imgs = db.where("user_imgs", "album_id", a.get("album_id"));
				Map<String, Object> row = Db.pick(a, "album_id", "title", "desc", "user_id");
				row.put("img_count", String.valueOf(imgs.size()));
				row.put("cover_img", imgs.isEmpty() ? "" : imgs.get(0).get("img_url"));
				list.add(row);
			}
			return Db.ok("", Db.map("user_album", Db.map("list", list)));
		});
		r.put("user/getUserImg", p -> {
			List<Map<String, Object>> imgs = db.where("user_imgs", "user_id", p.get("user_id"));
			imgs.sort(Comparator.comparing((Map<String, Object> i) -> String.valueOf(i.get("add_time")))
					.thenComparing(i -> Long.parseLong(String.valueOf(i.get("user_img_id")))).reversed());
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> i : imgs) {
				list.add(Db.pick(i, "user_img_id", "add_time", "desc", "img_url"));
			}
			return Db.ok("", Db.map("user_img", Db.map("list", list)));
		});
		r.put("user/addUserAlbumView", p -> {
			List<Object> themes = new ArrayList<>();
			for (Map<String, Object> t : db.table("album_themes")) {
				themes.add(Db.pick(t, "album_theme_id", "theme_name"));
			}
			return Db.ok("", Db.map("album", Db.map("theme", themes)));
		});
		r.put("user/addUserAlbum", p -> {
			String theme = Db.empty(p.get("album_theme_id")) ? "0" : p.get("album_theme_id");
			if (db.one("users", "user_id", p.get("user_id")) == null || Db.empty(p.get("title"))) {
				return Db.fail("400", "请输入相册名称");
			}
			if (!"0".equals(theme) && db.one("album_themes", "album_theme_id", theme) == null) {
				return Db.fail("400", "相册主题不存在");
			}
			Map<String, Object> a = db.insert("albums", "album_id", Db.map("user_id", p.get("user_id"), "title",
					p.get("title").trim(), "desc", p.getOrDefault("desc", ""), "album_theme_id", theme));
			return Db.ok("创建成功", Db.map("album_id", a.get("album_id")));
		});
		r.put("user/addUserImg", p -> {
			Map<String, Object> a = db.one("albums", "album_id", p.get("album_id"));
			if (a == null || !a.get("user_id").equals(p.get("user_id"))) {
				return Db.fail("400", "相册不存在");
			}
			Map<String, Object> img = db.insert("user_imgs", "user_img_id", Db.map("user_id", p.get("user_id"),
					"album_id", a.get("album_id"), "desc", p.getOrDefault("desc", ""), "add_time", Db.now()));
			String url = picture(db, p.get("img"), "photo_" + img.get("user_img_id"));
			if (url == null) {
				db.table("user_imgs").remove(img);
				return Db.fail("400", "图片无法读取");
			}
			img.put("img_url", url);
			return Db.ok("上传成功", Db.map("user_img_id", img.get("user_img_id"), "img_url", url));
		});
	}

	/** A list kept in a row, such as a show's pictures ("imgs") and the ids of its likers ("likes"). */
	@SuppressWarnings("unchecked")
	private static List<Object> list(Map<String, Object> row, String key) {
		return (List<Object>) row.get(key);
	}

	private static String name(Db db, Object userId) {
		Map<String, Object> u = db.one("users", "user_id", userId);
		return u == null ? "" : String.valueOf(u.get("nick_name"));
	}

	/** A comment's own fields and its writer's picture, as both comment levels of the detail carry them. */
	private static Map<String, Object> comment(Db db, Map<String, Object> c) {
		Map<String, Object> row = Db.pick(c, "life_show_comment_id", "life_show_id", "parent_id", "user_id_a",
				"user_id_b", "content", "add_time");
		row.put("headurl", db.one("users", "user_id", c.get("user_id_a")).get("headurl"));
		return row;
	}

	/** A user of the referrer chain: the fields that the invitee list and the inviter share. */
	private static Map<String, Object> relative(Db db, Map<String, Object> u) {
		Map<String, Object> row = Db.pick(u, "user_id", "headurl", "vip_rank_id");
		row.put("name", u.get("nick_name"));
		row.put("add_time", u.get("reg_time"));
		row.put("share_count", String.valueOf(db.where("users", "parent_id", u.get("user_id")).size()));
		return row;
	}

	/**
	 * A picture sent as base64: it must decode to a PNG or JPEG file. Its URL (under /img/, where every name is
	 * served), or null for data that is no picture.
	 */
	private static String picture(Db db, String base64, String name) {
		try {
			byte[] b = Base64.getDecoder().decode(base64 == null ? "" : base64);
			boolean png = b.length > 8 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
			boolean jpeg = b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
			return png || jpeg ? db.host + "/img/" + name + ".png" : null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
