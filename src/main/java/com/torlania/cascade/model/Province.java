/*
 * A region row of five strings; City and County extend it unchanged, so all three levels share one
 * shape. toString prints every field, including parent_id, region_type and agency_id, which have
 * setters but no getters.
 */
package com.torlania.cascade.model;

/**
 * 省（tb_city 里 region_type 为 1 的一行）
 */
public class Province {
	private String region_id;
	private String parent_id;
	private String region_name;
	private String region_type;
	private String agency_id;
	public String getRegion_id() {
		return region_id;
	}
	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	public String getRegion_name() {
		return region_name;
	}
	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}
	public void setRegion_type(String region_type) {
		this.region_type = region_type;
	}
	public void setAgency_id(String agency_id) {
		this.agency_id = agency_id;
	}
	@Override
	public String toString() {
		return "Province [region_id=" + region_id + ", parent_id=" + parent_id
				+ ", region_name=" + region_name + ", region_type=" + region_type
				+ ", agency_id=" + agency_id + "]";
	}
}
