/*
 * Holds one article category read from the article_cat array; its name labels a bottom tab and its
 * id is posted when that tab is tapped.
 */
package com.bravovio.app.ziranliaofa.store.ad;

public class Article_CatInfo {

	
	/**
	 * Sent as the subscribe_cat_id form field when this category's tab is tapped.
	 */
	private String subscribe_cat_id;
	private String subscribe_cat_name;

	public Article_CatInfo() {
		
	}

	public String getSubscribe_cat_id() {
		return subscribe_cat_id;
	}

	public void setSubscribe_cat_id(String subscribe_cat_id) {
		this.subscribe_cat_id = subscribe_cat_id;
	}

	public String getSubscribe_cat_name() {
		return subscribe_cat_name;
	}

	public void setSubscribe_cat_name(String subscribe_cat_name) {
		this.subscribe_cat_name = subscribe_cat_name;
	}

	@Override
	public String toString() {
		return "Article_CatInfo [subscribe_cat_id=" + subscribe_cat_id
				+ ", subscribe_cat_name=" + subscribe_cat_name
				+ "]";
	}
	
	
	
	
	
}
