/*
 * Holds one logged-in user's profile as plain strings; points and yongjin are also kept as text.
 * YunTongXunLogin reads this object from MyApplication to get the user id, nickname and
 * voipAccount.
 */
package com.bravovio.app.ziranliaofa.personage.loginAndreg;

/**
 * @function 存储用户个人信息的bean
 *
 */
public class User_Login_Info {
	private String user_id; //用户id
	private String nick_name;//用户昵称
	private String headurl; //头像
	private String points; //用户积分
	private String yongjin; //用户佣金
	/**
	 * YunTongXunLogin passes this value both as the init account and as the auth user id.
	 */
	private String voipAccount;//云通讯VoipAccount
	public User_Login_Info() {
		super();
	}
	/**
	 * Fills all six fields as given, without checking any of them for null or empty values.
	 */
	public User_Login_Info(String user_id, String nick_name, String headurl,
			String points, String yongjin, String voipAccount,
			String mlatitude, String mlongitude) {
		super();
		this.user_id = user_id;
		this.nick_name = nick_name;
		this.headurl = headurl;
		this.points = points;
		this.yongjin = yongjin;
		this.voipAccount = voipAccount;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getNick_name() {
		return nick_name;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public String getHeadurl() {
		return headurl;
	}
	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public String getYongjin() {
		return yongjin;
	}
	public void setYongjin(String yongjin) {
		this.yongjin = yongjin;
	}
	public String getVoipAccount() {
		return voipAccount;
	}
	public void setVoipAccount(String voipAccount) {
		this.voipAccount = voipAccount;
	}
	/**
	 * Lists all six fields; any null field prints as "null".
	 */
	@Override
	public String toString() {
		return "User_Login_Info [user_id=" + user_id + ", nick_name="
				+ nick_name + ", headurl=" + headurl + ", points=" + points
				+ ", yongjin=" + yongjin + ", voipAccount=" + voipAccount + "]";
	}
	
	
}
