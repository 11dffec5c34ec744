/*
 * Shows the newest entries of an album as rows with an image, a time and a description. The list
 * starts empty, so the adapter reports no rows until addData hands it a list. addData swaps the
 * reference rather than appending, then redraws. getView reuses rows through a Holder kept on each
 * view's tag and loads each image from its URL.
 */
package com.bravovio.app.ziranliaofa.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melnozo.nettool.LoadBitmapByBitmapUtils;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.bean.PhotoNewestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集里面的子项适配器
 * 
 */
public class listview_add_adapter extends BaseAdapter {
	private List<PhotoNewestBean> list = new ArrayList<PhotoNewestBean>();
	/**
	 * A single field shared by all getView calls; it only ever holds the holder of the row
	 * currently being bound.
	 */
	private Holder holder;
	private Bitmap bitmap;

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
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			holder = new Holder();
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.listshow_listview_newest, parent, false);
			holder.listshow_listview_newest_image = (ImageView) view
					.findViewById(R.id.listshow_listview_newest_image);
			holder.listshow_listview_newest_tv_time_day_numbers = (TextView) view
					.findViewById(R.id.listshow_listview_newest_tv_time_day_numbers);
			holder.listshow_listview_newest_tv_content=(TextView)view.findViewById(R.id.listshow_listview_newest_tv_content);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		// 复用的条目也要重新绑定数据
		holder.listshow_listview_newest_image.setImageResource(R.drawable.ic_launcher);

		// The launcher icon set just above stays in the image view until loadBitmap replaces it
		// with the picture at this URL.
		String url = list.get(position).getImg_url();
		Log.i("运行", "url");
		LoadBitmapByBitmapUtils.loadBitmap(parent.getContext(),
				holder.listshow_listview_newest_image, url);

		holder.listshow_listview_newest_tv_time_day_numbers
				.setText(list.get(position).getAdd_time());
		Log.i("运行", list.get(position).getAdd_time());

		holder.listshow_listview_newest_tv_content.setText(list.get(position).getDesc());

		return view;
	}

	/**
	 * The caller's list is kept by reference, not copied, and notifyDataSetChanged makes the list
	 * view rebind its visible rows from it; passing null would make the next getCount throw.
	 */
	public void addData(List<PhotoNewestBean> listss) {
		this.list = listss;
		this.notifyDataSetChanged();
	}

	/**
	 * Caches the row's views on the view's tag, so a recycled row is rebound without calling
	 * findViewById again.
	 */
	class Holder {
		ImageView listshow_listview_newest_image;
		TextView listshow_listview_newest_tv_time_day_numbers;
		TextView listshow_listview_newest_tv_time_moth_numbers;
    	TextView listshow_listview_newest_tv_content;
	}

}
