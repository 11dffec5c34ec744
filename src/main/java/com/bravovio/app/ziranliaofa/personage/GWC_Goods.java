/*
 * Data bean for one cart row, filled through setters. Every value, including the price and the buy
 * count, is kept as an unparsed String, so callers convert before doing arithmetic. Only choosed
 * has a default (false); the other fields stay null until set. toString prints the ids, name,
 * price, count, shop, choice state and specs, and GWC_Oerder_Info_Goods_Cart_Goods reuses it.
 */
package com.bravovio.app.ziranliaofa.personage;

import java.util.List;

/**
 * 购物车中的一件商品。choosed 记录该行是否被勾选，默认不选。
 */
public class GWC_Goods {
	private String add_time;
	/**
	 * Quantity as text, e.g. "2"; nothing here checks that it is numeric.
	 */
	private String buy_number;
	private String cart_id;
	private String goods_id;
	private String goods_img;
	private String goods_introduce;
	private String goods_name;
	/**
	 * Not parsed or checked here; it holds whatever text the loader stored.
	 */
	private String goods_price;
	private String goods_sn;
	private String s_id;
	private String s_name;
	private String user_id;
	private boolean choosed = false;
	/**
	 * The caller's list is stored as given; toString prints each entry through
	 * GWC_Goods_Attr.toString.
	 */
	private List<GWC_Goods_Attr> gwc_goods_attr;// 规格

	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getBuy_number() {
		return buy_number;
	}
	public void setBuy_number(String buy_number) {
		this.buy_number = buy_number;
	}
	public String getCart_id() {
		return cart_id;
	}
	public void setCart_id(String cart_id) {
		this.cart_id = cart_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getGoods_img() {
		return goods_img;
	}
	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}
	public String getGoods_introduce() {
		return goods_introduce;
	}
	public void setGoods_introduce(String goods_introduce) {
		this.goods_introduce = goods_introduce;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getGoods_price() {
		return goods_price;
	}
	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	public void setGoods_sn(String goods_sn) {
		this.goods_sn = goods_sn;
	}
	public void setS_id(String s_id) {
		this.s_id = s_id;
	}
	public String getS_name() {
		return s_name;
	}
	public void setS_name(String s_name) {
		this.s_name = s_name;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public boolean isChoosed() {
		return choosed;
	}
	public void setChoosed(boolean choosed) {
		this.choosed = choosed;
	}
	public void setGwc_goods_attr(List<GWC_Goods_Attr> gwc_goods_attr) {
		this.gwc_goods_attr = gwc_goods_attr;
	}
	@Override
	public String toString() {
		// add_time, goods_img, goods_introduce, goods_sn and user_id are left out of this text.
		return "GWC_Goods [cart_id=" + cart_id + ", goods_id=" + goods_id
				+ ", goods_name=" + goods_name + ", goods_price=" + goods_price
				+ ", buy_number=" + buy_number + ", s_id=" + s_id + ", s_name="
				+ s_name + ", choosed=" + choosed + ", gwc_goods_attr="
				+ gwc_goods_attr + "]";
	}
}
