package com.bravovio.app.ziranliaofa.bean;

/**
 * 购买页面 user_address 的一项：用户的一个收货地址，与地址列表的字段相同
 */
public class StoreBuyBean extends UserAddressListBean {

}
