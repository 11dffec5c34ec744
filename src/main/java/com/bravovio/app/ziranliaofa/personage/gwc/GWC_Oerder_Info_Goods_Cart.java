/*
 * Data holder for one store's part of an order: the store id and name, a shipping id, the goods
 * bought from that store and its shipping entries. Every field is a plain getter/setter pair with
 * no checks. After construction each field is still null until its setter is called. toString
 * prints all fields, lists included, for logging.
 */
package com.bravovio.app.ziranliaofa.personage.gwc;

import java.util.List;

/**
 * 订单中的一项，单价购物车的商品列表
 */
public class GWC_Oerder_Info_Goods_Cart {
	private String s_id; //店铺的
	private String s_name;//店铺的
	private String shipping_id;
	
	/**
	 * Rows for GWC_Myorder_listAdapter, which needs this list to be non-null.
	 */
	private List<GWC_Oerder_Info_Goods_Cart_Goods> cart_Goods;//商品列表
	private List<GWC_Oerder_Info_Goods_Cart_Shipping> cart_Shippings ;
	
	public GWC_Oerder_Info_Goods_Cart() {
		super();
		this.s_id = s_id;
		this.s_name = s_name;
		this.shipping_id = shipping_id;
		this.cart_Goods = cart_Goods;
		this.cart_Shippings = cart_Shippings;
	}
	public String getS_id() {
		return s_id; 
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

	public String getShipping_id() {
		return shipping_id;
	}

	public void setShipping_id(String shipping_id) {
		this.shipping_id = shipping_id;
	}

	
	public List<GWC_Oerder_Info_Goods_Cart_Goods> getCart_Goods() {
		return cart_Goods;
	}
	public void setCart_Goods(List<GWC_Oerder_Info_Goods_Cart_Goods> cart_Goods) {
		this.cart_Goods = cart_Goods;
	}
	public List<GWC_Oerder_Info_Goods_Cart_Shipping> getCart_Shippings() {
		return cart_Shippings;
	}
	public void setCart_Shippings(
			List<GWC_Oerder_Info_Goods_Cart_Shipping> cart_Shippings) {
		this.cart_Shippings = cart_Shippings;
	}
	@Override
	public String toString() {
		// Embeds each list's own toString, so output grows with the number of goods and shipping
		// entries.
		return "GWC_Oerder_Info_Goods_Cart [s_id=" + s_id + ", s_name="
				+ s_name + ", shipping_id=" + shipping_id + ", cart_Goods="
				+ cart_Goods + ", cart_Shippings=" + cart_Shippings + "]";
	}

}
