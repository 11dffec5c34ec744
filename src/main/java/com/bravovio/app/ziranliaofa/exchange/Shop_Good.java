package com.bravovio.app.ziranliaofa.exchange;

/**
 * One goods entry of a supplier: id, name and thumbnail URL.
 */
public class Shop_Good {
	private String s_id;
	private String goods_id;
	private String goods_name;
	private String goods_thumb;

	public String getS_id() {
		return s_id;
	}

	public void setS_id(String s_id) {
		this.s_id = s_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public void setGoods_thumb(String goods_thumb) {
		this.goods_thumb = goods_thumb;
	}
}
