/*
 * Builds a new vertical LinearLayout for each position, with the icon above the title, and ignores
 * convertView. The item id is the position itself, and each position indexes both arrays.
 * selectIndex starts at -1, so no item is highlighted until setSelectIndex is called. The
 * highlight shows only once the views are rebuilt, e.g. after notifyDataSetChanged, which makes
 * HorizontalListView reset.
 */
package com.bravovio.app.ziranliaofa.myview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * HorizontalListView 的适配器：每项一张图片和一行标题，选中项背景高亮
 */
public class HorizontalListViewAdapter extends BaseAdapter {

	private Context mContext;
	private String[] mTitles;
	private int[] mIconIDs;
	private int selectIndex = -1;

	public HorizontalListViewAdapter(Context context, String[] titles, int[] ids) {
		this.mContext = context;
		this.mTitles = titles;
		this.mIconIDs = ids;
	}

	/** 条目数不超过图片数和标题数 */
	@Override
	public int getCount() {
		// e.g. 5 titles and 3 icons give 3 items, so getView never indexes past either array.
		return Math.min(mTitles.length, mIconIDs.length);
	}

	@Override
	public Object getItem(int position) {
		return mTitles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// 10 raw pixels on each side, not scaled by screen density.
		layout.setPadding(10, 10, 10, 10);
		ImageView image = new ImageView(mContext);
		image.setImageResource(mIconIDs[position]);
		TextView title = new TextView(mContext);
		title.setText(mTitles[position]);
		title.setTextColor(Color.BLACK);
		layout.addView(image);
		layout.addView(title);
		layout.setBackgroundColor(position == selectIndex ? Color.LTGRAY : Color.TRANSPARENT);
		return layout;
	}

	public void setSelectIndex(int i) {
		selectIndex = i;
	}

}
