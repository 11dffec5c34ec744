/*
 * Holds one goods entry as plain text fields: id, name, thumbnail address, rating, rating count,
 * price and sales count, plus a list of Attrs. Numbers such as price and score are kept as
 * strings, so a caller must parse them before doing any arithmetic. A new instance starts with
 * every field null and gets its values only through the setters.
 */
package com.bravovio.app.ziranliaofa.exchange;

import java.util.List;

public class GoodsInfo {
	private  String goods_id;
	private  String goods_name;
	private  String goods_thumb;
	private  String score;//商品评分
	private  String score_nums;//评分人数
	private  String shop_price;// 商品价格
	private  String sale_count;//销售数量
	/**
	 * The getter hands back the same list object that was set, so a caller that edits it edits
	 * this entry's list.
	 */
	private  List<Attrs>  liAttrs;
	
	public GoodsInfo() {
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.goods_thumb = goods_thumb;
		this.score = score;
		this.score_nums = score_nums;
		this.shop_price = shop_price;
		this.sale_count = sale_count;
		this.liAttrs = liAttrs;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public void setGoods_thumb(String goods_thumb) {
		this.goods_thumb = goods_thumb;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getScore_nums() {
		return score_nums;
	}

	public void setScore_nums(String score_nums) {
		this.score_nums = score_nums;
	}

	public String getShop_price() {
		return shop_price;
	}

	public void setShop_price(String shop_price) {
		this.shop_price = shop_price;
	}

	public String getSale_count() {
		return sale_count;
	}

	public void setSale_count(String sale_count) {
		this.sale_count = sale_count;
	}

	public List<Attrs> getLiAttrs() {
		return liAttrs;
	}

	public void setLiAttrs(List<Attrs> liAttrs) {
		this.liAttrs = liAttrs;
	}
	

}
