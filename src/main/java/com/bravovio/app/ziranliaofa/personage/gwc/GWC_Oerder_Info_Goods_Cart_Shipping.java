/*
 * Data bean with an id and a name that can only be set; toString is the only way to read them
 * back, and it prints both.
 */
package com.bravovio.app.ziranliaofa.personage.gwc;

/**
 * 店铺的配送方式。
 */
public class GWC_Oerder_Info_Goods_Cart_Shipping {
	private String shipping_id;
	private String shipping_name;

	public void setShipping_id(String shipping_id) {
		this.shipping_id = shipping_id;
	}
	public void setShipping_name(String shipping_name) {
		this.shipping_name = shipping_name;
	}
	@Override
	public String toString() {
		return "GWC_Oerder_Info_Goods_Cart_Shipping [shipping_id="
				+ shipping_id + ", shipping_name=" + shipping_name + "]";
	}
}
