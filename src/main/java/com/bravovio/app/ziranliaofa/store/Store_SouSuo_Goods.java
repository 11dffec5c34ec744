/*
 * Adds a market price and a merchant id to the series goods fields; the merchant id has only a
 * setter.
 */
package com.bravovio.app.ziranliaofa.store;

/**
 * 搜索结果的一个商品（data.goods 的一项）：系列商品的字段，加上市场价和商家 id
 */
public class Store_SouSuo_Goods extends Store_Series_Good {
	private String market_price;
	private String s_id;

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public void setS_id(String s_id) {
		this.s_id = s_id;
	}
}
