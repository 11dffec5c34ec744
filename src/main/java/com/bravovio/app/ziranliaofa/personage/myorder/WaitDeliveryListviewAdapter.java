/*
 * Fills list rows for orders awaiting shipment from a list of AllOrderGoodsBean, each row showing
 * the shop, order time, order amount and the first goods item's name, quantity, attributes and
 * image. The list is held by reference and a null list counts as empty. A ViewHolder kept in each
 * row's tag caches the child views, so a reused row only has its contents rewritten.
 */
package com.bravovio.app.ziranliaofa.personage.myorder;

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
import com.bravovio.app.ziranliaofa.bean.AllOrderGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class WaitDeliveryListviewAdapter extends BaseAdapter {
	private Context context;
	private List<AllOrderGoodsBean> list = new ArrayList<AllOrderGoodsBean>();
	/**
	 * Keeps the caller's list, not a copy; later changes to it show once the adapter is told to
	 * refresh.
	 */
	public WaitDeliveryListviewAdapter(List<AllOrderGoodsBean> waitdeliverytlist2,Context context) {
		this.context=context;
		this.list=waitdeliverytlist2;
	}
	@Override
	public int getCount() {
		// A null list yields zero rows.
		return list != null ? list.size() : 0;
	}
	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}
	@Override
	public long getItemId(int position) {
		// Ids equal positions, e.g. row 0 has id 0.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder  viewHolder;
		// Without a recycled view, the row layout is inflated and its children are cached in a new
		// holder; with one, the holder from the tag is reused.
		if (convertView == null) {
			viewHolder=new ViewHolder();
			Log.i("你好", "1"+list.get(position).getSuppliers_name());
			// attachToRoot false gives the row the parent's layout params while leaving it to the
			// ListView to attach the row.
			convertView = LayoutInflater.from(context).inflate(R.layout.wait_delivery_listview, parent,false);

			viewHolder.waitdelivery_listView_tv_shop_name=(TextView) convertView.findViewById(R.id.waitdelivery_listView_tv_shop_name);

			viewHolder.waitdelivery_listView_tv_order_processing=(TextView) convertView.findViewById(R.id.waitdelivery_listView_tv_order_processing);

			viewHolder.waitdelivery_listView_tv_shop_order_Processing=(TextView) convertView.findViewById(R.id.waitdelivery_listView_tv_shop_order_Processing);

			viewHolder.waitdelivery_listView_tv_good_name=(TextView) convertView.findViewById(R.id.waitdelivery_listView_tv_good_name);

			viewHolder.waitdelivery_listView_tv_good_color=(TextView) convertView.findViewById(R.id.waitdelivery_listView_tv_good_color);

			viewHolder.waitdelivery_listView_tv_good_price=(TextView) convertView.findViewById(R.id.waitdelivery_listView_tv_good_price);

			viewHolder.waitdelivery_listView_iv_shop_img=(ImageView) convertView.findViewById(R.id.waitdelivery_listView_iv_shop_img);
			viewHolder.waitdelivery_listView_tv_buy_number=(TextView) convertView.findViewById(R.id.waitdelivery_listView_tv_buy_number);

			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		viewHolder.waitdelivery_listView_tv_shop_name.setText(list.get(position).getSuppliers_name());
		viewHolder.waitdelivery_listView_tv_shop_order_Processing.setText(list.get(position).getAdd_time());
		// Name, quantity, attribute and image all come from order_goods entry 0, so each order
		// needs at least one goods item; later items do not appear.
		viewHolder.waitdelivery_listView_tv_good_name.setText(list.get(position).getOrder_goods().get(0).getGoods_name());
		// order_amount goes in unformatted, e.g. "120.00" stays 120.00 with no currency sign.
		viewHolder.waitdelivery_listView_tv_good_price.setText(list.get(position).getOrder_amount());
		// Quantity gets an x prefix, so "1" shows as x1.
		viewHolder.waitdelivery_listView_tv_buy_number.setText("x"+list.get(position).getOrder_goods().get(0).getBuy_number());
		// A non-empty goods_attr is shown as is; an empty one falls back to 属性：无.
		if(!list.get(position).getOrder_goods().get(0).getGoods_attr().equals("")){
			viewHolder.waitdelivery_listView_tv_good_color.setText(list.get(position).getOrder_goods().get(0).getGoods_attr());
		}else{
			viewHolder.waitdelivery_listView_tv_good_color.setText("属性：无");
		}
		// The image source is the first item's goods_img, loaded with the parent's context.
		LoadBitmapByBitmapUtils.loadBitmap(parent.getContext(), viewHolder.waitdelivery_listView_iv_shop_img, list.get(position).getOrder_goods().get(0).getGoods_img());
		return convertView;
	}

	public class ViewHolder{
		TextView non_payment_listView_tv_shop_order_date;
		TextView waitdelivery_listView_tv_shop_name;
		TextView waitdelivery_listView_tv_order_processing;
		TextView waitdelivery_listView_tv_shop_order_Processing;
		TextView waitdelivery_listView_tv_good_name;
		TextView waitdelivery_listView_tv_good_color;
		TextView waitdelivery_listView_tv_good_price;
		ImageView waitdelivery_listView_iv_shop_img;
		TextView waitdelivery_listView_tv_buy_number;
	}

}
