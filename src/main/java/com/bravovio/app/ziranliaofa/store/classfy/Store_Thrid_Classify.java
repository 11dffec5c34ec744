package com.bravovio.app.ziranliaofa.store.classfy;

/**
 * 三级分类：与一级分类同样的 id、名称、图片
 */
public class Store_Thrid_Classify extends Store_Classfy_Info {

}
