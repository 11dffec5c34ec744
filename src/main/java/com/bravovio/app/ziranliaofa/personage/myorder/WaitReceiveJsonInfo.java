/*
 * Holds per-instance JSON holders for orders awaiting receipt, plus a new WaitReceiveOrderBean,
 * AllOrderGoodsBean and two empty lists created with each instance; all are private and the class
 * has no methods, so no other class reads them.
 */
package com.bravovio.app.ziranliaofa.personage.myorder;

import com.bravovio.app.ziranliaofa.bean.AllOrderGoodsBean;
import com.bravovio.app.ziranliaofa.bean.WaitReceiveOrderBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类的作用：
 * 待收货的json
 */
public class WaitReceiveJsonInfo {
	private JSONArray jsonArray;
	private JSONObject jsonObject;
	private JSONArray jsonArrayGoods;
	private WaitReceiveOrderBean waitReceiveOrderBean = new WaitReceiveOrderBean();
	private AllOrderGoodsBean allOrderGoodsBean = new AllOrderGoodsBean();
	private List<AllOrderGoodsBean> goodsList = new ArrayList<AllOrderGoodsBean>();
	private List<WaitReceiveOrderBean> listss = new ArrayList<WaitReceiveOrderBean>();

}
