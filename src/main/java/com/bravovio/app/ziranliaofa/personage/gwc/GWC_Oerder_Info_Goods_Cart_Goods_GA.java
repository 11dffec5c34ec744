package com.bravovio.app.ziranliaofa.personage.gwc;

import com.bravovio.app.ziranliaofa.personage.GWC_Goods_Attr;

/**
 * 确认订单中商品的一条规格，字段同购物车规格。
 */
public class GWC_Oerder_Info_Goods_Cart_Goods_GA extends GWC_Goods_Attr {
}
