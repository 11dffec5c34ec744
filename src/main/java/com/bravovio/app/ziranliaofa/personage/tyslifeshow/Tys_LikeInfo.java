/*
 * Extends Pro_Comment_LikeInfo with a head image address and a name, so the user who liked a post
 * can be shown in the list.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

import com.bravovio.app.ziranliaofa.store.productinfo.comment.Pro_Comment_LikeInfo;

/**
 * 生活秀列表中点赞的用户：点赞对象的 like_user_id，加上头像和名字
 */
public class Tys_LikeInfo extends Pro_Comment_LikeInfo {
	private String headurl;
	private String name;

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
