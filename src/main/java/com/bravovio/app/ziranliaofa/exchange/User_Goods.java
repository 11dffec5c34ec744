package com.bravovio.app.ziranliaofa.exchange;

/**
 * Name of one goods entry an experience user has tried.
 */
public class User_Goods {
	private String goods_name;

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	@Override
	public String toString() {
		return "User_Goods [" + "goods_name=" + goods_name + "]";
	}
}
