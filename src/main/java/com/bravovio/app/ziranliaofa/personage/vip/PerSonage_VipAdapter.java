/*
 * Turns a list of Vip_Type entries into rows showing a name, a price and an optional note, each
 * with a buy button. The constructor stores the list reference it is given. A tap reports the row
 * position to the OnAdapterHandleListener passed in the constructor or later through
 * setOnAdapterHandleListener.
 */
package com.bravovio.app.ziranliaofa.personage.vip;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;

import java.util.List;

public class PerSonage_VipAdapter extends BaseAdapter {
	private Context context;
	private List<Vip_Type> list;
	private OnAdapterHandleListener onAdapterHandleListener;

	public PerSonage_VipAdapter(Context context, List<Vip_Type> list,
			OnAdapterHandleListener onAdapterHandleListener) {
		super();
		this.context = context;
		this.list = list;
		this.onAdapterHandleListener = onAdapterHandleListener;
		Log.i("适配器大小", list.size() + "");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Every row reports id 0; rows are told apart only by position.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Inflates a row once and caches its three views in a ViewHolder stored as the view's tag, so
	 * recycled views skip inflation and lookups. For name "Gold" and price "99", the first line
	 * reads "Gold99元".
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.personge_vip_item_info, null);

			viewHolder.vip_info_price = (TextView) convertView
					.findViewById(R.id.vip_info_price);
			viewHolder.send_price_time = (TextView) convertView
					.findViewById(R.id.send_price_time);
			viewHolder.vip_button = (Button) convertView
					.findViewById(R.id.vip_button);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}


		viewHolder.vip_info_price.setText(list.get(position).getVip_name()
				+ list.get(position).getPrice() + "元");
		// An empty note clears the text explicitly, because a recycled row may still show an
		// earlier row's note; otherwise the note appears in parentheses.
		if (list.get(position).getAbout().equals("")) {
			viewHolder.send_price_time.setText("");
		}else {
			viewHolder.send_price_time.setText("("+list.get(position).getAbout()+")");
		}
		// A new listener is set on each bind so the captured position matches the row now shown,
		// not the row the recycled view last held.
		viewHolder.vip_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onAdapterHandleListener.goumai(position);

			}
		});

		return convertView;
	}

	/**
	 * Implemented by the hosting screen to start a purchase for the tapped row.
	 */
	public interface OnAdapterHandleListener {
		void goumai(int position);
	}


	public void setOnAdapterHandleListener(
			OnAdapterHandleListener onAdapterHandleListener) {
		this.onAdapterHandleListener = onAdapterHandleListener;
		Log.i("hhaa", "setOnAdapterHandleListener--------");
	}

	class ViewHolder {
		TextView vip_info_price, send_price_time;
		Button vip_button;
	}
}
