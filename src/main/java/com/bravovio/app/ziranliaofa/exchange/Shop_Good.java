/*
 * Pure data bean with no logic: GoodsInfo supplies the goods fields, and s_id is only set and read
 * through its accessor pair.
 */
package com.bravovio.app.ziranliaofa.exchange;

/**
 * One goods entry of a supplier: the goods fields it uses (id, name, thumbnail URL) and the
 * supplier's s_id.
 */
public class Shop_Good extends GoodsInfo {
	private String s_id;

	public String getS_id() {
		return s_id;
	}

	public void setS_id(String s_id) {
		this.s_id = s_id;
	}
}
