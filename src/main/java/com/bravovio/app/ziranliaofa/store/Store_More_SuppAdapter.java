/*
 * Binds each S_Goods item to a cell with its name, price and thumbnail, and reuses a recycled
 * cell's views through the Heard holder kept in the view tag.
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

/**
 * Grid adapter for S_Goods. It is empty until adddata supplies a list.
 */
public class Store_More_SuppAdapter extends BaseAdapter {
	private Heard heard;
	private List<S_Goods> list = new ArrayList<S_Goods>();
	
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
		// A cell is inflated only when convertView is missing. The holder's three views are looked
		// up once here and afterwards read back from the tag.
		if (convertView == null) {
			heard = new Heard();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.store_more_supp_item, parent, false);
			heard.sms_item_left_tv= (TextView) convertView
					.findViewById(R.id.sms_item_left_tv);
			heard.sms_item_mony= (TextView) convertView
					.findViewById(R.id.sms_item_mony);
			heard.sms_item_img1= (ImageView) convertView
					.findViewById(R.id.sms_item_img1);
			convertView.setTag(heard);
		} else {
			heard = (Heard)convertView.getTag();
		}
		
		// 复用的条目也要重新绑定数据
		final String url;
		Log.i("运行", "url");
		heard.sms_item_left_tv.setText(list.get(position).getGoods_name().toString());
		heard.sms_item_mony.setText(list.get(position).getShop_price().toString());
		// Writes the name and price to the log as well as to the cell.
		Log.i("getGoods_name", list.get(position).getGoods_name().toString());
		Log.i("getShop_price", list.get(position).getShop_price().toString());
		// The launcher icon is set first, so a recycled cell does not keep the picture of the item
		// it showed before. loadBitmap then replaces it with this item's image.
		heard.sms_item_img1.setImageResource(R.drawable.ic_launcher);
		url=list.get(position).getGoods_thumb().toString();
		Log.i("运行", "url");
		LoadBitmapByBitmapUtils.loadBitmap(parent.getContext(),
				heard.sms_item_img1, url);
		
		return convertView;
		
	}
	class Heard
	{
		ImageView sms_item_img1;
		TextView sms_item_left_tv,sms_item_mony;



	}

	/**
	 * Keeps the caller's list object itself and tells the grid to rebuild its cells from it.
	 */
	public void adddata(List<S_Goods> goods) {
		list = goods;
		notifyDataSetChanged();
	}

}
