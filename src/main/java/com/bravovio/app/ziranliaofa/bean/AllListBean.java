/*
 * Declares eight private string fields and no methods, so only the implicit no-argument
 * constructor exists.
 */
package com.bravovio.app.ziranliaofa.bean;

public class AllListBean {
	private String tv_shop_name;
	private String tv_good_name;
	private String tv_good_color;
	private String tv_good_price;
	private String tv_order_processing;
	private String tv_shop_order_date;
	private String tv_shop_order_Processing;
	private String tv_shop;

}
