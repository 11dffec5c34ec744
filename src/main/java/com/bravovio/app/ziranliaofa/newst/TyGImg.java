package com.bravovio.app.ziranliaofa.newst;

/**
 * One picture of a product-show post.
 */
public class TyGImg {
	private String img_url;

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
}
