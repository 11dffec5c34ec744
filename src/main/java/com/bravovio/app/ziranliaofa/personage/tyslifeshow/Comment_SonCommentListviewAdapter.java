/*
 * Feeds the nested ListView inside a top-level comment row with that comment's replies. Each reply
 * row shows the replier's name, the name of the person answered and the reply text. A null list is
 * accepted and reported as zero rows. The list view then requests no rows, so getView, which reads
 * the list without a check, is never reached in that case.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 二级评论ListView的适配器
 * 
 */
public class Comment_SonCommentListviewAdapter extends BaseAdapter{
	
	private Context context;
	private List<Comment_Comment_Son> list;
	
	private BitmapUtils bitmapUtils;//异步加载网络图片
	private ImageLoader imageLoader;//异步加载网络图片
	
	public Comment_SonCommentListviewAdapter(Context context,List<Comment_Comment_Son> list) {
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty. For example, a comment with no reply list gives 0 here and
		// its nested list stays blank.
		if(list!=null){
			return list.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if(list!=null){
			return list.get(position);
		}else{
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
	
		// Constant id, so rows cannot be told apart by id.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view ;
		final ViewHolder heard;
		// Same recycling as the main adapter: views are found once per inflated row and cached in
		// the tag, and later binds only reset the texts.
		if(convertView == null){
			heard = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.comment_son_comment_item, null);
			heard.username_a = (TextView) view.findViewById(R.id.username_a);
			heard.huifu = (TextView) view.findViewById(R.id.huifu);
			heard.username_b = (TextView) view.findViewById(R.id.username_b);
			heard.comment_son_writecontent_tv = (TextView) view.findViewById(R.id.comment_son_writecontent_tv);
			view.setTag(heard);
		}else{
			view = convertView;
			heard = (ViewHolder) view.getTag();
		}
		
		heard.username_a.setText(list.get(position).getUser_name_a());
		heard.username_b.setText(list.get(position).getUser_name_b());
		heard.comment_son_writecontent_tv.setText(list.get(position).getContent());
		
		return view;
	}
	
	class ViewHolder{
		TextView username_a;
		TextView huifu;
		TextView username_b;
		TextView comment_son_writecontent_tv;
	}

}
