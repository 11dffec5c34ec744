package com.bravovio.app.ziranliaofa.personage.gwc;

import com.bravovio.app.ziranliaofa.bean.UserAddressListBean;

/**
 * 确认订单中的收货地址，与地址列表的字段相同。
 */
public class GWC_Oerder_Info_User_Address extends UserAddressListBean {
}
