/*
 * Shows top-level categories as rows of the left-hand list. The selected row gets red text and a
 * transparent divider; the others get black text and a gray divider. A tap records the position,
 * redraws the rows and passes the position to OnAdapterHandleListener, which Store_ClassfyActivity
 * implements.
 */
package com.bravovio.app.ziranliaofa.store.classfy;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;

import java.util.List;

public class Store_ClassfyAdapter extends BaseAdapter {

	private Context context;
	private List<Store_Classfy_Info> list;
	/**
	 * Starts at 0 so the first row is highlighted before any tap.
	 */
	private int selectedPosition = 0;

	int last_item;

	private boolean hideFlag;

	/* 接口解析 */
	private OnAdapterHandleListener onAdapterHandleListener;

	public Store_ClassfyAdapter(Context context, List<Store_Classfy_Info> list,
			OnAdapterHandleListener onAdapterHandleListener) {
		super();
		this.context = context;
		this.list = list;
		this.onAdapterHandleListener = onAdapterHandleListener;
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Heard heard;
		if (convertView == null) {
			heard = new Heard();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.store_classfy_item, null);

			/* findviewbyid */
			heard.select_tv = (TextView) convertView
					.findViewById(R.id.select_tv);
			heard.layout = (LinearLayout) convertView
					.findViewById(R.id.colorlayout);
			heard.store_classfy_halving_line = convertView
					.findViewById(R.id.store_classfy_halving_line);
			convertView.setTag(heard);

		} else {
			heard = (Heard) convertView.getTag();
		}

		// The tag holds a boxed Integer, and equals compares it by value with the boxed
		// selectedPosition, so a recycled row is recoloured for its new position.
		heard.select_tv.setTag(position);
		Log.i("setTag", heard.select_tv.getTag() + "position");
		if (heard.select_tv.getTag().equals(selectedPosition)) {
			heard.select_tv.setTextColor(Color.RED);
			heard.store_classfy_halving_line
					.setBackgroundResource(R.color.transparent);
		} else {
			heard.select_tv.setTextColor(Color.BLACK);
			heard.store_classfy_halving_line.setBackgroundResource(R.color.gray);
		}

		heard.select_tv.setText(list.get(position).getClassify_name());

		heard.select_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The highlight changes before the listener runs, so the row turns red even when
				// the listener ignores a repeated selection.
				selectedPosition = position;
				notifyDataSetChanged();
				onAdapterHandleListener.select(position);
			}

		});
		return convertView;
	}

	class Heard {
		TextView select_tv;
		LinearLayout layout;
		View store_classfy_halving_line;
	}

	/**
	 * Receives the tapped position on every tap, including a tap on the row that is already
	 * selected.
	 */
	public interface OnAdapterHandleListener {
		public void select(int position);
	}
}
