/*
 * Holds one VIP option parsed from the server reply. Every field keeps the raw JSON string, so
 * price and month_length are not numbers here.
 */
package com.bravovio.app.ziranliaofa.personage.vip;

public class Vip_Type {
	public Vip_Type() {
		super();
	}
	private String about;
	private String month_length;
	private String price;
	private String vip_name;
	private String vip_rank_id;
	public String getAbout() {
		return about;
	}
	public void setAbout(String about) {
		this.about = about;
	}
	public String getMonth_length() {
		return month_length;
	}
	public void setMonth_length(String month_length) {
		this.month_length = month_length;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getVip_name() {
		return vip_name;
	}
	public void setVip_name(String vip_name) {
		this.vip_name = vip_name;
	}
	public String getVip_rank_id() {
		return vip_rank_id;
	}
	public void setVip_rank_id(String vip_rank_id) {
		this.vip_rank_id = vip_rank_id;
	}
	/**
	 * Formats all five fields on one bracketed line, e.g. "Vip_Type [about=..., price=..., ...]".
	 */
	@Override
	public String toString() {
		return "Vip_Type [about=" + about + ", month_length=" + month_length
				+ ", price=" + price + ", vip_name=" + vip_name
				+ ", vip_rank_id=" + vip_rank_id + "]";
	}
	
	
}
