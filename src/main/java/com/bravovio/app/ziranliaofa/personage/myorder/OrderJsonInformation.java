/*
 * Parses an order-list JSON response into AllOrderGoodsBean objects, each carrying its
 * OrderGoodsBean items, entirely inside the constructor; getlistviewdata then returns the result.
 * The response needs status "200" and the orders under data.order.list, each with an order_goods
 * array. A JSONException, such as one from a missing key, is logged and stops parsing, keeping
 * only the orders completed before it.
 */
package com.bravovio.app.ziranliaofa.personage.myorder;

import android.util.Log;

import com.bravovio.app.ziranliaofa.bean.AllOrderGoodsBean;
import com.bravovio.app.ziranliaofa.bean.OrderGoodsBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderJsonInformation {
	private JSONArray jsonArray;
	private JSONObject jsonObject;
	private List<OrderGoodsBean> ordergoodslist = new ArrayList<OrderGoodsBean>();
	private ArrayList<AllOrderGoodsBean> allordersList = new ArrayList<AllOrderGoodsBean>();

	public OrderJsonInformation(String myallorderJson) {
		try {
			jsonObject = new JSONObject(myallorderJson);
			// get returns the stored object, so equals matches only the string "200"; a numeric
			// 200 is parsed as an Integer and leaves the list empty.
			if (jsonObject.get("status").equals("200")) {
				//第二層
				JSONObject indexJson = jsonObject.getJSONObject("data").getJSONObject("order");
				jsonArray=indexJson.getJSONArray("list");
				for (int i = 0; i < jsonArray.length(); i++) {
					//最外層列表
					Log.i("运行", "你好2222");
					AllOrderGoodsBean allOrderGoodsBean = new AllOrderGoodsBean();
					JSONObject subobject=jsonArray.getJSONObject(i);
					// getString throws on a missing key, so every field read here is required for
					// the order to be kept.
					allOrderGoodsBean.setAdd_time(subobject.getString("add_time"));
					Log.i("时间数据", subobject.getString("add_time"));
					allOrderGoodsBean.setOrder_amount(subobject.getString("order_amount"));
					allOrderGoodsBean.setOrder_id(subobject.getString("order_id"));
					allOrderGoodsBean.setOrder_status(subobject.getString("order_status"));
					allOrderGoodsBean.setPay_status(subobject.getString("pay_status"));
					allOrderGoodsBean.setS_id(subobject.getString("s_id"));
					allOrderGoodsBean.setShipping_status(subobject.getString("shipping_status"));
					allOrderGoodsBean.setStatus(subobject.getString("status"));
					allOrderGoodsBean.setSuppliers_name(subobject.getString("suppliers_name"));
					//jsonArray 套 jsonArrayGoods
					JSONArray jsonArrayGoods=subobject.getJSONArray("order_goods");
					// A new list for each order keeps each order's goods apart; reusing one list
					// would give all orders the same growing goods list.
					ordergoodslist = new ArrayList<OrderGoodsBean>();
					for (int j = 0; j < jsonArrayGoods.length(); j++) {
						OrderGoodsBean orderGoodsBean =new OrderGoodsBean();
						JSONObject Goodsobject=jsonArrayGoods.getJSONObject(j);
						Log.i("allorderBean", "Goodsobject"+Goodsobject.toString());
						orderGoodsBean.setBuy_number(Goodsobject.getString("buy_number"));
						orderGoodsBean.setComment_status(Goodsobject.getString("comment_status"));
						orderGoodsBean.setGoods_attr(Goodsobject.getString("goods_attr"));
						orderGoodsBean.setGoods_id(Goodsobject.getString("goods_id"));
						orderGoodsBean.setGoods_img(Goodsobject.getString("goods_img"));
						orderGoodsBean.setGoods_name(Goodsobject.getString("goods_name"));
						orderGoodsBean.setOrder_id(Goodsobject.getString("order_id"));
						orderGoodsBean.setRec_id(Goodsobject.getString("rec_id"));
						ordergoodslist.add(orderGoodsBean);
					}
					allOrderGoodsBean.setOrder_goods(ordergoodslist);
					// An order is added only after all its goods parse, so a failure never leaves
					// a half-filled order in the result.
					allordersList.add(allOrderGoodsBean);
				}
			}
		}catch (JSONException e) {
			Log.i("JSONException",e.getMessage()+"我的订单");
		}
	}

	/**
	 * Returns the internal list, not a copy; it is empty if the status check failed or the first
	 * order broke.
	 */
	public ArrayList<AllOrderGoodsBean> getlistviewdata(){
		return allordersList;
	}

}
