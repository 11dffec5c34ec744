/*
 * Adapts a list of withdrawal options to list rows, each showing the option's icon and name. Rows
 * are inflated once and reused through a ViewHolder stored in the view's tag. Every call rebinds
 * both fields, so a reused row never keeps an old option. The list is held by reference, so
 * changes the owner makes appear after notifyDataSetChanged.
 */
package com.bravovio.app.ziranliaofa.personage.yongjin;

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
 * 提现方式列表的Adapter：每行一个图标和名称。
 */
public class YongJin_ListviewAdapter extends BaseAdapter {
	private Context context;
	private List<YongJin_Draw_Way> list;

	public YongJin_ListviewAdapter(Context context, List<YongJin_Draw_Way> list) {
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
		// Position doubles as the id, so ids shift when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated against parent without attaching, so the row gets the list's layout params
			// while the ListView attaches it itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.yongjin_way_item, parent, false);
			viewHolder.yongjin_way_icon = (ImageView) convertView.findViewById(R.id.yongjin_way_icon);
			viewHolder.yongjin_way_name = (TextView) convertView.findViewById(R.id.yongjin_way_name);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries its holder, so the findViewById lookups are not
			// repeated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.yongjin_way_name.setText(list.get(position).getName());
		// Starts an asynchronous load through the shared ImageLoader with the app's common display
		// options.
		ImageLoader.getInstance().displayImage(list.get(position).getIcon(),
				viewHolder.yongjin_way_icon, LoadBitmapByImageOptions.DisplayImageOption());
		return convertView;
	}

	class ViewHolder {
		ImageView yongjin_way_icon;// 图标
		TextView yongjin_way_name;// 名称
	}
}
