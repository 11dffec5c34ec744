/*
 * Holds the address of one image of a life-show post; Comment_IMG reuses it unchanged.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

/**
 * 生活秀的一张图片
 */
public class Ued_IMG {
	private String img_url;

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

}
