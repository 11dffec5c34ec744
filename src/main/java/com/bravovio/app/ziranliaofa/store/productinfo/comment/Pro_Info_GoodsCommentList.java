/*
 * One product comment as plain fields: text and counts as strings, its images and likers as lists,
 * and a local agree flag that starts false. Nothing here links agree to like_count, so a caller
 * toggling agree updates the count itself.
 */
package com.bravovio.app.ziranliaofa.store.productinfo.comment;

import java.util.List;

/**
 * 商品的一条评论(getGoodComment)，带图片和点赞信息；agree 表示自己是否已点赞
 */
public class Pro_Info_GoodsCommentList {
	private String add_time;//评论时间
	private String content;//评论内容
	private String goods_comment_id;//评论id
	private String goods_id;//商品id
	private String headurl;//评论人头像
	/**
	 * Text, so a change means parsing and storing again, for example "12" becoming "13".
	 */
	private String like_count;//点赞数
	private String name;//评论人名字
	private String points;//评分
	/**
	 * Only the count of replies; the replies themselves are not held here.
	 */
	private String son_comment_count;//二级评论数
	private String user_id;//评论人id
	/**
	 * Both lists stay null until their setters run, so a comment with no images may hold null
	 * rather than an empty list.
	 */
	private List<List_Comment_Img> list_Comment_Imgs;//评论图片
	private List<Pro_Comment_LikeInfo> likeInfos;//点赞的人
	/**
	 * Changed only through setAgree; no other field sets it.
	 */
	private boolean agree = false;//是否已点赞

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
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getHeadurl() {
		return headurl;
	}
	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}
	public String getLike_count() {
		return like_count;
	}
	public void setLike_count(String like_count) {
		this.like_count = like_count;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public String getSon_comment_count() {
		return son_comment_count;
	}
	public void setSon_comment_count(String son_comment_count) {
		this.son_comment_count = son_comment_count;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public List<List_Comment_Img> getList_Comment_Imgs() {
		return list_Comment_Imgs;
	}
	public void setList_Comment_Imgs(List<List_Comment_Img> list_Comment_Imgs) {
		this.list_Comment_Imgs = list_Comment_Imgs;
	}
	public void setLikeInfos(List<Pro_Comment_LikeInfo> likeInfos) {
		this.likeInfos = likeInfos;
	}
	public boolean isAgree() {
		return agree;
	}
	public void setAgree(boolean agree) {
		this.agree = agree;
	}
}
