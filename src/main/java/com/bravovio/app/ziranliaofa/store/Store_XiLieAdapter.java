/*
 * Lists a store's goods series, one row per Store_Series. Each row shows the series name and image
 * and nests a NoScrollGridView of that series' goods, backed by a new Store_Supp_Adapter. Tapping
 * a goods cell opens Store_Product_information_Activity with that goods' id, and tapping the
 * series image opens StoreMoreSupp_InfoActivity with the series id and name. Both listeners are
 * set again on every bind, so a recycled row acts on the position it currently shows.
 */
package com.bravovio.app.ziranliaofa.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.bravovio.app.ziranliaofa.store.productinfo.Store_Product_information_Activity;
import com.myview.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Store_XiLieAdapter extends BaseAdapter{

	private BitmapUtils  bitmapUtils;
	private ImageLoader  imageLoader;
	private Context context;
	private List<Store_Series> list;
	public Store_XiLieAdapter(Context context,List<Store_Series> list) {
		this.context = context;
		this.list=list;
		// The list size is read here, so a null list fails at construction rather than later in
		// getCount.
		Log.i("传过来的list的大小", new StringBuilder ().append(list.size()).toString());
	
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder heard=null;
		if (convertView==null) {
			heard=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.store_xilie_layout_item, null);
			heard.store_xilie_tv_left=(TextView) convertView.findViewById(R.id.store_xilie_tv_left);
         	heard.store_xilie_right_1=(TextView) convertView.findViewById(R.id.store_xilie_right_1);
         	heard.store_xilie_image=(ImageView) convertView.findViewById(R.id.store_xilie_image);
    	    heard.store_xilie_right_direaction=(ImageView) convertView.findViewById(R.id.store_xilie_right_direaction);
    	    heard.store_xilie_gridview=(NoScrollGridView) convertView.findViewById(R.id.store_xilie_gridview);
			convertView.setTag(heard);
		}
		else{
			heard=(ViewHolder) convertView.getTag();
		}
		// 复用的行也要换成当前系列的商品
		Store_Supp_Adapter  store_Supp_Adapter=new Store_Supp_Adapter(context,list.get(position)
				.getSeries_Goods());
		heard.store_xilie_gridview.setAdapter(store_Supp_Adapter);
		heard.store_xilie_tv_left.setText(list.get(position).getGoods_series_name());
		String  url=list.get(position).getGoods_series_img();
		imageLoader=ImageLoader.getInstance();
		imageLoader.displayImage(url, heard.store_xilie_image, LoadBitmapByImageOptions.DisplayImageOption());
		
		// index keeps the row position for the goods-click listener, whose own position parameter
		// is the tapped cell inside the nested grid and shadows the outer one.
		final int index=position;
		heard.store_xilie_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Example: tapping the third cell in row 1 reads
				// list.get(1).getSeries_Goods().get(2), so the series' goods list must still match
				// the one the nested adapter was built from.
				String  goods_id=list.get(index).getSeries_Goods().get(position).getGoods_id();
	          //跳转到产品详情页
				
				Intent  intent=new Intent(context,Store_Product_information_Activity.class );
				intent.putExtra("goods_id", goods_id);
				Log.i("店铺页面产品id", goods_id.toString());
				context.startActivity(intent);
			}
		});
		
		heard.store_xilie_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// This listener uses the final parameter position directly, which equals index for
				// this bind.
				String  goods_series_id=list.get(position).getGoods_series_id();
				String  goods_series_name=list.get(position).getGoods_series_name();
				// The id and name travel in a Bundle under "goods_series_id" and
				// "goods_series_name", the keys the receiving activity has to read.
				Intent intent=new Intent(context, StoreMoreSupp_InfoActivity.class );
				Bundle bundle=new Bundle();
				bundle.putString("goods_series_id", goods_series_id);
				bundle.putString("goods_series_name", goods_series_name);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	/**
	 * 布局容器
	 */
class ViewHolder {
	
		TextView  store_xilie_tv_left;
		TextView  store_xilie_right_1;
		ImageView  store_xilie_image;
		ImageView store_xilie_right_direaction;
		/**
		 * Nested grid for one series' goods; it receives a fresh adapter and click listener on
		 * each bind.
		 */
		NoScrollGridView store_xilie_gridview;
		
		
	}
  
  
}
