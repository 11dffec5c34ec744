/*
 * Backs the grid of goods inside one series row. Each cell shows the goods name, the shop price
 * with a "¥" prefix, and a thumbnail loaded through the shared Universal Image Loader instance
 * with options from LoadBitmapByImageOptions. Cells are recycled through a ViewHolder kept in the
 * view tag, and Store_XiLieAdapter creates one of these adapters each time it binds a row.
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

import java.util.List;

public class Store_Supp_Adapter extends BaseAdapter {

	private Context context;
	private List<Store_Series_Good>  list;
	private BitmapUtils  bitmapUtils;
	private ImageLoader  imageLoader;
	public Store_Supp_Adapter(Context context,
			List<Store_Series_Good> list) {
		
		this.context = context;
		this.list=list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Here the item id is the position itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder heard=null;
		if (convertView==null) {
			heard=new ViewHolder();
			convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.store_gride_supp_info, parent,false);
			heard.store_supp_gride_tv1=(TextView) convertView.findViewById(R.id.store_supp_gride_tv1);
			heard.store_supp_gride_tv2=(TextView) convertView.findViewById(R.id.store_supp_gride_tv2);
			heard.store_supp_gride_img1=(ImageView) convertView.findViewById(R.id.store_supp_gride_img1);
			convertView.setTag(heard);
		}
		else{
			heard=(ViewHolder) convertView.getTag();
		}
		heard.store_supp_gride_tv1.setText(list.get(position).getGoods_name());
		// Example: a shop price of "58.00" shows as "¥58.00"; a null price shows as "¥null" under
		// Java string concatenation.
		heard.store_supp_gride_tv2.setText("¥"+list.get(position).getShop_price());
		Log.i("运行", list.get(position).getGoods_name());
		String  url=list.get(position).getGoods_thumb();
		// getInstance returns the process-wide singleton, which must be initialised before
		// displayImage is called; displaying into a recycled ImageView replaces its earlier
		// request.
		imageLoader=ImageLoader.getInstance();
		imageLoader.displayImage(url,heard.store_supp_gride_img1, LoadBitmapByImageOptions.DisplayImageOption());
		return convertView;
	}

	class ViewHolder{
		
		TextView  store_supp_gride_tv1;
		TextView  store_supp_gride_tv2;
		ImageView  store_supp_gride_img1;
		
	}
}
