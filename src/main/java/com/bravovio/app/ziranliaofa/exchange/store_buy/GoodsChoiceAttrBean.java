/*
 * Holds one choosable attribute group of a goods item: an id, a display name and its list of
 * SubAttrBean options. StoreBuyInfoJson fills it through the no-argument constructor and the
 * setters, and Store_GrideViewAdapter shows one button for each entry of sub_attr.
 */
package com.bravovio.app.ziranliaofa.exchange.store_buy;

import com.bravovio.app.ziranliaofa.bean.SubAttrBean;

import java.util.List;

public class GoodsChoiceAttrBean {
 private String attr_id;		//属性分类Id
 private String attr_name;  //属性分类名称
 private List<SubAttrBean> sub_attr;//子属性细节

 public GoodsChoiceAttrBean() {
	super();
}

public GoodsChoiceAttrBean(String attr_id, String attr_name,
		List<SubAttrBean> sub_attr) {
	super();
	this.attr_id = attr_id;
	this.attr_name = attr_name;
	this.sub_attr = sub_attr;
}

public String getAttr_id() {
	return attr_id;
}

public void setAttr_id(String attr_id) {
	this.attr_id = attr_id;
}

public String getAttr_name() {
	return attr_name;
}

public void setAttr_name(String attr_name) {
	this.attr_name = attr_name;
}

public List<SubAttrBean> getSub_attr() {
	return sub_attr;
}

public void setSub_attr(List<SubAttrBean> sub_attr) {
	this.sub_attr = sub_attr;
}

/**
 * Prints sub_attr through the list's own toString, so each SubAttrBean appears as its toString
 * renders it.
 */
@Override
public String toString() {
	return "GoodsChoiceAttrBean [attr_id=" + attr_id + ", attr_name="
			+ attr_name + ", sub_attr=" + sub_attr + "]";
}
 
 
}
