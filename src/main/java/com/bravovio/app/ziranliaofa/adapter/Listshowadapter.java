/*
 * Lists photo albums, each row showing a rounded cover image, the album title and its image count.
 * getView inflates or reuses a row and loads the cover through the shared Universal Image Loader
 * instance. It also wires the row so that a tap opens UpdataShangChuanActivity for that album's
 * id. The list passed to the constructor is held by reference and read on every bind.
 */
package com.bravovio.app.ziranliaofa.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.bean.ListPhotoBean;
import com.bravovio.app.ziranliaofa.personage.photoalbum.UpdataShangChuanActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 人像摄影中的图集适配器
 * 
 */
public class Listshowadapter extends BaseAdapter {
	private List<ListPhotoBean> list = new ArrayList<ListPhotoBean>();
	private Context context;
	private DisplayImageOptions options;
	// 图片的引用对象
	private ImageLoader imageLoader;

	public Listshowadapter(List<ListPhotoBean> list, Context context) {

		this.list = list;
		this.context = context;
		notifyDataSetChanged();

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

		// Returns 0 for every position, whatever row is asked for.
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewholder = null;
		if (view == null) {
			viewholder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.listshow_listview, null);
			viewholder.listnewest_iv_portrait = (ImageView) view
					.findViewById(R.id.listnewest_iv_portrait);
			viewholder.listshow_tv_name = (TextView) view
					.findViewById(R.id.listshow_tv_name);
			viewholder.listshow_tv_imagenumbers = (TextView) view
					.findViewById(R.id.listshow_tv_imagenumbers);

			viewholder.listshow_imageright = (ImageView) view
					.findViewById(R.id.listshow_imageright);

			viewholder.photo_item_linerlayout = (LinearLayout) view
					.findViewById(R.id.photo_item_linerlayout);

			view.setTag(viewholder);
			Log.i("nihao ", "nizaina");
		} else {

			viewholder = (ViewHolder) view.getTag();
		}

		// Built again on each bind: covers are cached in memory and on disk and drawn with
		// 20-pixel rounded corners.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(20))
				.build();

		viewholder.listshow_tv_name
				.setText(list.get(position).getTitle().toString());
		String listphotourl = list.get(position).getCover_img();
		Log.i(listphotourl, listphotourl);
		// An empty cover URL shows the bundled logo instead of starting a network load;
		// getCover_img must return a non-null string or this call throws.
		if(listphotourl.equals("")){
			viewholder.listnewest_iv_portrait.setImageResource(R.drawable.logo);
		}else{


 		// getInstance returns the process-wide loader, which must have been configured with init
 		// before displayImage is called.
 		imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(listphotourl, viewholder.listnewest_iv_portrait,
				options);
		}
		viewholder.listshow_tv_imagenumbers.setText(list.get(position)
				.getImg_count());

		viewholder.photo_item_linerlayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("是这样的吗", "shima");
				// position is final and the listener is set on every bind, so a recycled row opens
				// the album it currently shows; the album id travels as the album_id extra.
				Intent intent = new Intent(context,UpdataShangChuanActivity.class);
				intent.putExtra("album_id", list.get(position).getAlbum_id());
				context.startActivity(intent);
			}
		});
		return view;

	}

	/**
	 * Caches the row's subviews on the view's tag so a recycled view is rebound without new
	 * lookups.
	 */
	class ViewHolder {
		ImageView listnewest_iv_portrait;
		TextView listshow_tv_name;
		TextView listshow_tv_imagenumbers;
		ImageView listshow_imageright;
		LinearLayout photo_item_linerlayout;
	}

}
