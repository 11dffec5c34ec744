/*
 * Binds the articles of a tapped category to rows built from the redian_ad layout, one
 * ReDianAritical per row. Each row shows the article's title and image, and tapping its area opens
 * Store_WebViewActivity with that article's content_html. The views are cached in a ViewHolder
 * kept as the row's tag.
 */
package com.bravovio.app.ziranliaofa.store.ad;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Store_ReDianAdapter extends BaseAdapter {

	private Context context;
	private List<ReDianAritical> list;
	private TextView news_Title1;// 内容
	private ImageView news_Pic1;// 图片
	
	private BitmapUtils bitmapUtils;
	private ImageLoader imageLoader;
	private LinearLayout.LayoutParams lLayoutlayoutParams;
	
	public Store_ReDianAdapter(Context context,
			List<ReDianAritical> aritical_Lists) {
		this.context = context;
		// The list is stored as given, not copied, so redianJson clearing and refilling it changes
		// what later binds show.
		this.list = aritical_Lists;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return list != null ? list.size() : 0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder heard;
		// A new row is inflated only when no recycled view is offered.
		if (convertView == null) {
			heard = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.redian_ad, null);
			heard.redian_News_Title = (TextView) convertView
					.findViewById(R.id.redian_News_Title);
			heard.redian_News_Pic = (ImageView) convertView.findViewById(R.id.redian_News_Pic);
			heard.redian_fristpage = (RelativeLayout) convertView.findViewById(R.id.redian_fristpage);
			convertView.setTag(heard);
		}else {
			heard = (ViewHolder) convertView.getTag();
		}
		heard.redian_News_Title.setText(list.get(position).getArticle_title());
		String news_pic_url = list.get(position).getArticle_img();
		// 加载文章图片
		imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(news_pic_url, heard.redian_News_Pic,
				LoadBitmapByImageOptions.DisplayImageOption());
		
		// The listener is replaced on every bind, so a recycled row opens the article at its
		// current position.
		heard.redian_fristpage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 点击跳转到文章详情
				String content_htmls = list.get(position).getContent_html();
				Intent intent = new Intent(context,Store_WebViewActivity.class);
				// NEW_TASK is needed because the activity passes an application context rather
				// than an activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				intent.putExtra("content_html", content_htmls);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView redian_News_Title;
		TextView time;
		ImageView redian_News_Pic;
		RelativeLayout redian_fristpage;
	}
}
