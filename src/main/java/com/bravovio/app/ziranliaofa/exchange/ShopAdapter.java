/*
 * Binds a list of Suppliers to rows of the shop list. getView inflates a row once, keeps its
 * looked-up views in a Heard stored as the view's tag, then on every bind fills in the supplier
 * name, a fixed distance text, the logo and a strip of goods thumbnails. Each thumbnail opens the
 * product information screen with that goods' id. Row count comes straight from the list passed
 * in, which must not be null.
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

import cn.melnozo.nettool.LoadBitmapByBitmapUtils;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.store.productinfo.Store_Product_information_Activity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShopAdapter extends BaseAdapter {
	public Context context;
	public List<Suppliers> list;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	public List<Shop_Good> lists;
	
     /**
      * The adapter keeps the caller's list object, not a copy, so later edits to it show up when
      * the list view next asks for rows.
      */
     public ShopAdapter(Context context,List<Suppliers> list){
    	 this.context = context;
    	 this.list  = list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Heard h  =null ;
		if (convertView == null) {
			h = new Heard();
			/** 设置item布局 */
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_listview_info, parent, false);

			h.shop_listview_middle_info_1 = (TextView) convertView.findViewById(R.id.shop_listview_middle_info_1);
			h.shop_listview_middle_info_2 = (TextView) convertView.findViewById(R.id.shop_listview_middle_info_2);
			h.shop_listview_middle_info_4 = (TextView) convertView.findViewById(R.id.shop_listview_middle_info_4);

			h.shop_listview_relativelayout_first_page_img = (ImageView) convertView
					.findViewById(R.id.shop_listview_relativelayout_first_page_img);
			h.shop_listview_relativelayout_first_page_assess = (ImageView) convertView
					.findViewById(R.id.shop_listview_relativelayout_first_page_assess);//评估图片
			h.shop_listview_relativelayout_first_page = (LinearLayout) convertView
					.findViewById(R.id.shop_listview_relativelayout_first_page);//头部布局

			h.groupView = (LinearLayout) convertView.findViewById(R.id.shop_middle_layout);

			convertView.setTag(h);
		} else {
			h = (Heard) convertView.getTag();
		}
		// 商品缩略图条每次绑定都按本行的服务商重建
		h.groupView.removeAllViews();
			// One 350 by 300 pixel image is added per goods item; the removeAllViews just before
			// matters because convertView may be a recycled row still holding another supplier's
			// thumbnails.
			for (int i = 0; i < list.get(position).getShop_good().size(); i++) {
				ImageView childImg = new ImageView(context);
				LinearLayout lLayout = new LinearLayout(context);
				lLayout.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams lLayoutlayoutParams = new LinearLayout.LayoutParams(350, 300);
				lLayout.setLayoutParams(lLayoutlayoutParams);
				
				childImg.setPadding(2, 4, 2, 2);
				childImg.setLayoutParams(new ViewGroup.LayoutParams(350, 300));
				list.get(position).getShop_good().get(i).getS_id();
				final String url = list.get(position).getShop_good().get(i).getGoods_thumb();
				// goods_id is captured on each pass, so each thumbnail's click carries its own
				// goods rather than the last one in the loop.
				final String goods_id = list.get(position).getShop_good().get(i).getGoods_id();
				Log.i("运行", "url");

				imageLoader = ImageLoader.getInstance();

				LoadBitmapByBitmapUtils.loadBitmap(context, childImg, url);
				childImg.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,Store_Product_information_Activity.class);
						intent.putExtra("goods_id", goods_id);
						Log.i("店铺下面id", goods_id);
						// NEW_TASK is needed because the context may not be an Activity;
						// ShopActivity passes the application context, and Android requires this
						// flag when starting an activity from such a context.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						context.startActivity(intent);
					}
				});
				h.groupView.addView(childImg);
			}

		// Text fields are set on every bind, so a recycled row never shows the previous supplier's
		// name.
		h.shop_listview_middle_info_2.setText("距离：未知");
		h.shop_listview_middle_info_1.setText(list.get(position).getS_name());
	  if(list.get(position).getLogo()!=null){
		  String urlstring = list.get(position).getLogo();
			Log.i("urlstring", "urlstring-----------"+urlstring);
				Log.i("urlstring", "urlstring-----------"+urlstring);
				LoadBitmapByBitmapUtils.loadBitmap(context, h.shop_listview_relativelayout_first_page_img, urlstring);
	  }

		return convertView;
	}

	/**
	 * Holder for the views of one inflated row, kept in the row's tag so a rebind does not look
	 * them up again.
	 */
	class Heard {
		TextView shop_listview_middle_info_1;
		TextView shop_listview_middle_info_2;
		TextView shop_listview_middle_info_3;
		TextView shop_listview_middle_info_4;
		ImageView shop_listview_relativelayout_first_page_img;
		LinearLayout shop_listview_relativelayout_first_page;
		ImageView shop_listview_relativelayout_two_page_image1,
				shop_listview_relativelayout_two_page_image2, shop_listview_relativelayout_two_page_image3,
				shop_listview_relativelayout_first_page_assess;
		View shop_listview_relativelayout_first_page_view_two_page;
		LinearLayout groupView;
	}

}
