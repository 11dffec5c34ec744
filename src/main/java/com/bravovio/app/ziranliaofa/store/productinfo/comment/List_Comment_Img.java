/*
 * A comment image: the Ued_IMG fields plus width and height, stored as the strings given, with no
 * parsing.
 */
package com.bravovio.app.ziranliaofa.store.productinfo.comment;

import com.bravovio.app.ziranliaofa.personage.tyslifeshow.Ued_IMG;

/**
 * 评论的一张图片：图片地址，加上宽、高
 */
public class List_Comment_Img extends Ued_IMG {
	private String img_width;//宽
	private String img_height;//高

	public void setImg_width(String img_width) {
		this.img_width = img_width;
	}
	public void setImg_height(String img_height) {
		this.img_height = img_height;
	}
}
