package com.bravovio.app.ziranliaofa.store.productinfo;

import com.bravovio.app.ziranliaofa.personage.GWC_Goods_Attr;

/**
 * 商品属性：名称与值，如 品牌:xx
 */
public class Pro_Info_Head_Attr extends GWC_Goods_Attr {
}
