/*
 * Holds the inviter record that MyInvation_ParentActivity.MyJsonParent builds from the parent_info
 * JSON object. There are nine string fields, each with a getter and a setter, and MyJsonParent
 * sets all nine. toString prints them all.
 */
package com.bravovio.app.ziranliaofa.personage.invation;

public class MyInVataion_ParenttListInfo {
	/**
	 * The self-assignments have no effect, so a new instance has every field null until the
	 * setters run.
	 */
	public MyInVataion_ParenttListInfo() {
		add_time = add_time;
		headurl = headurl;
		yongjin = yongjin;
		name = name;
		vip_score = vip_score;
		vip_rank_id = vip_rank_id;
		share_count = share_count;
		user_id = user_id;
		voipaccount = voipaccount;
		
	}

	/**
	 * The values are copied verbatim from parent_info by getString. Numbers such as vip_rank_id
	 * therefore stay text, and a JSON null arrives as the text that getString returns for it.
	 */
	private String add_time;
	private String headurl;
	private String yongjin;
	private String name;
	private String vip_score;
	private String vip_rank_id;
	private String share_count;
	private String user_id;
	private String voipaccount;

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

	public String getYongjin() {
		return yongjin;
	}

	public void setYongjin(String yongjin) {
		this.yongjin = yongjin;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVip_score() {
		return vip_score;
	}

	public void setVip_score(String vip_score) {
		this.vip_score = vip_score;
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

	public String getVoipaccount() {
		return voipaccount;
	}

	public void setVoipaccount(String voipaccount) {
		this.voipaccount = voipaccount;
	}

	@Override
	public String toString() {
		// Fields are printed in declaration order, each as name=value.
		return "MyInVataion_ParenttListInfo [add_time=" + add_time
				+ ", headurl=" + headurl + ", yongjin=" + yongjin + ", name="
				+ name + ", vip_score=" + vip_score + ", vip_rank_id="
				+ vip_rank_id + ", share_count=" + share_count + ", user_id="
				+ user_id + ", voipaccount=" + voipaccount + "]";
	}
}
