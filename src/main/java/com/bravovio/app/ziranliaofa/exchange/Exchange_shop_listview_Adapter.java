/*
 * Shows a list of shops, each with its name, a distance line, its logo and a strip of thumbnails
 * for the shop's goods. getView inflates or reuses a row through the Heard holder, then clears and
 * rebuilds the thumbnail strip in groupView from the shop's goods. A thumbnail click opens
 * Store_Product_information_Activity with that goods id. A click on the shop header shows a toast
 * and opens StoreMoreSupp_InfoActivity with the shop id and name. Thumbnails load through
 * ImageLoader, the logo through LoadBitmapByBitmapUtils.
 */
package com.bravovio.app.ziranliaofa.exchange;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melnozo.nettool.LoadBitmapByBitmapUtils;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.bravovio.app.ziranliaofa.store.StoreMoreSupp_InfoActivity;
import com.bravovio.app.ziranliaofa.store.productinfo.Store_Product_information_Activity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Exchange_shop_listview_Adapter extends BaseAdapter {
	/**
	 * Read directly by getCount and getView, so it must be non-null, and each shop's goods list
	 * must be non-null too.
	 */
	public List<Suppliers> list;
	public Context context;
	public  List<Shop_Good> lists;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	public Exchange_shop_listview_Adapter(Context context,List<Suppliers> list){
		this.context=context;
		this.list=list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null; rows are bound straight from list instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Heard heard;
		if(convertView==null){
			heard=new Heard();
			// Inflated against the parent with attachToRoot false, so the row gets layout params
			// from the list without being attached here.
			convertView=LayoutInflater.from(context).inflate(R.layout.header_shop_listview_info, parent, false);
			heard.head_shop_listview_middle_info_1=(TextView) convertView.findViewById(R.id.head_shop_listview_middle_info_1);
			heard.head_shop_listview_middle_info_2=(TextView) convertView.findViewById(R.id.head_shop_listview_middle_info_2);
			heard.head_shop_listview_middle_info_4=(TextView) convertView.findViewById(R.id.head_shop_listview_middle_info_4);
			heard.head_shop_listview_relativelayout_first_page_img=(ImageView) convertView.findViewById(R.id.head_shop_listview_relativelayout_first_page_img);
			heard.head_shop_listview_relativelayout_first_page_assess=(ImageView) convertView.findViewById(R.id.head_shop_listview_relativelayout_first_page_assess);
			heard.head_shop_listview_relativelayout_first_page=(LinearLayout) convertView.findViewById(R.id.head_shop_listview_relativelayout_first_page);
			heard.groupView=(LinearLayout) convertView.findViewById(R.id.middle_layout);
			convertView.setTag(heard); 
		}else{
			heard=(Heard) convertView.getTag();
		}
		//第二部分动态配置（推荐商品）
		heard.groupView.removeAllViews();
		// The strip is emptied first because a recycled row still holds the previous shop's
		// thumbnails. One ImageView per goods item is then added, so a shop with three goods gets
		// three images.
		for (int i = 0; i < list.get(position).getShop_good().size(); i++) {
			final ImageView childImg=new ImageView(context);
			final LinearLayout lLayout = new LinearLayout(context);
			lLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams lLayoutlayoutParams=new android.widget.LinearLayout.LayoutParams(350,300);	
			lLayout.setLayoutParams(lLayoutlayoutParams);
			childImg.setPadding(2, 4, 2, 2);
			// These sizes are raw pixels, 350 by 300, with padding of 2, 4, 2 and 2.
			childImg.setLayoutParams(new ViewGroup.LayoutParams(350, 300));
			String s_id=list.get(position).getShop_good().get(i).getS_id();
			String url=list.get(position).getShop_good().get(i).getGoods_thumb();
			// Each thumbnail's listener captures its own final goods id, so every image opens its
			// own product.
			final String goods_id=list.get(position).getShop_good().get(i).getGoods_id();
			Log.i("运行", "url");
			imageLoader=ImageLoader.getInstance();
			
			imageLoader.displayImage(url, childImg, LoadBitmapByImageOptions.DisplayImageOption());
			childImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,Store_Product_information_Activity.class);
					intent.putExtra("goods_id", goods_id);
					Log.i("店铺下面id" , goods_id);
					context.startActivity(intent);
				}
			});
			heard.groupView.addView(childImg);
		}
	
			// The distance line shows the same fixed text on every row.
			heard.head_shop_listview_middle_info_2.setText("距离：未知");
	
		heard.head_shop_listview_relativelayout_first_page.setOnClickListener(new View.OnClickListener() {
			String s_id;
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "你点击店铺名字", Toast.LENGTH_SHORT).show();
				// The shop id and name are read from list at click time and sent as s_id and
				// goods_series_name.
				s_id = list.get(position).getS_id();
				Intent intent=new Intent(context,StoreMoreSupp_InfoActivity.class);
				intent.putExtra("s_id", s_id);
				intent.putExtra("goods_series_name", list.get(position).getS_name());
				context.startActivity(intent);
			}
		});
		heard.head_shop_listview_middle_info_1.setText(list.get(position).getS_name());
		
		// Only a non-null logo URL is loaded, and it goes through LoadBitmapByBitmapUtils rather
		// than ImageLoader.
		if(list.get(position).getLogo()!=null){
			String urlstring=list.get(position).getLogo();
			Log.i("urlstring", "urlstring-----------"+urlstring);
			Log.i("urlstring", "urlstring-----------"+urlstring);
			LoadBitmapByBitmapUtils.loadBitmap(context, heard.head_shop_listview_relativelayout_first_page_img, urlstring);
		}
		return convertView;
	}
	
	/**
	 * Row view cache kept in the tag; groupView is the container the thumbnails are added to.
	 */
	class Heard{
		TextView head_shop_listview_middle_info_1;
		TextView head_shop_listview_middle_info_2;
		TextView head_shop_listview_middle_info_3;
		TextView head_shop_listview_middle_info_4;
		ImageView head_shop_listview_relativelayout_first_page_img;
		ImageView head_shop_listview_relativelayout_first_page_assess;
		LinearLayout head_shop_listview_relativelayout_first_page;
		View head_shop_listview_relativelayout_first_page_view_two_page;
		ImageView head_shop_listview_relativelayout_two_page_image1;
		ImageView head_shop_listview_relativelayout_two_page_image2;
		ImageView head_shop_listview_relativelayout_two_page_image3;
		LinearLayout groupView;
		
	}

}
