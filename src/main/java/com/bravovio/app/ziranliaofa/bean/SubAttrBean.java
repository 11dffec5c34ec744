/*
 * Holds one attribute entry: an id, a number, a price and a value, all as strings with plain
 * getters and setters. It can be built empty or with all four values in one constructor call, and
 * no value is checked or parsed.
 */
package com.bravovio.app.ziranliaofa.bean;

public class SubAttrBean {
	private String a_id;
	private String attr_number;
	private String attr_price;
	private String attr_value;
	public String getA_id() {
		return a_id;
	}
	public void setA_id(String a_id) {
		this.a_id = a_id;
	}
	public String getAttr_number() {
		return attr_number;
	}
	public void setAttr_number(String attr_number) {
		this.attr_number = attr_number;
	}
	public String getAttr_price() {
		return attr_price;
	}
	public void setAttr_price(String attr_price) {
		this.attr_price = attr_price;
	}
	public String getAttr_value() {
		return attr_value;
	}
	public void setAttr_value(String attr_value) {
		this.attr_value = attr_value;
	}
	/**
	 * Arguments map to fields in declaration order and are stored as given.
	 */
	public SubAttrBean(String a_id, String attr_number, String attr_price,
			String attr_value) {
		super();
		this.a_id = a_id;
		this.attr_number = attr_number;
		this.attr_price = attr_price;
		this.attr_value = attr_value;
	}
	@Override
	public String toString() {
		return "SubAttrBean [a_id=" + a_id + ", attr_number=" + attr_number
				+ ", attr_price=" + attr_price + ", attr_value=" + attr_value
				+ "]";
	}
	public SubAttrBean() {
		super();
	}
	
	
}
