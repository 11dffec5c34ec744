/*
 * Plain data holder for one description entry: a desc_img string and two ints, height and wideth,
 * with getters, setters and a toString that prints all three.
 */
package com.bravovio.app.ziranliaofa.store.productinfo;

public class Pro_Info_Goodsdesc {
	private  String desc_img;
	private  int height;
	private  int wideth;
	public Pro_Info_Goodsdesc() {
	}
	public String getDesc_img() {
		return desc_img;
	}
	public void setDesc_img(String desc_img) {
		this.desc_img = desc_img;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public int getWideth() {
		return wideth;
	}
	public void setWideth(int wideth) {
		this.wideth = wideth;
	}
	@Override
	public String toString() {
		return "Pro_Info_Goodsdesc [desc_img=" + desc_img + ", height="
				+ height + ", wideth=" + wideth + "]";
	}
	
}
