/*
 * Adapts a list of third-level categories to grid cells, each showing the category's picture and
 * name. Cells are inflated once and reused through the Heard holder kept in the view tag, and
 * every call rebinds both fields.
 */
package com.bravovio.app.ziranliaofa.store.classfy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 分类页右边一个二级分类下的格子：每格是一个三级分类的图片和名称
 */
public class Store_Claasfy_GrideviewAdapter extends BaseAdapter {
	private Context context;
	private List<Store_Thrid_Classify> list;

	public Store_Claasfy_GrideviewAdapter(Context context,
			List<Store_Thrid_Classify> list) {
		this.context = context;
		this.list = list;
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
		// Position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Heard heard;
		if (convertView == null) {
			heard = new Heard();
			// Inflated against parent without attaching, so the cell gets the grid's layout params
			// while the GridView attaches it.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.store_classfy_gride_item, parent, false);
			heard.store_classfy_gride_img = (ImageView) convertView
					.findViewById(R.id.store_classfy_gride_img);
			heard.store_classfy_gride_tv = (TextView) convertView
					.findViewById(R.id.store_classfy_gride_tv);
			convertView.setTag(heard);
		} else {
			// A recycled cell already has its holder, so the lookups are not repeated.
			heard = (Heard) convertView.getTag();
		}
		// 复用的格子也要换成当前分类
		heard.store_classfy_gride_tv.setText(list.get(position).getClassify_name());
		// Loaded asynchronously through the shared ImageLoader with the app's common display
		// options.
		ImageLoader.getInstance().displayImage(list.get(position).getClassify_pic(),
				heard.store_classfy_gride_img,
				LoadBitmapByImageOptions.DisplayImageOption());
		return convertView;
	}

	/**
	 * Holder kept in the cell's tag so findViewById can be skipped on reuse.
	 */
	class Heard {
		ImageView store_classfy_gride_img;
		TextView store_classfy_gride_tv;
	}
}
