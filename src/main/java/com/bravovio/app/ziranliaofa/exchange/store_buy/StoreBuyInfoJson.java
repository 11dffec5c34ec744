/*
 * Parses one goods JSON object into plain string fields, a list of image URLs, a list of
 * GoodsChoiceAttrBean groups and a single joined address string, and does all of this in the
 * constructor; the getters then hand those values out unchanged. Parsing runs top to bottom inside
 * one try block. The first missing key or wrong type raises a JSONException, which is logged and
 * ends parsing, leaving every later field at its default. Callers therefore need to check for null
 * results rather than expect an exception.
 */
package com.bravovio.app.ziranliaofa.exchange.store_buy;

import android.util.Log;

import com.bravovio.app.ziranliaofa.bean.StoreBuyAddressBean;
import com.bravovio.app.ziranliaofa.bean.StoreBuyBean;
import com.bravovio.app.ziranliaofa.bean.SubAttrBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreBuyInfoJson {
  private JSONObject jsoninfo;			//商品总信息
  private String goods_name;			//商品名称
  private String goods_introduce;  //商品介绍
  private String shop_price;		//商于福价格
  private String detailedaddressString1; //收货地址
  private String user_id;			//用户id
  private String imgURL;			//图片网址
  private JSONArray jsonArray;
  private JSONArray jsonaddressArray;
  private JSONArray jsonArrayGoodsChoiceAttr;
  /**
   * Raw list of image URL strings, kept in the order of the img_url array. It is created at
   * declaration, so getJsonList returns an empty or partly filled list, never null, when parsing
   * stops early.
   */
  private List imageViewList=new ArrayList();
  /**
   * Stays null if parsing fails before the attribute section is reached.
   */
  private ArrayList<GoodsChoiceAttrBean> goods_choice_attr;
  private StoreBuyAddressBean storeBuyAddressBean;
  private String goods_sn;			//商品编号
  private String goods_id;			//商品id
  private List<StoreBuyBean> user_address;
  private String market_price;	//市场价格
  private String sale_count;		//总销量
  
  public String getGoods_sn() {
	return goods_sn;
}

public String getGoods_id() {
	return goods_id;
}

  public JSONObject getJsoninfo() {
	return jsoninfo;
}

public String getGoods_name() {
	return goods_name;
}

public String getGoods_introduce() {
	return goods_introduce;
}

public String getShop_price() {
	return shop_price;
}

public List getJsonList(){
	  return imageViewList;
  };
  
  public String getDetailedaddressString(){
	  return detailedaddressString1;
  };
  
  public String getUser_id(){
	  return user_id;
  }

public StoreBuyInfoJson(JSONObject goodsInfo) {
	  
	  Log.i("运行","DFSE1");
	  this.jsoninfo=goodsInfo;
	  Log.i("jsoninfo","2222");
	  try {
		  // Each getString throws when its key is absent, so the order of these reads matters: a
		  // missing "market_price", for example, also leaves goods_sn, sale_count, the images, the
		  // attributes and the address unset.
		  goods_name=jsoninfo.getString("goods_name");
		  goods_id=jsoninfo.getString("goods_id");
		  goods_introduce=jsoninfo.getString("goods_introduce");
		  shop_price=jsoninfo.getString("shop_price");
		  market_price=jsoninfo.getString("market_price");
		  goods_sn=jsoninfo.getString("goods_sn");
		  sale_count=jsoninfo.getString("sale_count");
		  jsonArray=  jsoninfo.getJSONArray("img_url");
	    // Each element is an object with its own "img_url" key, and the imgURL field ends up
	    // holding the last URL read.
	    for(int imgi=0;imgi<jsonArray.length();imgi++){
	    	JSONObject JSONObjectImgURL=jsonArray.getJSONObject(imgi);
	    	imgURL=JSONObjectImgURL.getString("img_url");
	    	Log.i("jsoninfo","imgURL-----------"+imgURL.toString()+"12312");
	    	imageViewList.add(imgURL);
	    }
	    
	    // 配花边 
	    jsonArrayGoodsChoiceAttr=goodsInfo.getJSONArray("goods_choice_attr");
	    goods_choice_attr=new ArrayList<GoodsChoiceAttrBean>();
	    // A group is added only after all of its sub-attributes parse. A failure inside one group
	    // drops that group and every group after it, while groups already added are kept.
	    for(int attrIndex=0;attrIndex<jsonArrayGoodsChoiceAttr.length();attrIndex++){
	    	JSONObject GoodsChoiceAttrjson=jsonArrayGoodsChoiceAttr.getJSONObject(attrIndex);
	    	GoodsChoiceAttrBean gca=new GoodsChoiceAttrBean();
	    	gca.setAttr_id(GoodsChoiceAttrjson.getString("attr_id"));
	    	gca.setAttr_name(GoodsChoiceAttrjson.getString("attr_name"));
	    	JSONArray subattrjsonArray=GoodsChoiceAttrjson.getJSONArray("sub_attr");
	    	List<SubAttrBean> subattrlist=new ArrayList<SubAttrBean>();
	    	// Every sub-attribute value, attr_price and attr_number included, is stored as a
	    	// string with no numeric check.
	    	for(int subattrIndex=0;subattrIndex<subattrjsonArray.length();subattrIndex++){
	    		JSONObject subattrjson=subattrjsonArray.getJSONObject(subattrIndex);
	    		SubAttrBean subAttrBean=new SubAttrBean();
	    		subAttrBean.setA_id(subattrjson.getString("a_id"));
	    		subAttrBean.setAttr_number(subattrjson.getString("attr_number"));
	    		subAttrBean.setAttr_price(subattrjson.getString("attr_price"));
	    		subAttrBean.setAttr_value(subattrjson.getString("attr_value"));
	    		Log.i("subAttrBean","subAttrBean---------"+subAttrBean);
	    		subattrlist.add(subAttrBean);
	    	}
	    	if(subattrlist!=null){
	    		gca.setSub_attr(subattrlist);
	    		goods_choice_attr.add(gca);
		    	Log.i("goods_choice_attr","goods_choice_attrm"+goods_choice_attr.toString());
	    	}
	    	Log.i("jsoninfo","gca-------"+gca.getSub_attr().toString());
	    }
	    // 配花边 结束
	    
	    //添加用户地址信息
	    jsonaddressArray=  jsoninfo.getJSONArray("user_address");
	    // Only the first address is read. An empty "user_address" array throws here and leaves
	    // detailedaddressString1 and user_id null. The parts are joined as province + city +
	    // district + address_details with no separator.
	    JSONObject JSONOAddress=jsonaddressArray.getJSONObject(0);
	    detailedaddressString1=JSONOAddress.getString("province")+JSONOAddress.getString("city")+JSONOAddress.getString("district")+JSONOAddress.getString("address_details");
	    user_id=JSONOAddress.getString("user_id");
	    
	} catch (JSONException e) {
		
		// The exception is swallowed here, so the object is still constructed, with only the
		// fields that were set before the failure.
		Log.i("JSONException", e.getMessage()+"jjj");
	}
	
	  
}

public List<StoreBuyBean> getUser_address() {
	return user_address;
}

public List<GoodsChoiceAttrBean> getGoods_choice_attr() {
	return goods_choice_attr;
}

public String getMarket_price() {
	return market_price;
}

public String getSale_count() {
	return sale_count;
}

}
