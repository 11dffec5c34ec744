/*
 * Holds one series record as plain strings: when it was added, an alive flag, an about text, its
 * id, image and name. Each field stays null until its setter runs, and each getter returns what
 * was set, unchanged.
 */
package com.bravovio.app.ziranliaofa.store;

public class Series_ListInfo {
	private String add_time;//时间更新
	private String is_alive;
	private String series_about;//更多
	private String series_id;
	private String series_img;//图片
	private String series_name;//品牌名称
	public  Series_ListInfo(){
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getIs_alive() {
		return is_alive;
	}
	public void setIs_alive(String is_alive) {
		this.is_alive = is_alive;
	}
	public String getSeries_about() {
		return series_about;
	}
	public void setSeries_about(String series_about) {
		this.series_about = series_about;
	}
	public String getSeries_id() {
		return series_id;
	}
	public void setSeries_id(String series_id) {
		this.series_id = series_id;
	}
	public String getSeries_img() {
		return series_img;
	}
	public void setSeries_img(String series_img) {
		this.series_img = series_img;
	}
	public String getSeries_name() {
		return series_name;
	}
	public void setSeries_name(String series_name) {
		this.series_name = series_name;
	}
	/**
	 * Prints every field in declaration order, with an unset field shown as the word null, for use
	 * in logs.
	 */
	@Override
	public String toString() {
		return "Series_ListInfo [add_time=" + add_time + ", is_alive="
				+ is_alive + ", series_about=" + series_about + ", series_id="
				+ series_id + ", series_img=" + series_img + ", series_name="
				+ series_name + "]";
	}
	
	
}
