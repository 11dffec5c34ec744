/*
 * Adds a group field to the article fields; it is written only through setGroup.
 */
package com.bravovio.app.ziranliaofa.store.ad;

/**
 * 系列文章列表里的一篇文章（article_info 的一项），比栏目文章多一个所属分组 group
 */
public class Store_Ariticle_Info extends ReDianAritical {
	private String group;

	public void setGroup(String group) {
		this.group = group;
	}
}
