/*
 * Holds one shipping address as plain string fields. StoreBuyBean and StoreBuyAddressBean extend
 * it without adding fields, so every address screen shares these getters and setters. Nothing is
 * validated, so tel and the region names are exactly what the caller set.
 */
package com.bravovio.app.ziranliaofa.bean;

/**
 * 收货地址列表的一项，is_default 为 "1" 时是默认地址
 */
public class UserAddressListBean {
	private String address_id;
	private String user_id;
	private String consignee;
	private String tel;
	private String province;
	private String city;
	private String district;
	private String address_details;
	/**
	 * Stored as text, so compare it as a string, not a number or boolean.
	 */
	private String is_default;
	public String getAddress_id() {
		return address_id;
	}
	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getConsignee() {
		return consignee;
	}
	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getAddress_details() {
		return address_details;
	}
	public void setAddress_details(String address_details) {
		this.address_details = address_details;
	}
	public String getIs_default() {
		return is_default;
	}
	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}
	@Override
	public String toString() {
		// The prefix is a literal, so subclasses such as StoreBuyBean also print as
		// UserAddressListBean.
		return "UserAddressListBean [address_id=" + address_id
				+ ", user_id=" + user_id
				+ ", consignee=" + consignee
				+ ", tel=" + tel
				+ ", province=" + province
				+ ", city=" + city
				+ ", district=" + district
				+ ", address_details=" + address_details
				+ ", is_default=" + is_default
				+ "]";
	}
}
