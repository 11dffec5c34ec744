/*
 * Data bean for one support contact, filled through setters. All fields are strings that stay null
 * until set, and voipaccount has a setter but no getter, so nothing in this class reads it back.
 */
package com.bravovio.app.ziranliaofa.personage.feedback;

/**
 * 一位客服：昵称、签名、头像、用户id 和云通讯账号。
 */
public class Customer_Services {
	private String headurl;
	private String nick_name;
	private String signature;
	private String user_id;
	private String voipaccount;

	public String getHeadurl() {
		return headurl;
	}
	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}
	public String getNick_name() {
		return nick_name;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setVoipaccount(String voipaccount) {
		this.voipaccount = voipaccount;
	}
}
