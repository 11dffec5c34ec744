/*
 * Holds one album entry, filled through setters. Every field stays the String the caller gave,
 * including the image count, so callers parse it before doing arithmetic. The cover is "" when
 * there is none.
 */
package com.bravovio.app.ziranliaofa.bean;

/**
 * 相册列表的一项：标题、描述、图片数和封面（没有封面时为 ""）
 */
public class ListPhotoBean {
	private String album_id;
	private String user_id;
	private String title;
	private String desc;
	private String img_count;
	private String cover_img;
	public String getAlbum_id() {
		return album_id;
	}
	public void setAlbum_id(String album_id) {
		this.album_id = album_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getImg_count() {
		return img_count;
	}
	public void setImg_count(String img_count) {
		this.img_count = img_count;
	}
	public String getCover_img() {
		return cover_img;
	}
	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}
}
