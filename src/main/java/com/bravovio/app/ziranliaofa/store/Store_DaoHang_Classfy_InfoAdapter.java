/*
 * Shows each Store_daohang_Info_List as a grid cell with its name, price and thumbnail. The
 * adapter keeps the list reference it is given, so its count and items follow that list. getView
 * inflates a cell only when no recycled view comes in and stores the cell's views in a Heard
 * holder as the view tag; otherwise it reuses the holder from the tag.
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

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Store_DaoHang_Classfy_InfoAdapter extends BaseAdapter {
	private Context context;
	private BitmapUtils bitmapUtils;
	private ImageLoader imageLoader;
	private Heard heard;
	private List<Store_daohang_Info_List> list = new ArrayList<Store_daohang_Info_List>();
	public Store_DaoHang_Classfy_InfoAdapter(Context c,
			List<Store_daohang_Info_List> list) {
		context = c;
		this.list = list;
	}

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
		// The position doubles as the item id, since the data has no ids of its own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			heard = new Heard();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.store_dh_classfy_info_item, parent, false);
			heard.sdh_item_left_tv= (TextView) convertView
					.findViewById(R.id.sdh_item_left_tv);//名字
			heard.sdh_item_mony= (TextView) convertView
					.findViewById(R.id.sdh_item_mony);//金钱
			heard.sdh_item_img1= (ImageView) convertView
					.findViewById(R.id.sdh_item_img1);//图片
			convertView.setTag(heard);
		} else {
			heard = (Heard)convertView.getTag();
		}

		// Every call rebinds text and image, so a recycled cell does not keep the previous item's
		// values.
		heard.sdh_item_left_tv.setText(list.get(position).getGoods_name().toString());
		heard.sdh_item_mony.setText(list.get(position).getShop_price().toString());

		final String url=list.get(position).getGoods_thumb().toString();
		
		Log.i("listde daxiao ", list.size()+"");
	
		
		// ImageLoader is a process-wide singleton. displayImage loads the thumbnail address into
		// this cell's image view using the shared options from LoadBitmapByImageOptions.
		imageLoader = ImageLoader.getInstance();
		
		imageLoader.displayImage(url, heard.sdh_item_img1, LoadBitmapByImageOptions.DisplayImageOption());
		
		
		
	
		return convertView;
		
	}
	class Heard
	{
		ImageView sdh_item_img1;
		TextView sdh_item_left_tv,sdh_item_mony;



	}

}
