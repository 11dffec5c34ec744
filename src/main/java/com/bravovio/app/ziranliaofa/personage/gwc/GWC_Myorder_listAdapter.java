/*
 * Android list adapter showing the goods of one order, one row per item. Each row holds an image,
 * a name, a price and a quantity. Rows reuse their inflated views through a ViewHolder kept in the
 * view tag. Images load through the shared ImageLoader singleton.
 */
package com.bravovio.app.ziranliaofa.personage.gwc;

import android.content.Context;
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

/**
 * 订单商品列表的Adapter
 */
public class GWC_Myorder_listAdapter extends BaseAdapter {
	private Context context;
	List<GWC_Oerder_Info_Goods_Cart_Goods> list ;
	private ImageLoader imageLoader;
	private BitmapUtils bitmapUtils;
	
	public GWC_Myorder_listAdapter(Context context,List<GWC_Oerder_Info_Goods_Cart_Goods> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null, because there is no null check here or in getItem.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		// Inflates the fixed order-item layout only when no recycled view is given. Otherwise the
		// stored holder is reused.
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.gouwuche_myorder_items, null);
			viewHolder.gouwuche_myorder_list_itemimg=(ImageView) convertView.findViewById(R.id.gouwuche_myorder_list_itemimg);
			viewHolder.gouwuche_myorder_list_itemtv1=(TextView) convertView.findViewById(R.id.gouwuche_myorder_list_itemtv1);
			viewHolder.gouwuche_myorder_list_itemtv2=(TextView) convertView.findViewById(R.id.gouwuche_myorder_list_itemtv2);
			viewHolder.gouwuche_myorder_list_itemtv3=(TextView) convertView.findViewById(R.id.gouwuche_myorder_list_itemtv3);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag(); 
		}
		viewHolder.gouwuche_myorder_list_itemtv1.setText(list.get(position).getGoods_name());
		// The price is prefixed with the yen/yuan sign.
		viewHolder.gouwuche_myorder_list_itemtv2.setText("\u00a5"+list.get(position).getGoods_price());
		// The quantity is shown as "x" plus the count, for example "x3".
		viewHolder.gouwuche_myorder_list_itemtv3.setText("x"+list.get(position).getBuy_number());
		
		String url=list.get(position).getGoods_img();
		// The loader is fetched for each row and replaces the one in the field. Its display
		// options come from LoadBitmapByImageOptions.
		imageLoader = ImageLoader.getInstance();
		 imageLoader.displayImage(url, viewHolder.gouwuche_myorder_list_itemimg, LoadBitmapByImageOptions.DisplayImageOption()); 
		return convertView;
	}
	 class ViewHolder{
		 ImageView gouwuche_myorder_list_itemimg;//图片
		 TextView gouwuche_myorder_list_itemtv1;//名
		 TextView gouwuche_myorder_list_itemtv2;//价格
		 TextView gouwuche_myorder_list_itemtv3;//数量
	 }
}
