package com.bravovio.app.ziranliaofa.newst;

import java.util.List;

/**
 * One product-show post of an experience user, with its pictures and counters.
 */
public class TyGoodInfo {
	private String add_time;
	private String comment_count;
	private String content;
	private String goods_id;
	private String goods_show_id;
	private String like_count;
	private String share_count;
	private String title;
	private String tys_headurl;
	private String tys_name;
	private String user_id;
	private List<TyGImg> tygimg;

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_show_id(String goods_show_id) {
		this.goods_show_id = goods_show_id;
	}

	public void setLike_count(String like_count) {
		this.like_count = like_count;
	}

	public void setShare_count(String share_count) {
		this.share_count = share_count;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTys_headurl() {
		return tys_headurl;
	}

	public void setTys_headurl(String tys_headurl) {
		this.tys_headurl = tys_headurl;
	}

	public String getTys_name() {
		return tys_name;
	}

	public void setTys_name(String tys_name) {
		this.tys_name = tys_name;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public List<TyGImg> getTygimg() {
		return tygimg;
	}

	public void setTygimg(List<TyGImg> tygimg) {
		this.tygimg = tygimg;
	}
}
