/*
 * Shows unpaid orders as list rows, one per AllOrderGoodsBean: shop name, order time, amount and
 * the first goods item's name, quantity, attributes and image. getCount and getItem treat a null
 * list as empty. A ViewHolder stored in the view tag lets recycled rows skip the child lookups,
 * while each bind rewrites their text and image.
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

public class NonPaymentListviewAdapter extends BaseAdapter {
	public Context context;
	public List<AllOrderGoodsBean> list = new ArrayList<AllOrderGoodsBean>();

	/*构造函数
	 * 
	 */
	public NonPaymentListviewAdapter(List<AllOrderGoodsBean> nonpaymentlist,Context context) {
		this.context = context;
		this.list = nonpaymentlist;
	}

	@Override
	public int getCount() {
		// With a null list this returns 0, so getView is never asked for a row and its unguarded
		// list reads are not reached.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, e.g. row 3 has id 3.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a fresh row inflates and looks up its children; a recycled one takes its holder
		// back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			Log.i("你好", "1"+list.get(position).getSuppliers_name());
			// Inflating against parent with attachToRoot false applies the parent's layout params
			// to the row root without adding it, since the ListView adds rows itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.non_payment_listview_order, parent, false);

			viewHolder.non_payment_listView_tv_shop_name = (TextView) convertView.findViewById(R.id.non_payment_listView_tv_shop_name);

			viewHolder.non_payment_listView_tv_order_processing = (TextView) convertView.findViewById(R.id.non_payment_listView_tv_order_processing);

			viewHolder.non_payment_listView_tv_shop_order_Processing = (TextView) convertView.findViewById(R.id.non_payment_listView_tv_shop_order_Processing);

			viewHolder.non_payment_listView_tv_good_name = (TextView) convertView.findViewById(R.id.non_payment_listView_tv_good_name);

			viewHolder.non_payment_listView_tv_good_color = (TextView) convertView.findViewById(R.id.non_payment_listView_tv_good_color);

			viewHolder.non_payment_listView_tv_good_price = (TextView) convertView.findViewById(R.id.non_payment_listView_tv_good_price);

			viewHolder.non_payment_listView_iv_shop_img = (ImageView) convertView.findViewById(R.id.non_payment_listView_iv_shop_img);
			viewHolder.non_payment_listView_tv_good_buynumber = (TextView) convertView.findViewById(R.id.non_payment_listView_tv_good_buynumber);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}	
		viewHolder.non_payment_listView_tv_shop_name.setText(list.get(position).getSuppliers_name());
		viewHolder.non_payment_listView_tv_shop_order_Processing.setText(list.get(position).getAdd_time());
		// Only order_goods entry 0 is displayed, so an order with no goods throws
		// IndexOutOfBoundsException here.
		viewHolder.non_payment_listView_tv_good_name.setText(list.get(position).getOrder_goods().get(0).getGoods_name());
		// buy_number "3" shows as x3.
		viewHolder.non_payment_listView_tv_good_buynumber.setText("x"+list.get(position).getOrder_goods().get(0).getBuy_number());
		// An empty attribute string is replaced by 属性：无, so the attribute line is never blank;
		// goods_attr must be non-null for equals.
		if(!list.get(position).getOrder_goods().get(0).getGoods_attr().equals("")){
			viewHolder.non_payment_listView_tv_good_color.setText(list.get(position).getOrder_goods().get(0).getGoods_attr());
		}else{
			viewHolder.non_payment_listView_tv_good_color.setText("属性：无");
		}
		// The amount is shown as the raw string with no currency prefix.
		viewHolder.non_payment_listView_tv_good_price.setText(list.get(position).getOrder_amount());
		// Loads the first item's goods_img into the cached view, using the parent's context rather
		// than the stored one.
		LoadBitmapByBitmapUtils.loadBitmap(parent.getContext(), viewHolder.non_payment_listView_iv_shop_img, list.get(position).getOrder_goods().get(0).getGoods_img());
		return convertView;
	}

	public class ViewHolder {
		TextView non_payment_listView_tv_shop_order_date;
		TextView non_payment_listView_tv_shop_name;
		TextView non_payment_listView_tv_order_processing;
		TextView non_payment_listView_tv_shop_order_Processing;
		TextView non_payment_listView_tv_good_name;
		TextView non_payment_listView_tv_good_color;
		TextView non_payment_listView_tv_good_price;
		TextView non_payment_listView_tv_good_buynumber;
		ImageView non_payment_listView_iv_shop_img;
	}

}
