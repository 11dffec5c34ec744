/*
 * Holds one goods series: its id, image and name as strings, plus the Store_Series_Good items in
 * it. The getter and setter pass the list object itself, so a caller who edits the returned list
 * changes this series. toString prints every field, including each item through that item's own
 * toString.
 */
package com.bravovio.app.ziranliaofa.store;

import java.util.List;

public class Store_Series {
private String goods_series_id;
private String goods_series_img;
private String goods_series_name;
List<Store_Series_Good> series_Goods;

public Store_Series() {
	super();
}

public String getGoods_series_id() {
	return goods_series_id;
}
public void setGoods_series_id(String goods_series_id) {
	this.goods_series_id = goods_series_id;
}
public String getGoods_series_img() {
	return goods_series_img;
}
public void setGoods_series_img(String goods_series_img) {
	this.goods_series_img = goods_series_img;
}
public String getGoods_series_name() {
	return goods_series_name;
}
public void setGoods_series_name(String goods_series_name) {
	this.goods_series_name = goods_series_name;
}




public List<Store_Series_Good> getSeries_Goods() {
	return series_Goods;
}

public void setSeries_Goods(List<Store_Series_Good> series_Goods) {
	this.series_Goods = series_Goods;
}

@Override
public String toString() {
	return "Store_Series [goods_series_id=" + goods_series_id
			+ ", goods_series_img=" + goods_series_img
			+ ", goods_series_name=" + goods_series_name + ", series_Goods="
			+ series_Goods + "]";
}


}
