/*
 * ListView adapter that fills one row per Pro_Info_Ty_ListInfo with nick name, rank, a star
 * picture chosen from the score, the score_nums count in parentheses, and a head image. New rows
 * are inflated and their views kept in a Heard tag, and recycled rows take those views back from
 * the tag. getView first points the prdouct_left_listview_custom_graded_img field at the current
 * row's star view, then switchstart paints that field, so switchstart only works right after
 * getView has set it.
 */
package com.bravovio.app.ziranliaofa.store.productinfo;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melnozo.nettool.LoadBitmapByBitmapUtils;

import com.bravovio.app.ziranliaofa.R;

import java.util.List;

/**
 * 用户使用产品listiew 左部的数据 买家评论；
 */
public class Product_information_left_listview_Adapter extends BaseAdapter {
	public Context context;
	public List<Pro_Info_Ty_ListInfo>  list;
	/**
	 * Last score shown, truncated to int and overwritten on every getView call.
	 */
	private int score;
	/**
	 * Shared across rows: holds the star view of the row currently being bound, which switchstart
	 * reads.
	 */
	ImageView  prdouct_left_listview_custom_graded_img ;
	public Product_information_left_listview_Adapter(Context context,List<Pro_Info_Ty_ListInfo> list) {
		this.context =  context;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Heard heard =  null;
		if(convertView==null){
			heard = new Heard();
			// Inflated with a null root, so the layout attributes on the row's XML root are not
			// applied as layout params.
			convertView = LayoutInflater.from(context).inflate(R.layout.product_information_left_custom_listview_info, null);
			heard. prdouct_left_listview_custom_name = (TextView) convertView.findViewById(R.id.prdouct_left_listview_custom_name);
			heard. prdouct_left_listview_custom_leve= (TextView) convertView.findViewById(R.id.prdouct_left_listview_custom_leve);
			heard.prdouct_left_listview_custom_img = (ImageView) convertView.findViewById(R.id.prdouct_left_listview_custom_img);
			prdouct_left_listview_custom_graded_img = (ImageView) convertView.findViewById(R.id.prdouct_left_listview_custom_graded_img);
			heard.prdouct_left_listview_custom_graded_img = prdouct_left_listview_custom_graded_img;
			heard.tys_Tv= (TextView) convertView.findViewById(R.id.tys_Tv);
			convertView.setTag(heard);
		}else{
			heard =(Heard)convertView.getTag();
			prdouct_left_listview_custom_graded_img = heard.prdouct_left_listview_custom_graded_img;
		}
		Pro_Info_Ty_ListInfo pro_Info_Ty_ListInfo = list.get(position);
		heard. prdouct_left_listview_custom_name.setText(pro_Info_Ty_ListInfo.getNick_name());
		heard. prdouct_left_listview_custom_leve.setText(pro_Info_Ty_ListInfo.getTys_rank());
		// The score becomes text and then a float truncated toward zero, e.g. 7.9 gives 7, which
		// switchstart maps to start_7.
		String s = String.valueOf(pro_Info_Ty_ListInfo.getScore());
		if(s!=null){
			Log.i("getScore", "info.getScore()--------"+s);
			score = (int)Float.parseFloat(s);
			//判断星级
			switchstart(score);
		}
		// Shows the count wrapped in parentheses, e.g. 12 as (12).
		heard. tys_Tv.setText("("+pro_Info_Ty_ListInfo.getScore_nums()+")");
		//Bitmap-----------------------------------------------------------
		final String url =	list.get(position).getHeadurl();
		// An empty head URL falls back to the logo drawable instead of a network load.
		if(!url.equals("")){
			Log.i("运行", "url");
			LoadBitmapByBitmapUtils.loadBitmap(parent.getContext(), heard. prdouct_left_listview_custom_img, url);
		}else{
			heard.prdouct_left_listview_custom_img.setImageResource(R.drawable.logo);
			
		}
		return convertView;
	}
	/**
	 * Sets the star background for 0 to 10; any other value leaves the view's current background,
	 * which on a recycled row is the star of whatever row it showed before.
	 */
	public void  switchstart(int score){
		switch(score){
		case 0:
			prdouct_left_listview_custom_graded_img.setBackgroundResource(R.drawable.start_0);
			break;
		case 1:
			prdouct_left_listview_custom_graded_img.setBackgroundResource(R.drawable.start_1);
			break;
		case 2:
			prdouct_left_listview_custom_graded_img.setBackgroundResource(R.drawable.start_2);
			break;
		case 3:
			prdouct_left_listview_custom_graded_img.setBackgroundResource(R.drawable.start_3);
			break;
		case 4:
			prdouct_left_listview_custom_graded_img.setBackgroundResource(R.drawable.start_4);
			break;
		case 5:
			prdouct_left_listview_custom_graded_img.setBackgroundResource(R.drawable.start_5);
			break;
		case 6:
			prdouct_left_listview_custom_graded_img.setBackgroundResource(R.drawable.start_6);
			break;
		case 7:
			prdouct_left_listview_custom_graded_img.setBackgroundResource(R.drawable.start_7);
			break;
		case 8: 
			prdouct_left_listview_custom_graded_img.setBackgroundResource(R.drawable.start_8);
			break;
		case 9:
			prdouct_left_listview_custom_graded_img.setBackgroundResource(R.drawable.start_9);
			break;
		case 10:
			prdouct_left_listview_custom_graded_img.setBackgroundResource(R.drawable.start_10);
			break;
		}
	}
	//控件类
	class Heard {
		//头像
		ImageView prdouct_left_listview_custom_img;
		//用户名
		TextView prdouct_left_listview_custom_name;
		//用户等级
		TextView prdouct_left_listview_custom_leve;
		//评分人数
		TextView tys_Tv;
		//星级
		ImageView prdouct_left_listview_custom_graded_img;

	}
}
