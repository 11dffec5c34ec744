/*
 * Plain data holder for one product category with an id, a name and a picture address, all
 * strings; subclasses such as Store_DaoHang_Classfy add more fields.
 */
package com.bravovio.app.ziranliaofa.store.classfy;

/**
 * 一个商品分类：id、名称和图片（classifyList、third_classify 的一项）
 */
public class Store_Classfy_Info {
	private String classify_id;
	private String classify_name;
	private String classify_pic;

	public String getClassify_id() {
		return classify_id;
	}

	public void setClassify_id(String classify_id) {
		this.classify_id = classify_id;
	}

	public String getClassify_name() {
		return classify_name;
	}

	public void setClassify_name(String classify_name) {
		this.classify_name = classify_name;
	}

	public String getClassify_pic() {
		return classify_pic;
	}

	public void setClassify_pic(String classify_pic) {
		this.classify_pic = classify_pic;
	}

	@Override
	public String toString() {
		// Uses the runtime class name, so a Store_DaoHang_Classfy with id 5 prints
		// Store_DaoHang_Classfy [classify_id=5, ...]; fields added by a subclass are left out.
		return getClass().getSimpleName() + " [classify_id=" + classify_id
				+ ", classify_name=" + classify_name + ", classify_pic="
				+ classify_pic + "]";
	}
}
