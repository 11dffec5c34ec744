/*
 * Grid adapter for Store_Goods_Info cells that show name, price and thumbnail. It takes no
 * constructor arguments and shows nothing until adddata hands it a list. getView either reuses a
 * recycled cell's Heard holder from its tag or inflates a new cell and stores a new holder on it.
 */
package com.bravovio.app.ziranliaofa.store;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melnozo.nettool.LoadBitmapByBitmapUtils;

import com.bravovio.app.ziranliaofa.R;

import java.util.ArrayList;
import java.util.List;

public class Store_Good_Adapter extends BaseAdapter {
	private Heard heard;
	private List<Store_Goods_Info> list = new ArrayList<Store_Goods_Info>();
	
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			heard = new Heard();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.store_gride_good_info, parent, false);
			heard.store_good_gride_tv1= (TextView) convertView.
					findViewById(R.id.store_good_gride_tv1);
			heard.store_good_gride_tv2= (TextView) convertView
					.findViewById(R.id.store_good_gride_tv2);
			heard.store_good_gride_img1= (ImageView) convertView.findViewById(R.id.store_good_gride_img1);
			convertView.setTag(heard);
		} else {
			heard = (Heard)convertView.getTag();
		}
		
	
		//图片路径
	
		Log.i("运行", "url");
		heard.store_good_gride_tv2.setText(list.get(position).getShop_price().toString());
		heard.store_good_gride_tv1.setText(list.get(position).getGoods_name().toString());
		String url=list.get(position).getGoods_thumb().toString();
		if(url==null){
			heard.store_good_gride_img1.setImageResource(R.drawable.ic_launcher);
		}
		Log.i("运行", "url");
	
		// The thumbnail address and the parent's context go to LoadBitmapByBitmapUtils, which sets
		// the image on this cell's view.
		LoadBitmapByBitmapUtils.loadBitmap(parent.getContext(),
				heard.store_good_gride_img1, url);
	
		return convertView;
		
	}
	class Heard
	{
		ImageView store_good_gride_img1;
		TextView store_good_gride_tv1,store_good_gride_tv2;



	}

	/**
	 * Keeps the caller's list object rather than copying it. notifyDataSetChanged then makes the
	 * grid call getCount and getView again for the new items.
	 */
	public void adddata(List<Store_Goods_Info> goods) {
		list = goods;
		notifyDataSetChanged();
	}

}
