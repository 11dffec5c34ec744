/*
 * Reuses every GWC_Goods field and adds gas; toString wraps the parent's text, so both the cart
 * spec list and gas appear in the output.
 */
package com.bravovio.app.ziranliaofa.personage.gwc;

import com.bravovio.app.ziranliaofa.personage.GWC_Goods;

import java.util.List;

/**
 * 确认订单中的一件商品：与购物车商品字段相同，规格放在 gas 中。
 */
public class GWC_Oerder_Info_Goods_Cart_Goods extends GWC_Goods {
	private List<GWC_Oerder_Info_Goods_Cart_Goods_GA> gas;

	public void setGas(List<GWC_Oerder_Info_Goods_Cart_Goods_GA> gas) {
		this.gas = gas;
	}
	@Override
	public String toString() {
		return "GWC_Oerder_Info_Goods_Cart_Goods [" + super.toString()
				+ ", gas=" + gas + "]";
	}
}
