/*
 * Lists third-level category goods through the navigation goods adapter, so each cell builds
 * exactly as it does there.
 */
package com.bravovio.app.ziranliaofa.store.classfy;

import android.content.Context;

import com.bravovio.app.ziranliaofa.store.Store_DaoHang_Classfy_InfoAdapter;
import com.bravovio.app.ziranliaofa.store.Store_daohang_Info_List;

import java.util.List;

/**
 * 三级分类的商品格子：每格的名称、价格、图片与导航分类的商品格子相同，故沿用其 getView
 */
public class Store_Classfy_ThirdAdapter extends Store_DaoHang_Classfy_InfoAdapter {

	/**
	 * The unchecked double cast holds because every item extends Store_daohang_Info_List; no copy
	 * of the list is made.
	 */
	@SuppressWarnings("unchecked")
	public Store_Classfy_ThirdAdapter(Context c,
			List<Store_Classify__Thrid_ListInfo> list) {
		// 父类只读取列表，每一项都是 Store_daohang_Info_List
		super(c, (List<Store_daohang_Info_List>) (List<?>) list);
	}
}
