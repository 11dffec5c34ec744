package com.bravovio.app.ziranliaofa.store;

/**
 * 商家更多商品格子的一个商品：字段与 Store_Series_Goods 相同
 */
public class S_Goods extends Store_Series_Goods {

}
