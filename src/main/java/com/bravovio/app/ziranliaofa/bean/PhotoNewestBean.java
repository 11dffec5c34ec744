/*
 * Holds one uploaded image's id, upload time, description and image address as unconverted
 * strings.
 */
package com.bravovio.app.ziranliaofa.bean;

/**
 * 最新上传的一张图片：上传时间、描述和图片地址
 */
public class PhotoNewestBean {
	private String user_img_id;
	private String add_time;
	private String desc;
	private String img_url;
	public void setUser_img_id(String user_img_id) {
		this.user_img_id = user_img_id;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
}
