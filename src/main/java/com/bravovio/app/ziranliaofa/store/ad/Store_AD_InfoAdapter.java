/*
 * Binds the grouped series articles to list rows. Each row shows a group's first article in a
 * fixed header area from layout_item. For every later article it builds a horizontal
 * title-plus-image row inside the ad_infolayout container. Both the header and the generated rows
 * open Store_WebViewActivity with that article's content_html. The views of an inflated row are
 * cached in a ViewHolder stored as the row's tag.
 */
package com.bravovio.app.ziranliaofa.store.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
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

public class Store_AD_InfoAdapter extends BaseAdapter {

	private Context context;
	private List<Store_Aritical_List> list;
	private TextView news_Title1;// 内容
	private ImageView news_Pic1;// 图片

	private BitmapUtils bitmapUtils;
	private ImageLoader imageLoader;
	/**
	 * One params object is shared by every generated article row: fill width, wrap height, weight
	 * 1.
	 */
	private LinearLayout.LayoutParams lLayoutlayoutParams;
	public Store_AD_InfoAdapter(Context context,
			List<Store_Aritical_List> aritical_Lists) {
		this.context = context;
		this.list = aritical_Lists;
		Log.i("list", list.size() + "");
		lLayoutlayoutParams = new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
	}

	@Override
	public int getCount() {
		// A null list shows an empty ListView instead of failing.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder heard;
		// A new row is inflated only when no recycled view is offered; otherwise its cached holder
		// is reused.
		if (convertView == null) {
			heard = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_item, null);

			heard.News_Title = (TextView) convertView.findViewById(R.id.News_Title);
			heard.News_Pic = (ImageView) convertView.findViewById(R.id.News_Pic);
			heard.idinfo_fristpage = (RelativeLayout) convertView.findViewById(R.id.idinfo_fristpage);
			heard.groupview = (LinearLayout) convertView
					.findViewById(R.id.ad_infolayout);
			convertView.setTag(heard);

		} else {
			heard = (ViewHolder) convertView.getTag();
		}
		// a recycled row drops the rows of the group it showed before
		heard.groupview.removeAllViews();
			// 第一篇以外的文章逐条加到容器里

			if(list.get(position).getAriticle_Infos().size() == 1){
				// A single-article group has nothing beyond its header, so the container is
				// hidden.
				heard.groupview.setVisibility(View.GONE);
			}
			else if(list.get(position).getAriticle_Infos().size() > 1){
				// For a group of three articles, indices 1 and 2 become two rows here, while index
				// 0 fills the header further down. The container is made visible again because a
				// recycled row may have hidden it.
				for (int i = 1; i < list.get(position).getAriticle_Infos().size(); i++) {
					heard.groupview.setVisibility(View.VISIBLE);
				LinearLayout lLayout = new LinearLayout(context);
				lLayout.setOrientation(LinearLayout.HORIZONTAL);
				lLayout.setPadding(0, 2, 0, 2);
				lLayout.setLayoutParams(lLayoutlayoutParams);
				TextView textView = new TextView(context);
				textView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
				textView.setTextColor(Color.BLACK);
				textView.setMaxLines(2);
				textView.setEllipsize(TextUtils.TruncateAt.END);
				textView.setText(list.get(position).getAriticle_Infos().get(i).getArticle_title());
				// 图片
				ImageView arImageView = new ImageView(context);
				// The image takes 180 by 120 pixels with weight 1, sharing the row with the title.
				arImageView.setLayoutParams(new LinearLayout.LayoutParams(180, 120,
						1.0f));
				String news_pic_url = list.get(position).getAriticle_Infos().get(i).getArticle_img();
				// 加载文章图片
				imageLoader = ImageLoader.getInstance();
				imageLoader.displayImage(news_pic_url, arImageView,
						LoadBitmapByImageOptions.DisplayImageOption());
				// 新闻分割线
				ImageView Line = new ImageView(context);
				// 设置分割线的颜色
				Line.setBackgroundResource(R.color.gray);
				Line.setLayoutParams(new LinearLayout.LayoutParams(5,
						LinearLayout.LayoutParams.FILL_PARENT));
				// 添加控件到线性布局
				lLayout.addView(textView);
				lLayout.addView(arImageView);
				// 跳转到webview
				final	String content_html = list.get(position).getAriticle_Infos().get(i).getContent_html();
				// The content URL is captured per row, so each row opens its own article.
				lLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						Intent intent = new Intent(context,Store_WebViewActivity.class);
						intent.putExtra("content_html", content_html);
						Log.i("content_html", content_html);
						// FLAG_ACTIVITY_NEW_TASK is needed because Store_AD_InfoActivity passes an
						// application context, and starting an activity from a non-activity
						// context requires a new task. EXCLUDE_FROM_RECENTS keeps the article
						// screen out of the recent-apps list.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						context.startActivity(intent);
					}
				});
				heard.groupview.addView(lLayout);
			}
			}

		// Index 0 is read unconditionally, so every group must hold at least one article.
		heard.News_Title.setText(list.get(position).getAriticle_Infos().get(0).getArticle_title());
		String news_pic_url = list.get(position).getAriticle_Infos().get(0).getArticle_img();
		// 加载第一篇文章的图片
		imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(news_pic_url, heard.News_Pic,
				LoadBitmapByImageOptions.DisplayImageOption());
		//第一张图片的布局点击事件
		heard.idinfo_fristpage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 点击跳转到文章详情
				String content_htmls = list.get(position).getAriticle_Infos().get(0).getContent_html();
				Intent intent = new Intent(context,Store_WebViewActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				intent.putExtra("content_html", content_htmls);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Caches the views looked up once per inflated row.
	 */
	class ViewHolder {
		TextView News_Title;
		TextView time;
		ImageView News_Pic;
		RelativeLayout idinfo_fristpage;
		LinearLayout groupview;// 放新闻的容器
	}
}
