/*
 * Mutable holder for one order with the same ten fields as AllOrderGoodsBean, but its goods list
 * holds AllOrderGoodsBean objects, so each element is itself a full order record with its own
 * goods list. Fields are set either all at once through the ten-argument constructor or one by one
 * through the setters after the no-argument constructor. No method validates or converts values.
 */
package com.bravovio.app.ziranliaofa.bean;

import java.util.List;

public class AllorderBean {
	

	private String add_time;
	private String order_amount;
	/**
	 * Each element carries its own order fields and a further list of OrderGoodsBean.
	 */
	private List<AllOrderGoodsBean> order_goods;
	private String order_id;
	private String order_status;
	private String pay_status;
	private String s_id;
	private String shipping_status;
	private String status;
	private String suppliers_name;
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getOrder_amount() {
		return order_amount;
	}
	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}
	public List<AllOrderGoodsBean> getOrder_goods() {
		return order_goods;
	}
	public void setOrder_goods(List<AllOrderGoodsBean> order_goods) {
		this.order_goods = order_goods;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getOrder_status() {
		return order_status;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public String getPay_status() {
		return pay_status;
	}
	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}
	public String getS_id() {
		return s_id;
	}
	public void setS_id(String s_id) {
		this.s_id = s_id;
	}
	public String getShipping_status() {
		return shipping_status;
	}
	public void setShipping_status(String shipping_status) {
		this.shipping_status = shipping_status;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getSuppliers_name() {
		return suppliers_name;
	}
	public void setSuppliers_name(String suppliers_name) {
		this.suppliers_name = suppliers_name;
	}
	/**
	 * Arguments follow field declaration order; all ten are stored without checks, and the list is
	 * kept by reference, not copied.
	 */
	public AllorderBean(String add_time, String order_amount,
			List<AllOrderGoodsBean> order_goods, String order_id,
			String order_status, String pay_status, String s_id,
			String shipping_status, String status, String suppliers_name) {
		super();
		this.add_time = add_time;
		this.order_amount = order_amount;
		this.order_goods = order_goods;
		this.order_id = order_id;
		this.order_status = order_status;
		this.pay_status = pay_status;
		this.s_id = s_id;
		this.shipping_status = shipping_status;
		this.status = status;
		this.suppliers_name = suppliers_name;
	}
	@Override
	public String toString() {
		// With standard lists, each goods element prints through AllOrderGoodsBean toString,
		// nesting one bracketed record per element.
		return "AllorderBean [add_time=" + add_time + ", order_amount="
				+ order_amount + ", order_goods=" + order_goods + ", order_id="
				+ order_id + ", order_status=" + order_status + ", pay_status="
				+ pay_status + ", s_id=" + s_id + ", shipping_status="
				+ shipping_status + ", status=" + status + ", suppliers_name="
				+ suppliers_name + "]";
	}
	/**
	 * Leaves every field null until the setters run.
	 */
	public AllorderBean() {
		super();
	}
	
	
}
