/*
 * Data bean filled through setters and read through getters, with no validation or defaults, so
 * every field stays null until it is set.
 */
package com.bravovio.app.ziranliaofa.exchange;

import java.util.List;

/**
 * One supplier (shop) from getSuppliers, with the goods it shows in its thumbnail strip.
 */
public class Suppliers {
	private String s_id;
	private String s_name;
	private String logo;
	/**
	 * The setter stores the caller's list reference itself, so later changes to that list show
	 * through getShop_good.
	 */
	private List<Shop_Good> shop_good;

	public String getS_id() {
		return s_id;
	}

	public void setS_id(String s_id) {
		this.s_id = s_id;
	}

	public String getS_name() {
		return s_name;
	}

	public void setS_name(String s_name) {
		this.s_name = s_name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public List<Shop_Good> getShop_good() {
		return shop_good;
	}

	public void setShop_good(List<Shop_Good> shop_good) {
		this.shop_good = shop_good;
	}
}
