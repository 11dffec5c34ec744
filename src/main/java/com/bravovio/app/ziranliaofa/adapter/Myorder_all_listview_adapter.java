/*
 * Shows the user's orders, one row per order, with the supplier name, order time, total amount, a
 * status label, and the details of the order's first goods item only. The constructor and getView
 * both read getOrder_goods().get(0), so every order must carry at least one goods entry or an
 * IndexOutOfBoundsException is thrown. getCount and getItem guard against a null list. getView has
 * no such guard, but it is only called for positions below getCount.
 */
package com.bravovio.app.ziranliaofa.adapter;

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

/**
 * 我的订单全部订单界面适配器
 * 
 */
public class Myorder_all_listview_adapter extends BaseAdapter {
	private List<AllOrderGoodsBean> list = new ArrayList<AllOrderGoodsBean>();
	private Context context;

	public Myorder_all_listview_adapter(Context context,
			List<AllOrderGoodsBean> ordersList) {
		this.list = ordersList;
		this.context = context;
		
		// Although this loop only logs, it still reads the first goods item of every order, so an
		// order with an empty goods list fails here in the constructor rather than on first
		// display.
		for(int i=0 ;i<list.size();i++){
			Log.i("集合", "list.toString()"+list.get(i).getOrder_goods().toString());
			Log.i("集合", "list.toString()"+list.get(i).getOrder_goods().get(0).toString());
		}
	}

	public void addata(List<AllOrderGoodsBean> list) {

	}


	@Override
	public int getCount() {
		int result = 0;
		// A null list reports 0 rows, so the list view shows nothing instead of throwing.
		if (list != null) {
			result = list.size();
		}
		return result;
	}

	@Override
	public Object getItem(int position) {
		AllOrderGoodsBean allorderBean = null;
		if (list != null) {
			allorderBean = list.get(position);
		}
		return allorderBean;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewholder = null;
		if (view == null) {
			viewholder = new ViewHolder();
			// Passing parent with false lets the row take its layout parameters from the list
			// without attaching it to the list here.
			view = LayoutInflater.from(context).inflate(
					R.layout.myorder_all_listview_shop, parent, false);
			/**
			 * 购物店
			 */
			viewholder.myorder_all_listView_tv_shop_name = (TextView) view
					.findViewById(R.id.myorder_all_listView_tv_shop_name);
			viewholder.myorder_all_listView_tv_order_processing = (TextView) view
					.findViewById(R.id.myorder_all_listView_tv_order_processing);
			viewholder.myorder_all_listView_tv_shop_order_Processing = (TextView) view
					.findViewById(R.id.myorder_all_listView_tv_shop_order_Processing);
			/**
			 * 商品信息
			 */
			viewholder.myorder_all_listView_tv_good_name = (TextView) view
					.findViewById(R.id.myorder_all_listView_tv_good_name);
			viewholder.myorder_all_listView_tv_good_color = (TextView) view
					.findViewById(R.id.myorder_all_listView_tv_good_color);
			viewholder.myorder_all_listView_tv_good_price = (TextView) view
					.findViewById(R.id.myorder_all_listView_tv_good_price);
			viewholder.myorder_all_listView_iv_shop_img = (ImageView) view
					.findViewById(R.id.myorder_all_listView_iv_shop_img);
			viewholder.buy_order_buynumber=(TextView)view.findViewById(R.id.buy_order_buynumber);

			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}

		viewholder.myorder_all_listView_tv_shop_name.setText(list.get(position)
				.getSuppliers_name());
		Log.i("运行", "1" + list.get(position).getSuppliers_name());
		// The order time goes into the view held as shop_order_Processing, while the status label
		// below goes into order_processing.
		viewholder.myorder_all_listView_tv_shop_order_Processing.setText(list
				.get(position).getAdd_time());
		Log.i("运行", "1" + list.get(position).getAdd_time());
		viewholder.myorder_all_listView_tv_good_name.setText(list.get(position)
				.getOrder_goods().get(0).getGoods_name());
		// The quantity is prefixed with "x", so a buy number of 2 shows as "x2".
		viewholder.buy_order_buynumber.setText("x"+list.get(position)
				.getOrder_goods().get(0).getBuy_number());
		viewholder.myorder_all_listView_tv_good_price.setText(list
				.get(position).getOrder_amount());
		// An empty attribute string shows the fixed no-attribute label instead; getGoods_attr must
		// not return null.
		if (!(list.get(position).getOrder_goods().get(0).getGoods_attr()
				.equals(""))) {
			viewholder.myorder_all_listView_tv_good_color.setText(list.get(
					position).getOrder_goods().get(0).getGoods_attr());
		} else {
			viewholder.myorder_all_listView_tv_good_color.setText("属性：无");
		}
		// Status codes "1" to "4" each pick one of four string resources. Any other code leaves
		// the text as it was, so a recycled row keeps the label of the order it last showed.
		if (list.get(position).getStatus().equals("1")) {
			viewholder.myorder_all_listView_tv_order_processing.
					setText(R.string.myorder_all_listView_tv_order_processing_non_payment);
		} else if (list.get(position).getStatus().equals("2")) {
			viewholder.myorder_all_listView_tv_order_processing
					.setText(R.string.myorder_all_listView_tv_order_processing_account_paid);
		} else if (list.get(position).getStatus().equals("3")) {
			viewholder.myorder_all_listView_tv_order_processing
					.setText(R.string.myorder_all_listView_tv_order_processing_not_receiving);
		} else if (list.get(position).getStatus().equals("4")) {
			viewholder.myorder_all_listView_tv_order_processing
					.setText(R.string.myorder_all_listView_tv_order_processing_received);
		}

		// The image URL is the first goods item's goods_img, loaded with the parent's context into
		// this row's image view.
		LoadBitmapByBitmapUtils.loadBitmap(parent.getContext(),
				viewholder.myorder_all_listView_iv_shop_img, list.get(position)
						.getOrder_goods().get(0).getGoods_img());

		return view;
	}

	/**
	 * Caches the row's views so findViewById runs only once per inflated row.
	 */
	public class ViewHolder {
		/**
		 * 购物店
		 */
		TextView myorder_all_listView_tv_shop_name;
		TextView myorder_all_listView_tv_order_processing;
		TextView myorder_all_listView_tv_shop_order_Processing;
		/**
		 * 购物店日期时间
		 */
		TextView myorder_all_listView_tv_shop_order_date;
		/**
		 * 商品信息
		 */
		TextView myorder_all_listView_tv_good_name;
		TextView myorder_all_listView_tv_good_color;
		TextView myorder_all_listView_tv_good_price;
		ImageView myorder_all_listView_iv_shop_img;
		TextView buy_order_buynumber;
	}
}
