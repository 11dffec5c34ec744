/*
 * Plain data holder for one withdrawal option: an id, a display name and an icon address, each
 * read and written only through its accessor pair.
 */
package com.bravovio.app.ziranliaofa.personage.yongjin;

/**
 * 一种提现方式（如支付宝、银行卡）：id、名称和图标地址。
 */
public class YongJin_Draw_Way {
	private String way_id;
	private String name;
	private String icon;

	public String getWay_id() {
		return way_id;
	}
	public void setWay_id(String way_id) {
		this.way_id = way_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
}
