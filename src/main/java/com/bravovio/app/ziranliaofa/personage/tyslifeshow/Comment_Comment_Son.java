/*
 * Holds one reply under a top-level comment as strings: its ids, its text and time, the replier's
 * id and name, and the id and name of the person being answered. Comment_Comment keeps a list of
 * these. Comment_SonCommentListviewAdapter shows user_name_a, user_name_b and content for each
 * one. Because it carries both names, one row can show the replier and the person answered side by
 * side.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

/**
 *  二级评论类
 *
 */
public class Comment_Comment_Son {
	
	private String add_time;//评论时间
	private String content;//评论内容
	private String headurl;//评论人头像路径
	private String life_show_comment_id;//主键
	private String life_show_id;//生活秀主键
	/**
	 * Stored as given; nothing in this class checks it against the life_show_comment_id of any
	 * Comment_Comment.
	 */
	private String parent_id;//父级id
	private String son_comment;//有没有子评论
	private String user_id_a;//二级评论人id
	private String user_id_b;//二级评论人所回复的（三级）人的id
	private String user_name_a;//二级评论人名字
	/**
	 * Shown by the reply adapter next to user_name_a. A null here reaches setText unchanged.
	 */
	private String user_name_b;//二级评论人所回复的（三级）人的名字
	/**
	 * Each line assigns a field to itself, so a new instance has all eleven fields null until the
	 * setters are called.
	 */
	public Comment_Comment_Son() {
		this.add_time = add_time;
		this.content = content;
		this.headurl = headurl;
		this.life_show_comment_id = life_show_comment_id;
		this.life_show_id = life_show_id;
		this.parent_id = parent_id;
		this.son_comment = son_comment;
		this.user_id_a = user_id_a;
		this.user_id_b = user_id_b;
		this.user_name_a = user_name_a;
		this.user_name_b = user_name_b;
	}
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
	public String getHeadurl() {
		return headurl;
	}
	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}
	public String getLife_show_comment_id() {
		return life_show_comment_id;
	}
	public void setLife_show_comment_id(String life_show_comment_id) {
		this.life_show_comment_id = life_show_comment_id;
	}
	public String getLife_show_id() {
		return life_show_id;
	}
	public void setLife_show_id(String life_show_id) {
		this.life_show_id = life_show_id;
	}
	public String getParent_id() {
		return parent_id;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	public String getSon_comment() {
		return son_comment;
	}
	public void setSon_comment(String son_comment) {
		this.son_comment = son_comment;
	}
	public String getUser_id_a() {
		return user_id_a;
	}
	public void setUser_id_a(String user_id_a) {
		this.user_id_a = user_id_a;
	}
	public String getUser_id_b() {
		return user_id_b;
	}
	public void setUser_id_b(String user_id_b) {
		this.user_id_b = user_id_b;
	}
	public String getUser_name_a() {
		return user_name_a;
	}
	public void setUser_name_a(String user_name_a) {
		this.user_name_a = user_name_a;
	}
	public String getUser_name_b() {
		return user_name_b;
	}
	public void setUser_name_b(String user_name_b) {
		this.user_name_b = user_name_b;
	}
	@Override
	public String toString() {
		// Lists all eleven fields in declaration order, with nulls printed as "null".
		return "Comment_Comment_Son [add_time=" + add_time + ", content="
				+ content + ", headurl=" + headurl + ", life_show_comment_id="
				+ life_show_comment_id + ", life_show_id=" + life_show_id
				+ ", parent_id=" + parent_id + ", son_comment=" + son_comment
				+ ", user_id_a=" + user_id_a + ", user_id_b=" + user_id_b
				+ ", user_name_a=" + user_name_a + ", user_name_b="
				+ user_name_b + "]";
	}
	
	

}
