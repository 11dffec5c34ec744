/*
 * Reuses the waiting-for-delivery row layout and its binding, then overwrites each row's status
 * text with the waiting-for-receipt label.
 */
package com.bravovio.app.ziranliaofa.personage.myorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bravovio.app.ziranliaofa.bean.AllOrderGoodsBean;

import java.util.List;

/**
 * 待收货列表的Adapter：行与待发货相同，只是状态显示“待收货”。
 */
public class MyordeWaitReceivingAdapter extends WaitDeliveryListviewAdapter {

	public MyordeWaitReceivingAdapter(Context context, List<AllOrderGoodsBean> waitinggoodslist) {
		// The parent constructor takes the list first and the context second, the reverse of this
		// constructor's order.
		super(waitinggoodslist, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		((ViewHolder) view.getTag()).waitdelivery_listView_tv_order_processing.setText("待收货");
		return view;
	}
}
