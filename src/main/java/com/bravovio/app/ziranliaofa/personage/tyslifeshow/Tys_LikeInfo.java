package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

/**
 * 生活秀列表中点赞的用户
 */
public class Tys_LikeInfo {
	private String headurl;
	private String like_user_id;
	private String name;

	public String getHeadurl() {
		return headurl;
	}

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}

	public String getLike_user_id() {
		return like_user_id;
	}

	public void setLike_user_id(String like_user_id) {
		this.like_user_id = like_user_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
