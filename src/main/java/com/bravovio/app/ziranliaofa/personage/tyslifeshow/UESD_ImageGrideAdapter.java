/*
 * Adapts a list of Ued_IMG entries to grid cells, each holding one ImageView loaded by URL through
 * the shared ImageLoader. The cell size in pixels is chosen from the list length when a cell is
 * first inflated: one image gives 900x900, two give 450x450, three or more give 300x300. Recycled
 * cells reuse the ImageView kept in their ViewHolder tag, so only the displayImage call runs again
 * for them.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 体验师展示界面主信息的图片
 */
public class UESD_ImageGrideAdapter extends BaseAdapter {
	private List<Ued_IMG> list;
	private DisplayImageOptions options;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	/**
	 * heard, groupView and imgview are fields overwritten by every getView call; each holds only
	 * the cell being built at that moment.
	 */
	private ViewHolder heard;
	LinearLayout groupView;
	private ImageView imgview;

	public UESD_ImageGrideAdapter(Context context, List<Ued_IMG> lists) {
		this.context = context;
		list = lists;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			heard = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.uesd_myimge_item, null);
			groupView = (LinearLayout) convertView.findViewById(R.id.uesd_imgitem_layout);
			imgview = new ImageView(context);
			if (list.size() == 1) {
				imgview.setLayoutParams(new ViewGroup.LayoutParams(900, 900));
			} else if (list.size() == 2) {
				imgview.setLayoutParams(new ViewGroup.LayoutParams(450, 450));
			} else if (list.size() >= 3) {
				imgview.setLayoutParams(new ViewGroup.LayoutParams(300, 300));

			}
			// The ImageView is created in code and added only to newly inflated cells, so a
			// recycled cell keeps its single image view.
			groupView.addView(imgview);
			heard.uesd_img1 = imgview;
			convertView.setTag(heard);
		} else {
			heard = (ViewHolder) convertView.getTag();
			imgview = heard.uesd_img1;
		}

		String imgUrl = list.get(position).getImg_url();
		imageLoader.displayImage(imgUrl, imgview, LoadBitmapByImageOptions.DisplayImageOption());
		return convertView;
	}

	class ViewHolder {
		ImageView uesd_img1;
	}
}
