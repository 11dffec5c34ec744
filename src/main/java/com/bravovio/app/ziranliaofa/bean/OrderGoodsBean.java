/*
 * Holds one ordered goods line as plain string fields set one by one, typically from parsed JSON.
 * No field is validated or converted here, so callers parse buy_number and the other numeric
 * values themselves before arithmetic.
 */
package com.bravovio.app.ziranliaofa.bean;

/**
 * 订单里的一件商品（order_goods 的一项），所有值都是服务器给的字符串
 */
public class OrderGoodsBean {
	private String rec_id;
	private String order_id;
	private String goods_id;
	private String goods_name;
	private String goods_img;
	private String goods_attr;
	/**
	 * Kept as a String; parse it before using it as a quantity.
	 */
	private String buy_number;
	private String comment_status;
	public String getRec_id() {
		return rec_id;
	}
	public void setRec_id(String rec_id) {
		this.rec_id = rec_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getGoods_img() {
		return goods_img;
	}
	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}
	public String getGoods_attr() {
		return goods_attr;
	}
	public void setGoods_attr(String goods_attr) {
		this.goods_attr = goods_attr;
	}
	public String getBuy_number() {
		return buy_number;
	}
	public void setBuy_number(String buy_number) {
		this.buy_number = buy_number;
	}
	public String getComment_status() {
		return comment_status;
	}
	public void setComment_status(String comment_status) {
		this.comment_status = comment_status;
	}
	@Override
	public String toString() {
		// Prints every field in declaration order, including order_id; null fields print as
		// "null", which makes it usable in logs.
		return "OrderGoodsBean [rec_id=" + rec_id
				+ ", order_id=" + order_id
				+ ", goods_id=" + goods_id
				+ ", goods_name=" + goods_name
				+ ", goods_img=" + goods_img
				+ ", goods_attr=" + goods_attr
				+ ", buy_number=" + buy_number
				+ ", comment_status=" + comment_status
				+ "]";
	}
}
