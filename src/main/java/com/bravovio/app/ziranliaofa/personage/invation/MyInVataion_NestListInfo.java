/*
 * Holds one invited member's row for MyInvataion_SonAdapter: time, head URL, money, name, points,
 * VIP rank, share count and user id, all as strings. Values go in through the setters and come out
 * through the getters. toString prints every field for logging.
 */
package com.bravovio.app.ziranliaofa.personage.invation;

public class MyInVataion_NestListInfo {
	/**
	 * Each line assigns a field to itself, which changes nothing, so every field stays null until
	 * its setter is called.
	 */
	public MyInVataion_NestListInfo(){
		add_time=add_time;
		headurl=headurl;
		mymoney=mymoney;
		name=name;
		points=points;
		vip_rank_id=vip_rank_id;
		share_count=share_count;
		user_id=user_id;
	}

	/**
	 * vip_rank_id and headurl must be set to non-null values before MyInvataion_SonAdapter binds
	 * the row, because it calls equals on both.
	 */
	private String add_time;
	private String headurl;
	private String mymoney;
	private String name;
	private String points;
	private String vip_rank_id;
	private String share_count;
	private String user_id;

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getHeadurl() {
		return headurl;
	}

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}

	public String getMymoney() {
		return mymoney;
	}

	public void setMymoney(String mymoney) {
		this.mymoney = mymoney;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getVip_rank_id() {
		return vip_rank_id;
	}

	public void setVip_rank_id(String vip_rank_id) {
		this.vip_rank_id = vip_rank_id;
	}

	public String getShare_count() {
		return share_count;
	}

	public void setShare_count(String share_count) {
		this.share_count = share_count;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	@Override
	public String toString() {
		// The printed label differs from the class name; each field is printed as name=value in
		// declaration order.
		return "MyInVataion_ListInfo [add_time=" + add_time + ", headurl="
				+ headurl + ", mymoney=" + mymoney + ", name=" + name
				+ ", points=" + points + ", vip_rank_id=" + vip_rank_id
				+ ", share_count=" + share_count + ", user_id=" + user_id + "]";
	}


}
