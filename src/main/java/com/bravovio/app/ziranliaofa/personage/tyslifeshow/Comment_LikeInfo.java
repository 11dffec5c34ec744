/*
 * Pairs a like record's id with the life show it belongs to and the liking user's id and name.
 * Life_Show_Detail keeps a list of these. The no-argument constructor leaves every field null for
 * later setters, and the four-argument one fills all four fields at once.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

/**
 * 点赞相关的用户信息
 * 
 */
public class Comment_LikeInfo {
	private String life_show_id;
	private String life_show_like_id;
	private String name;
	private String user_id;
	
	public Comment_LikeInfo() {}
	
	/**
	 * The order is show id, like id, name, user id. All four are Strings, so swapping two
	 * arguments still compiles and silently stores the values in the wrong fields.
	 */
	public Comment_LikeInfo(String life_show_id, String life_show_like_id,
			String name, String user_id) {
		this.life_show_id = life_show_id;
		this.life_show_like_id = life_show_like_id;
		this.name = name;
		this.user_id = user_id;
	}
	public String getLife_show_id() {
		return life_show_id;
	}
	public String getLife_show_like_id() {
		return life_show_like_id;
	}
	public String getName() {
		return name;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setLife_show_id(String life_show_id) {
		this.life_show_id = life_show_id;
	}
	public void setLife_show_like_id(String life_show_like_id) {
		this.life_show_like_id = life_show_like_id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	@Override
	public String toString() {
		return "Comment_LikeInfo [life_show_id="
				+ life_show_id + ", life_show_like_id=" + life_show_like_id
				+ ", name=" + name + ", user_id=" + user_id + "]";
	}
	
	

}
