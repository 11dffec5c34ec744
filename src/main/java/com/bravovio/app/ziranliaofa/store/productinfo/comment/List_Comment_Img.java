package com.bravovio.app.ziranliaofa.store.productinfo.comment;

/**
 * 评论的一张图片
 */
public class List_Comment_Img {
	private String img_url;//图片地址
	private String img_width;//宽
	private String img_height;//高

	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setImg_width(String img_width) {
		this.img_width = img_width;
	}
	public void setImg_height(String img_height) {
		this.img_height = img_height;
	}
}
