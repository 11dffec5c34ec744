/*
 * Mutable holder for one order: nine string fields plus a list of goods, each with a plain getter
 * and setter that do no checks or conversion. Amounts, ids and statuses stay as text, so any
 * arithmetic or comparison is left to callers. Only a no-argument constructor exists, so every
 * field starts null until its setter runs.
 */
package com.bravovio.app.ziranliaofa.bean;

import java.util.List;

public class AllOrderGoodsBean {
	private String add_time;
	private String order_amount;
	/**
	 * Goods in the order; its elements are OrderGoodsBean, while the sibling order classes here
	 * hold AllOrderGoodsBean in their lists.
	 */
	private List<OrderGoodsBean> order_goods;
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
	public String getOrder_amount() {
		return order_amount;
	}
	public List<OrderGoodsBean> getOrder_goods() {
		return order_goods;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getOrder_status() {
		return order_status;
	}
	public String getPay_status() {
		return pay_status;
	}
	public String getS_id() {
		return s_id;
	}
	public String getShipping_status() {
		return shipping_status;
	}
	public String getStatus() {
		return status;
	}
	public String getSuppliers_name() {
		return suppliers_name;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}
	/**
	 * Keeps the caller's list reference itself, so later edits to that list show through
	 * getOrder_goods.
	 */
	public void setOrder_goods(List<OrderGoodsBean> order_goods) {
		this.order_goods = order_goods;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}
	public void setS_id(String s_id) {
		this.s_id = s_id;
	}
	public void setShipping_status(String shipping_status) {
		this.shipping_status = shipping_status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSuppliers_name(String suppliers_name) {
		this.suppliers_name = suppliers_name;
	}
	@Override
	public String toString() {
		// Null fields print as the text null; the goods list prints through its own toString.
		return "AllOrderGoodsBean [add_time=" + add_time + ", order_amount="
				+ order_amount + ", order_goods=" + order_goods + ", order_id="
				+ order_id + ", order_status=" + order_status + ", pay_status="
				+ pay_status + ", s_id=" + s_id + ", shipping_status="
				+ shipping_status + ", status=" + status + ", suppliers_name="
				+ suppliers_name + "]";
	}
	public AllOrderGoodsBean() {
		super();
	}
	
	
}
