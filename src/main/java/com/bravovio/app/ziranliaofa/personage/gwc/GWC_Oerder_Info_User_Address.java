package com.bravovio.app.ziranliaofa.personage.gwc;

/**
 * 确认订单中的收货地址。
 */
public class GWC_Oerder_Info_User_Address {
	private String address_details;
	private String address_id;
	private String city;
	private String consignee;
	private String district;
	private String tel;
	private String province;
	private String user_id;

	public String getAddress_details() {
		return address_details;
	}
	public void setAddress_details(String address_details) {
		this.address_details = address_details;
	}
	public String getAddress_id() {
		return address_id;
	}
	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getConsignee() {
		return consignee;
	}
	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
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
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	@Override
	public String toString() {
		return "GWC_Oerder_Info_User_Address [address_id=" + address_id
				+ ", consignee=" + consignee + ", tel=" + tel + ", province="
				+ province + ", city=" + city + ", district=" + district
				+ ", address_details=" + address_details + "]";
	}
}
