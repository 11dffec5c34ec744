/*
 * Plain holder for one goods item within a series, with eight String fields and a getter and
 * setter for each. It neither checks nor converts values, so the price and the order stay as text.
 * toString lists all eight fields, and that is what Store_Series.toString shows for each of its
 * items.
 */
package com.bravovio.app.ziranliaofa.store;

public class Store_Series_Good {
	private String goods_id;
	private String goods_introduce;
	private String goods_name;
	private String goods_series_id;
	private String goods_thumb;
	private String series_goods_id;
	/**
	 * Kept as text, so it can be displayed as it is, but any arithmetic needs it parsed first.
	 */
	private String shop_price;
	private String vieworder;

	public Store_Series_Good() {
		super();
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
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

	public String getGoods_series_id() {
		return goods_series_id;
	}

	public void setGoods_series_id(String goods_series_id) {
		this.goods_series_id = goods_series_id;
	}

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public void setGoods_thumb(String goods_thumb) {
		this.goods_thumb = goods_thumb;
	}

	public String getSeries_goods_id() {
		return series_goods_id;
	}

	public void setSeries_goods_id(String series_goods_id) {
		this.series_goods_id = series_goods_id;
	}

	public String getShop_price() {
		return shop_price;
	}

	public void setShop_price(String shop_price) {
		this.shop_price = shop_price;
	}

	public String getVieworder() {
		return vieworder;
	}

	public void setVieworder(String vieworder) {
		this.vieworder = vieworder;
	}

	@Override
	public String toString() {
		// A null field prints as "null", since string concatenation turns null into that word.
		return "Store_Series_Good [goods_id=" + goods_id
				+ ", goods_introduce=" + goods_introduce + ", goods_name="
				+ goods_name + ", goods_series_id=" + goods_series_id
				+ ", goods_thumb=" + goods_thumb + ", series_goods_id="
				+ series_goods_id + ", shop_price=" + shop_price
				+ ", vieworder=" + vieworder + "]";
	}

}
