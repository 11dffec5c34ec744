package com.bravovio.app.ziranliaofa.bean;

/**
 * 购买页面的收货地址，与地址列表的字段相同
 */
public class StoreBuyAddressBean extends UserAddressListBean {

}
