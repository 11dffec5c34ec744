/*
 * Data holder for one like_user_id string, with a getter, a setter and a toString that prints it;
 * the constructor leaves it null.
 */
package com.bravovio.app.ziranliaofa.store.productinfo.comment;

/**
 * 点赞对象
 */
public class Pro_Comment_LikeInfo {
	private String  like_user_id;

	public Pro_Comment_LikeInfo() {
	}

	public String getLike_user_id() {
		return like_user_id;
	}

	public void setLike_user_id(String like_user_id) {
		this.like_user_id = like_user_id;
	}

	@Override
	public String toString() {
		return "Pro_Comment_LikeInfo [like_user_id=" + like_user_id + "]";
	}
	

}
