/*
 * Holds one static cart-entry list that any class can share.
 */
package com.bravovio.app.ziranliaofa.personage.gwc;

import com.bravovio.app.ziranliaofa.personage.GWC_Shopping_Cart;

import java.util.List;

public class GWCShoppingCanst {
	public static List<GWC_Shopping_Cart> list;
}
