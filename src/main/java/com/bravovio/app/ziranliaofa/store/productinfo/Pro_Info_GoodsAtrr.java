package com.bravovio.app.ziranliaofa.store.productinfo;

/**
 * 商品参数的一行(getGoodAttr)，与头部属性同样是 attr_id、attr_name、attr_value
 */
public class Pro_Info_GoodsAtrr extends Pro_Info_Head_Attr {

}
