/*
 * Adds only a toString override that prints goods_name, read through GoodsInfo's getter.
 */
package com.bravovio.app.ziranliaofa.exchange;

/**
 * Name of one goods entry an experience user has tried.
 */
public class User_Goods extends GoodsInfo {

	@Override
	public String toString() {
		return "User_Goods [" + "goods_name=" + getGoods_name() + "]";
	}
}
