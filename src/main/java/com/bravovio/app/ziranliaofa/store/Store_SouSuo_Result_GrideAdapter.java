/*
 * Fills each search-result grid cell with one goods item's name, market price, shop price and
 * thumbnail. The adapter reads straight from the list reference passed to its constructor. Cells
 * are recycled through a ViewHolder stored as the view's tag, so findViewById runs only when a new
 * cell is inflated.
 */
package com.bravovio.app.ziranliaofa.store;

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

public class Store_SouSuo_Result_GrideAdapter extends BaseAdapter {
	private Context context;
	List<Store_SouSuo_Goods>  list;
	public Store_SouSuo_Result_GrideAdapter (Context context,List<Store_SouSuo_Goods>  list) {
		this.context = context;
		this.list=list;
	}
	public int getCount() {
		return list.size();
	}
	
	@Override
	public Object getItem(int position) {
		
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		
		// Every row reports id 0, so rows cannot be told apart by id.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder heard=null;
		if (convertView==null) {
			heard=new ViewHolder();
			// Passing the parent with attachToRoot false gives the cell layout params from the
			// grid without adding it to the grid here; the grid attaches it itself.
			convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.store_sousuo_result_info_item, parent,false);
			heard.store_sousuo_result_gride_tv1=(TextView) convertView.findViewById(R.id.store_sousuo_result_gride_tv1);
			heard.store_sousuo_result_gride_tv2=(TextView) convertView.findViewById(R.id.store_sousuo_result_gride_tv2);
			heard.store_sousuo_result_gride_tv3=(TextView) convertView.findViewById(R.id.store_sousuo_result_gride_tv3);
			heard.store_sousuo_result_gride_img1=(ImageView) convertView.findViewById(R.id.store_sousuo_result_gride_img1);
			convertView.setTag(heard);
		}
		else{
			heard=(ViewHolder) convertView.getTag();
		}
		Log.i("运行", "url");
		// Each getter result is dereferenced with toString, so every item needs a non-null name,
		// market price, shop price and thumbnail.
		heard.store_sousuo_result_gride_tv1.setText(list.get(position).getGoods_name().toString());
		heard.store_sousuo_result_gride_tv2.setText(list.get(position).getMarket_price().toString());
		heard.store_sousuo_result_gride_tv3.setText(list.get(position).getShop_price().toString());
		String   url=list.get(position).getGoods_thumb().toString();
		if (url==null) {
			heard.store_sousuo_result_gride_img1.setImageResource(R.drawable.ic_launcher);
		}
		else {
			Log.i("运行", "url");
			// The image is loaded into the possibly recycled ImageView using the grid's context
			// rather than the stored context field.
			LoadBitmapByBitmapUtils.loadBitmap(parent.getContext(), heard.store_sousuo_result_gride_img1, url);
		}
		
		return convertView;
	}

	/**
	 * Caches the three text views and the image view of one cell, so a recycled cell skips the
	 * lookups.
	 */
	class ViewHolder{
		
		TextView store_sousuo_result_gride_tv1;
		TextView store_sousuo_result_gride_tv2;
		TextView store_sousuo_result_gride_tv3;
		ImageView store_sousuo_result_gride_img1;
		
	}
}
