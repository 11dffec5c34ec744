/*
 * Extends the category holder with a navigation icon address; id, name and picture come from
 * Store_Classfy_Info.
 */
package com.bravovio.app.ziranliaofa.store;

import com.bravovio.app.ziranliaofa.store.classfy.Store_Classfy_Info;

/**
 * 首页导航栏的一个一级分类：分类的 id、名称，加上导航图标 classify_icon
 */
public class Store_DaoHang_Classfy extends Store_Classfy_Info {
	private String classify_icon;

	public String getClassify_icon() {
		return classify_icon;
	}

	public void setClassify_icon(String classify_icon) {
		this.classify_icon = classify_icon;
	}
}
