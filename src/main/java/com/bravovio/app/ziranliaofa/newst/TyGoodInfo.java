/*
 * Data bean adding the shown goods' ids and a picture list to the inherited post fields. goods_id
 * and goods_show_id can only be set, and tygimg keeps the caller's list reference, so edits to
 * that list show through getTygimg.
 */
package com.bravovio.app.ziranliaofa.newst;

import com.bravovio.app.ziranliaofa.personage.tyslifeshow.Ued_ListInfo;

import java.util.List;

/**
 * One product-show post of an experience user: the fields of a life-show post, plus the goods
 * it shows and its pictures.
 */
public class TyGoodInfo extends Ued_ListInfo {
	private String goods_id;
	private String goods_show_id;
	private List<TyGImg> tygimg;

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_show_id(String goods_show_id) {
		this.goods_show_id = goods_show_id;
	}

	public List<TyGImg> getTygimg() {
		return tygimg;
	}

	public void setTygimg(List<TyGImg> tygimg) {
		this.tygimg = tygimg;
	}
}
