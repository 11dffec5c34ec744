/*
 * Adds the original_img address to the series goods fields; only a setter is provided for it.
 */
package com.bravovio.app.ziranliaofa.store;

/**
 * 首页商品格子的一个商品（shopIndex.goods 的一项），比系列商品多一张原图 original_img
 */
public class Store_Goods_Info extends Store_Series_Good {
	private String original_img;

	public void setOriginal_img(String original_img) {
		this.original_img = original_img;
	}
}
