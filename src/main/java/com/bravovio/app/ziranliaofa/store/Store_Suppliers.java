package com.bravovio.app.ziranliaofa.store;

/**
 * 商家：StoreFragment 只留着它的空列表，页面不读任何字段
 */
public class Store_Suppliers {

}
