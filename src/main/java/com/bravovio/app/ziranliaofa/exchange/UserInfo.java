/*
 * Holds one user's profile as plain strings plus that user's goods list.
 * RecentContactPerson.MyJson builds these from the getVoipUsers reply through the no-argument
 * constructor and the setters; the full constructor sets every field at once.
 */
package com.bravovio.app.ziranliaofa.exchange;

import java.util.List;

public class UserInfo {
/**
 * key：

user_id//用户id
nick_name//用户名字
heardurl//用户头像
signature//用户签名
tys_rank//用户服务等级
voipAccount//用户voip账号
lists//用户商品列表
 */
	
	private String user_id;
	private String nick_name;
	/**
	 * MyJson fills this from the reply key headurl.
	 */
	private String heardurl;
	private String signature;
	private String tys_rank;
	private String voipAccount;
	/**
	 * MyJson does not set this, so users it builds keep null here until a caller sets it.
	 */
	private String unreadCount;//未读条数
	private List<User_Goods> lists;
	
	public UserInfo() {
	}

	
	public UserInfo(String user_id, String nick_name, String heardurl, String signature, String tys_rank,
			String voipAccount, String unreadCount, List<User_Goods> lists) {
		super();
		this.user_id = user_id;
		this.nick_name = nick_name;
		this.heardurl = heardurl;
		this.signature = signature;
		this.tys_rank = tys_rank;
		this.voipAccount = voipAccount;
		this.unreadCount = unreadCount;
		// The goods list is stored as given, not copied, so the caller and this object share it.
		this.lists = lists;
	}


	public String getUser_id() {
		return user_id;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getHeardurl() {
		return heardurl;
	}

	public String getSignature() {
		return signature;
	}

	public String getTys_rank() {
		return tys_rank;
	}

	public String getVoipAccount() {
		return voipAccount;
	}

	public String getUnreadCount() {
		return unreadCount;
	}

	public List<User_Goods> getLists() {
		return lists;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setHeardurl(String heardurl) {
		this.heardurl = heardurl;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setTys_rank(String tys_rank) {
		this.tys_rank = tys_rank;
	}

	public void setVoipAccount(String voipAccount) {
		this.voipAccount = voipAccount;
	}

	public void setUnreadCount(String unreadCount) {
		this.unreadCount = unreadCount;
	}

	public void setLists(List<User_Goods> lists) {
		this.lists = lists;
	}


	@Override
	public String toString() {
		// Lists every field, with the goods list shown through the list's own toString; null
		// fields print as null.
		return "UserInfo [user_id=" + user_id + ", nick_name=" + nick_name + ", heardurl=" + heardurl + ", signature="
				+ signature + ", tys_rank=" + tys_rank + ", voipAccount=" + voipAccount + ", unreadCount=" + unreadCount
				+ ", lists=" + lists + "]";
	}
}
