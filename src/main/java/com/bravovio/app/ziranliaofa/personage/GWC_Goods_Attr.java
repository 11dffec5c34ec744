/*
 * Data bean holding one spec as id, name and value strings. attr_id can only be set, and toString
 * prints all three, which GWC_Goods relies on when it prints its spec list.
 */
package com.bravovio.app.ziranliaofa.personage;

/**
 * 商品的一条规格（如 颜色：红）。
 */
public class GWC_Goods_Attr {
	private String attr_id;
	private String attr_name;
	private String attr_value;

	public void setAttr_id(String attr_id) {
		this.attr_id = attr_id;
	}
	public String getAttr_name() {
		return attr_name;
	}
	public void setAttr_name(String attr_name) {
		this.attr_name = attr_name;
	}
	public String getAttr_value() {
		return attr_value;
	}
	public void setAttr_value(String attr_value) {
		this.attr_value = attr_value;
	}
	@Override
	public String toString() {
		return "GWC_Goods_Attr [attr_id=" + attr_id + ", attr_name="
				+ attr_name + ", attr_value=" + attr_value + "]";
	}
}
