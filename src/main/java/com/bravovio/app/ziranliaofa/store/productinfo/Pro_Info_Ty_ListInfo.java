/*
 * One tester row from the goods detail list: user id, avatar, names, rank and score, each a string
 * set through its setter and null until then.
 */
package com.bravovio.app.ziranliaofa.store.productinfo;

/**
 * 体验师信息：商品详情体验师列表(getTys)的一项
 */
public class Pro_Info_Ty_ListInfo {
	private String user_id;//用户id
	private String headurl;//头像
	private String nick_name;//昵称
	private String user_name;//用户名
	private String tys_rank_id;//等级id
	/**
	 * Text as received, with no range or format check; arithmetic on it needs parsing first, as
	 * with score_nums.
	 */
	private String score;//评分
	private String score_nums;//评分人数
	private String tys_rank;//等级

	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getHeadurl() {
		return headurl;
	}
	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}
	public String getNick_name() {
		return nick_name;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setTys_rank_id(String tys_rank_id) {
		this.tys_rank_id = tys_rank_id;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getScore_nums() {
		return score_nums;
	}
	public void setScore_nums(String score_nums) {
		this.score_nums = score_nums;
	}
	public String getTys_rank() {
		return tys_rank;
	}
	public void setTys_rank(String tys_rank) {
		this.tys_rank = tys_rank;
	}
}
