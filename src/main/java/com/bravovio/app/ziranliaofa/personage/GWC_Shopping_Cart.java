/*
 * Data bean grouping one shop's cart rows; s_id and the goods list can only be set, and toString
 * prints the list through each GWC_Goods toString.
 */
package com.bravovio.app.ziranliaofa.personage;

import java.util.List;

/**
 * 一个店铺的购物车：店铺id、店铺名和其中的商品。
 */
public class GWC_Shopping_Cart {
	private String s_id;
	private String s_name;
	private List<GWC_Goods> gwc_Goods;

	public void setS_id(String s_id) {
		this.s_id = s_id;
	}
	public String getS_name() {
		return s_name;
	}
	public void setS_name(String s_name) {
		this.s_name = s_name;
	}
	public void setGwc_Goods(List<GWC_Goods> gwc_Goods) {
		this.gwc_Goods = gwc_Goods;
	}
	@Override
	public String toString() {
		return "GWC_Shopping_Cart [s_id=" + s_id + ", s_name=" + s_name
				+ ", gwc_Goods=" + gwc_Goods + "]";
	}
}
