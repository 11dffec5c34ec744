/*
 * A second-level category: the inherited Store_Classfy_Info fields plus its third-level list,
 * which is null until set.
 */
package com.bravovio.app.ziranliaofa.store.classfy;

import java.util.List;

/**
 * 二级分类：id、名称，以及它下面的三级分类
 */
public class Store_Second_Classify extends Store_Classfy_Info {
	private List<Store_Thrid_Classify> thrid_Classifies;

	public List<Store_Thrid_Classify> getThrid_Classifies() {
		return thrid_Classifies;
	}

	public void setThrid_Classifies(List<Store_Thrid_Classify> thrid_Classifies) {
		this.thrid_Classifies = thrid_Classifies;
	}
}
