/*
 * Shows recommended articles as rows of the tuijian_ad layout, each with a title and an image.
 * Tapping a row opens Store_WebViewActivity with that article's HTML. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.bravovio.app.ziranliaofa.store.ad;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Store_TuiJianAdapter extends BaseAdapter {
	private Context context;
	private List<TuiJianAritical> list;

	private BitmapUtils bitmapUtils;
	private ImageLoader imageLoader;
	private ImageView news_Pic1;
	private TextView news_Title1;

	public Store_TuiJianAdapter(Context context, List<TuiJianAritical> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * A null list counts as empty, so the list shows no rows.
	 */
	@Override
	public int getCount() {
		int s = 0;
		if (list != null) {
			s = list.size();
		}
		return s;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder heard;
		// A new row is inflated and its child views are looked up once. A recycled row reuses the
		// holder stored in its tag, so every bound value below must be reset on each call.
		if (convertView == null) {
			heard = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tuijian_ad, null);

			heard.tuijian_News_Title = (TextView) convertView
					.findViewById(R.id.tuijian_News_Title);
			heard.tuijian_News_Pic = (ImageView) convertView
					.findViewById(R.id.tuijian_News_Pic);

			heard.tuijian_fristpage = (RelativeLayout) convertView
					.findViewById(R.id.tuijian_fristpage);

			convertView.setTag(heard);
		} else {
			heard = (ViewHolder) convertView.getTag();
		}
		heard.tuijian_News_Title.setText(list.get(position).getArticle_title());

		String url = list.get(position).getArticle_img();
		imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(url, heard.tuijian_News_Pic,
				LoadBitmapByImageOptions.DisplayImageOption());

		// The listener is replaced on every bind, so a recycled row opens the article at its
		// current position, not the one it first showed.
		heard.tuijian_fristpage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String content_htmls = list.get(position).getContent_html();

				Intent intent = new Intent(context,
						Store_WebViewActivity.class);
				// NEW_TASK lets the start work when context is not an Activity. The HTML travels
				// as the content_html extra.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				intent.putExtra("content_html", content_htmls);
				context.startActivity(intent);

			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView time;
		ImageView tuijian_News_Pic;
		TextView tuijian_News_Title;
		RelativeLayout tuijian_fristpage;
	}

}
