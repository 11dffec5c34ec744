package com.bravovio.app.ziranliaofa.store;

/**
 * 导航分类下的一个商品（goods_list 的一项）：与系列商品同样的字段，故直接沿用 Store_Series_Good
 */
public class Store_daohang_Info_List extends Store_Series_Good {

}
