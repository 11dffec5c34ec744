/*
 * Plain data holder for one life-show post in the list, filled field by field through setters.
 * Counts and the add time are kept as the strings received rather than as numbers, so callers must
 * parse them wherever arithmetic is needed. The setters store the image list and the liker list by
 * reference, so changing a returned list changes this object too.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

import java.util.List;

/**
 * 生活秀列表的一条说说：发表人、内容、图片、点赞的人和数量
 */
public class Ued_ListInfo {
	private String add_time;
	private String content;
	private String life_show_id;
	private String tys_headurl;
	private String tys_name;
	private String user_id;
	/**
	 * A string, so a null or non-numeric value has to be handled by whoever parses it.
	 */
	private String like_count;
	private String share_count;
	private String comment_count;
	private String title;
	// 自己是否点过赞
	private boolean agree;
	/**
	 * Null until setImg is called, so readers must check it before iterating.
	 */
	private List<Ued_IMG> img;
	/**
	 * Likewise null until setLikeInfos is called.
	 */
	private List<Tys_LikeInfo> likeInfos;

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLife_show_id() {
		return life_show_id;
	}

	public void setLife_show_id(String life_show_id) {
		this.life_show_id = life_show_id;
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

	public String getLike_count() {
		return like_count;
	}

	public void setLike_count(String like_count) {
		this.like_count = like_count;
	}

	public void setShare_count(String share_count) {
		this.share_count = share_count;
	}

	public String getComment_count() {
		return comment_count;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isAgree() {
		return agree;
	}

	public void setAgree(boolean agree) {
		this.agree = agree;
	}

	public List<Ued_IMG> getImg() {
		return img;
	}

	public void setImg(List<Ued_IMG> img) {
		this.img = img;
	}

	public List<Tys_LikeInfo> getLikeInfos() {
		return likeInfos;
	}

	public void setLikeInfos(List<Tys_LikeInfo> likeInfos) {
		this.likeInfos = likeInfos;
	}

}
