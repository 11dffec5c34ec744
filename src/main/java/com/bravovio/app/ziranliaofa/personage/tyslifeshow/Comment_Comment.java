/*
 * Holds one top-level comment on a life show as plain string fields, plus the list of replies
 * under it, each a Comment_Comment_Son. Instances are filled through setters.
 * Comment_MainCommentListviewAdapter reads the name, time, content and head image URL from each
 * one and hands the reply list to a Comment_SonCommentListviewAdapter. Ids, times and flags are
 * all kept as text, and nothing here parses or checks them.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

import java.util.List;

/**
 * 一级评论员
 * 
 */
public class Comment_Comment {
	
	private String add_time;//评论时间
	private String content;//评论内容
	private String headurl;//评论人头像路径
	private String life_show_comment_id;//主键
	private String life_show_id;//生活秀主键
	private String parent_id;//父级id
	/**
	 * Stored as a string; nothing in this class reads or interprets it.
	 */
	private String son_comment;//有没有子评论
	private String user_id_a;//一级评论人id
	private String user_id_b;//一级评论人所回复的（二级）人的id
	private String user_name;//评论人姓名
	/**
	 * Package-private and never initialised here. Comment_MainCommentListviewAdapter.refreshchild
	 * adds to this list directly, so it must be set to a non-null list before a reply is appended
	 * that way. The reply adapter alone copes with null by showing zero rows.
	 */
	List<Comment_Comment_Son> comment_Comment_Sons;//二级评论人集合
	/**
	 * Each line assigns a field to itself, so a new instance starts with every field null, the
	 * reply list included. Real values arrive only through the setters.
	 */
	public Comment_Comment() {
		this.add_time = add_time;
		this.content = content;
		this.headurl = headurl;
		this.life_show_comment_id = life_show_comment_id;
		this.life_show_id = life_show_id;
		this.parent_id = parent_id;
		this.son_comment = son_comment;
		this.user_id_a = user_id_a;
		this.user_id_b = user_id_b;
		this.user_name = user_name;
		this.comment_Comment_Sons = comment_Comment_Sons;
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
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public List<Comment_Comment_Son> getComment_Comment_Sons() {
		return comment_Comment_Sons;
	}
	public void setComment_Comment_Sons(
			List<Comment_Comment_Son> comment_Comment_Sons) {
		this.comment_Comment_Sons = comment_Comment_Sons;
	}
	@Override
	public String toString() {
		// Concatenates the reply list too, so every nested reply's own toString appears inside
		// this output.
		return "Comment_Comment [add_time=" + add_time + ", content=" + content
				+ ", headurl=" + headurl + ", life_show_comment_id="
				+ life_show_comment_id + ", life_show_id=" + life_show_id
				+ ", parent_id=" + parent_id + ", son_comment=" + son_comment
				+ ", user_id_a=" + user_id_a + ", user_id_b=" + user_id_b
				+ ", user_name=" + user_name + ", comment_Comment_Sons="
				+ comment_Comment_Sons + "]";
	}
	
	
	
	
}
