/*
 * Groups per-instance holders for unpaid-order JSON; an empty NonPaymentOrderBean list is created
 * with each instance and handed out by getListss.
 */
package com.bravovio.app.ziranliaofa.personage.myorder;

import com.bravovio.app.ziranliaofa.bean.AllOrderGoodsBean;
import com.bravovio.app.ziranliaofa.bean.NonPaymentOrderBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类的作用：
 * 未付款页面的JSON数据
 */
public class NonPaymentJsonInfo {
	private String nopaymentinfo;
	private JSONObject jsonObject;
	private JSONArray jsonArray;
	private JSONArray jsonArrayGoods;
	private NonPaymentOrderBean nonPaymentOrderBean = new NonPaymentOrderBean();
	private AllOrderGoodsBean allOrderGoodsBean = new AllOrderGoodsBean();
	private List<AllOrderGoodsBean> goodsList = new ArrayList<AllOrderGoodsBean>();
	private List<NonPaymentOrderBean> listss=new ArrayList<NonPaymentOrderBean>();

	/**
	 * Returns the list object itself, not a copy, so entries a caller adds are seen by every later
	 * caller of this instance.
	 */
	public List<NonPaymentOrderBean> getListss(){
		return listss;
	}

}
