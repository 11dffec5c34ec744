/*
 * Holds one group from data.article_list: its group_name and its articles, filled by Myjson.
 * Store_AD_InfoAdapter shows the first article as the group's header and the rest as rows beneath
 * it.
 */
package com.bravovio.app.ziranliaofa.store.ad;

import java.util.List;

public class Store_Aritical_List {

	/**
	 * Package-private; Myjson sets a fresh list for each group.
	 */
	List<Store_Ariticle_Info>  ariticle_Infos;
	private String group_name;//  data.article_list.group_name

	public Store_Aritical_List() {
		
	}
	public List<Store_Ariticle_Info> getAriticle_Infos() {
		return ariticle_Infos;
	}
	public void setAriticle_Infos(List<Store_Ariticle_Info> ariticle_Infos) {
		this.ariticle_Infos = ariticle_Infos;
	}
	public String getGroup_name() {
		return group_name;
	}
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	@Override
	public String toString() {
		return "Store_Aritical_List [ariticle_Infos=" + ariticle_Infos
				+ ", group_name=" + group_name + "]";
	}

	
	
	
}
