/*
 * One reply under a goods comment, from user a to user b, as strings filled by setters.
 * goods_comment_id ties it to its parent comment and son_comment_id names the reply itself; only
 * user a has an avatar field, so b is known by id and name alone.
 */
package com.bravovio.app.ziranliaofa.store.productinfo.comment;

/**
 * 二级评论：user_a 回复 user_b
 */
public class Son_Comment_Son_CommentInfo {
	/**
	 * Kept as the text received, with no parsing into a date.
	 */
	private String add_time;//评论时间
	private String content;//评论内容
	private String goods_comment_id;//所属评论id
	private String son_comment_id;//二级评论id
	private String user_a_headurl;//回复人头像
	private String user_a_name;//回复人名字
	private String user_b_name;//被回复人名字
	private String user_id_a;//回复人id
	private String user_id_b;//被回复人id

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
	public String getGoods_comment_id() {
		return goods_comment_id;
	}
	public void setGoods_comment_id(String goods_comment_id) {
		this.goods_comment_id = goods_comment_id;
	}
	public void setSon_comment_id(String son_comment_id) {
		this.son_comment_id = son_comment_id;
	}
	public String getUser_a_headurl() {
		return user_a_headurl;
	}
	public void setUser_a_headurl(String user_a_headurl) {
		this.user_a_headurl = user_a_headurl;
	}
	public String getUser_a_name() {
		return user_a_name;
	}
	public void setUser_a_name(String user_a_name) {
		this.user_a_name = user_a_name;
	}
	public void setUser_b_name(String user_b_name) {
		this.user_b_name = user_b_name;
	}
	public String getUser_id_a() {
		return user_id_a;
	}
	public void setUser_id_a(String user_id_a) {
		this.user_id_a = user_id_a;
	}
	public void setUser_id_b(String user_id_b) {
		this.user_id_b = user_id_b;
	}
}
