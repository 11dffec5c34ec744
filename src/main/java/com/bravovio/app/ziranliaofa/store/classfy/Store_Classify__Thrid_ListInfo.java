package com.bravovio.app.ziranliaofa.store.classfy;

import com.bravovio.app.ziranliaofa.store.Store_daohang_Info_List;

/**
 * 三级分类下的一个商品：与导航分类的商品同样的字段
 */
public class Store_Classify__Thrid_ListInfo extends Store_daohang_Info_List {

}
