package com.bravovio.app.ziranliaofa.exchange;

import com.bravovio.app.ziranliaofa.personage.GWC_Goods_Attr;

/**
 * One attribute of a goods entry, shown as "name:value".
 */
public class Attrs extends GWC_Goods_Attr {
}
