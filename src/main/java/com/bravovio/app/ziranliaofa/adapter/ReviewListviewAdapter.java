/*
 * Backs the home page review list with a list of strings; only its size is used, to set the row
 * count. getView inflates review_listview for each new row and keeps the looked-up views in a
 * Hearder on the view's tag. No text or image is set on a row, so each row shows the layout's own
 * content. getItem returns null and getItemId returns 0 for every position.
 */
package com.bravovio.app.ziranliaofa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;

import java.util.List;

/**
 * 主页点评的适配器
 * 
 */
public class ReviewListviewAdapter extends BaseAdapter {
	public Context context;
	public List<String> list;

	public ReviewListviewAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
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
	public View getView(int position, View view, ViewGroup parent) {
		Hearder hearder = null;
		// Only fresh views are inflated and tagged; a recycled view is returned as it is, with its
		// earlier tag.
		if (view == null) {
			hearder = new Hearder();
			view = LayoutInflater.from(context).inflate(
					R.layout.review_listview, null);
			hearder.review_listview_iv_portrait = (ImageView) view
					.findViewById(R.id.review_listview_iv);
			hearder.review_listview_tv_name = (TextView) view
					.findViewById(R.id.review_listview_tv_name);
			hearder.review_listview_tv_content = (TextView) view
					.findViewById(R.id.review_listview_tv_content);
			hearder.review_listview_tv_time = (TextView) view
					.findViewById(R.id.review_listview_tv_time);

			hearder.review_listview_iv_vistor_portrait = (ImageView) view
					.findViewById(R.id.review_listview_iv);
			hearder.review_listview_tv_visitorname = (TextView) view
					.findViewById(R.id.review_listview_tv_visitorname);
			hearder.review_listview_tv_visitorcontent = (TextView) view
					.findViewById(R.id.review_listview_tv_visitorcontent);
			hearder.review_listview_tv_vistor_time = (TextView) view
					.findViewById(R.id.review_listview_tv_time);
			view.setTag(hearder);

		}

		return view;
	}

	/**
	 * Holds the row's looked-up views: a portrait, a name, content and a time field for the
	 * reviewer, and the same set for the visitor.
	 */
	class Hearder {
		ImageView review_listview_iv_portrait;
		TextView review_listview_tv_name;
		TextView review_listview_tv_content;
		TextView review_listview_tv_time;
		ImageView review_listview_iv_vistor_portrait;
		TextView review_listview_tv_visitorname;
		TextView review_listview_tv_visitorcontent;
		TextView review_listview_tv_vistor_time;

	}

}
