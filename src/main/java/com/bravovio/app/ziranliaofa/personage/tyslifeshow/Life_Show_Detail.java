/*
 * Carries everything the detail screen of one life show post needs in a single object: its text,
 * time, author id, name and head image, its pictures, its comment, like and share counts, a liked
 * flag, the liking users, and the top-level comments with their nested replies. The only
 * constructor takes all fourteen values, so any code that builds this object must supply every
 * field. Setters allow later changes. The counts are strings and are separate from the lists they
 * describe.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

import java.util.List;

/**
 * 生活秀中点进去详情的类
 * 
 */
public class Life_Show_Detail {
	
	private String add_time;//评论时间
	/**
	 * Package-private, so code in the same package can read or replace it directly without going
	 * through the setter.
	 */
	List<Comment_Comment> comments;//下级评论的集合
	/**
	 * Independent of comments.size(): nothing in this class updates it when the comments list
	 * grows.
	 */
	private String comment_count;//总评论数量
	private String content;//评论内容
	private String headurl;//头像路径
	List<Comment_IMG> imgs;//生活秀图片集合
	private String life_show_id;//生活秀的主键
	/**
	 * A string kept apart from likeInfos and agree. Toggling agree through setAgree leaves this
	 * count unchanged.
	 */
	private String like_count;//点赞赞的数量
	private boolean agree;//是否点过赞
	private List<String> agreeShow;
	List<Comment_LikeInfo> likeInfos;//点赞的用户信息集合
	private String share_count;//分享数量
	private String user_id;//用户id
	private String user_name;
	/**
	 * Arguments must come in declaration order: add_time, comments, comment_count, content,
	 * headurl, imgs, life_show_id, like_count, agree, agreeShow, likeInfos, share_count, user_id,
	 * user_name. Several neighbouring Strings share a type, so passing like_count where
	 * life_show_id belongs still compiles and stores the values in the wrong fields.
	 */
	public Life_Show_Detail(String add_time, List<Comment_Comment> comments,
			String comment_count, String content, String headurl,
			List<Comment_IMG> imgs, String life_show_id, String like_count,
			boolean agree, List<String> agreeShow,
			List<Comment_LikeInfo> likeInfos, String share_count,
			String user_id, String user_name) {
		this.add_time = add_time;
		this.comments = comments;
		this.comment_count = comment_count;
		this.content = content;
		this.headurl = headurl;
		this.imgs = imgs;
		this.life_show_id = life_show_id;
		this.like_count = like_count;
		this.agree = agree;
		this.agreeShow = agreeShow;
		this.likeInfos = likeInfos;
		this.share_count = share_count;
		this.user_id = user_id;
		this.user_name = user_name;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public List<Comment_Comment> getComments() {
		return comments;
	}
	public void setComments(List<Comment_Comment> comments) {
		this.comments = comments;
	}
	public String getComment_count() {
		return comment_count;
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
	public String getHeadurl() {
		return headurl;
	}
	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}
	public List<Comment_IMG> getImgs() {
		return imgs;
	}
	public void setImgs(List<Comment_IMG> imgs) {
		this.imgs = imgs;
	}
	public String getLife_show_id() {
		return life_show_id;
	}
	public void setLife_show_id(String life_show_id) {
		this.life_show_id = life_show_id;
	}
	public String getLike_count() {
		return like_count;
	}
	public void setLike_count(String like_count) {
		this.like_count = like_count;
	}
	public boolean isAgree() {
		return agree;
	}
	public void setAgree(boolean agree) {
		this.agree = agree;
	}
	public List<String> getAgreeShow() {
		return agreeShow;
	}
	public void setAgreeShow(List<String> agreeShow) {
		this.agreeShow = agreeShow;
	}
	public List<Comment_LikeInfo> getLikeInfos() {
		return likeInfos;
	}
	public void setLikeInfos(List<Comment_LikeInfo> likeInfos) {
		this.likeInfos = likeInfos;
	}
	public String getShare_count() {
		return share_count;
	}
	public void setShare_count(String share_count) {
		this.share_count = share_count;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	@Override
	public String toString() {
		// Prints the nested lists through their own toString, so the output includes every
		// comment, reply and like record.
		return "Life_Show_Detail [add_time=" + add_time + ", comments="
				+ comments + ", comment_count=" + comment_count + ", content="
				+ content + ", headurl=" + headurl + ", imgs=" + imgs
				+ ", life_show_id=" + life_show_id + ", like_count="
				+ like_count + ", agree=" + agree + ", agreeShow=" + agreeShow
				+ ", likeInfos=" + likeInfos + ", share_count=" + share_count
				+ ", user_id=" + user_id + ", user_name=" + user_name + "]";
	}
	

}
