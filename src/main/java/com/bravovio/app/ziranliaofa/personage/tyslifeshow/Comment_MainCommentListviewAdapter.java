/*
 * Feeds a ListView with top-level comments, one row per Comment_Comment. Each row holds a nested
 * list that gets its own Comment_SonCommentListviewAdapter over that comment's replies. The
 * adapter reads and changes the very list it was given: addoneselfcomment appends a comment and
 * refreshchild appends a reply, and both then call notifyDataSetChanged so the rows rebind.
 * Clicking a row's main area calls OnReflash with the row position and the clicked view, which is
 * how the hosting screen learns which comment was chosen.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

import android.content.Context;
import android.util.Log;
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
import com.myview.InScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 一级评论员的listview适配器
 * 同时
 * 接口的对象用于设置接口函数，实现刷新，与主界面交互
 */
public class Comment_MainCommentListviewAdapter extends BaseAdapter{
	private Context context;
	private List<Comment_Comment> list;
	
	/**
	 * Left null by the two-argument constructor. setOnReflash must be called before any row is
	 * clicked, because the click handler calls this without a check.
	 */
	private OnReflash onReflash;
	private BitmapUtils bitmapUtils;//异步加载网络图片
	private ImageLoader imageLoader;//异步加载网络图片
	
	public Comment_MainCommentListviewAdapter(Context context,List<Comment_Comment> list,OnReflash onReflash) {
		this.context = context;
		this.list = list;
		this.onReflash = onReflash;
	}
	
	/**
	 * The list must be non-null, since its size is logged here and read by getCount.
	 */
	public Comment_MainCommentListviewAdapter(Context context,List<Comment_Comment> list) {
		this.context = context;
		this.list = list;
		Log.i("适配器的大小", list.size()+"");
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
		// Every row reports id 0, so row ids cannot tell comments apart.
		return 0;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view ;
		final ViewHolder heard;
		// Rows are recycled. A layout is inflated and its views cached in a ViewHolder tag only
		// when convertView is null. On reuse, every shown value is overwritten below, so nothing
		// from the previous row stays visible.
		if(convertView == null){
			heard = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.comment_comment_item, null);
			heard.commen_comment_writename_tv = (TextView) view.findViewById(R.id.commen_comment_writename_tv);
			heard.comemnt_comment_addtime_tv = (TextView) view.findViewById(R.id.comemnt_comment_addtime_tv);
			heard.comment_comment_leftphoto_img = (ImageView) view.findViewById(R.id.comment_comment_leftphoto_img);
			heard.comment_comment_writecontent_tv = (TextView) view.findViewById(R.id.comment_comment_writecontent_tv);
			heard.son_comment_listview = (InScrollListView) view.findViewById(R.id.son_comment_listview);
			heard.comment_maincomment = (RelativeLayout) view.findViewById(R.id.comment_maincomment);
			view.setTag(heard);
		}else{
			view = convertView;
			heard = (ViewHolder) view.getTag();
		}
		
		heard.commen_comment_writename_tv.setText(list.get(position).getUser_name());
		heard.comemnt_comment_addtime_tv.setText(list.get(position).getAdd_time());
		heard.comment_comment_writecontent_tv.setText(list.get(position).getContent());
		
		// A new listener is attached on every bind and captures the final position. A recycled row
		// now bound to item 5 therefore reports 5, not the index it showed before.
		heard.comment_maincomment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onReflash.ongenxing(position, v);
			}
		});
		//异步加载图片
		String url = list.get(position).getHeadurl();
		imageLoader = ImageLoader.getInstance();
		// ImageLoader.getInstance returns the library's shared instance, and displayImage loads
		// the URL into the avatar asynchronously using the options from LoadBitmapByImageOptions.
		imageLoader.displayImage(url, heard.comment_comment_leftphoto_img, LoadBitmapByImageOptions.DisplayImageOption());

		//为二级评论列表设置适配器
		Comment_SonCommentListviewAdapter sonAdapter = new Comment_SonCommentListviewAdapter(context, list.get(position).getComment_Comment_Sons());
		// A new reply adapter is built on every bind. A comment whose reply list is null still
		// binds, because that adapter reports zero rows.
		heard.son_comment_listview.setAdapter(sonAdapter);
		
		
		return view;
	}
	
		//设置接口访问.
		public void setOnReflash(OnReflash onReflash){
			this.onReflash = onReflash;
		}
		
		/**
		 * Implemented by the hosting screen to receive row clicks; position is the index in this
		 * adapter's list.
		 */
		public interface OnReflash{
			public void ongenxing(int position, View v);
		}
		
		//添加新评论
		public void addoneselfcomment(Comment_Comment comment_add){
			// The comment is appended at the end, so it appears as the last row after the refresh.
			this.list.add(comment_add);
			notifyDataSetChanged();
		}

		//评论二级评论 局部刷新
		public void refreshchild(Comment_Comment_Son comment_refreshson,int position) {
			// Precondition: position must be inside the list and that comment's reply list must be
			// non-null, otherwise get or add throws. The refresh rebinds the rows, which builds a
			// fresh reply adapter, so the new reply shows last in its group.
			this.list.get(position).getComment_Comment_Sons().add(comment_refreshson);
			notifyDataSetChanged();
		}
		
	class ViewHolder{
		TextView commen_comment_writename_tv;
		TextView comemnt_comment_addtime_tv;
		ImageView comment_comment_leftphoto_img;
		TextView comment_comment_writecontent_tv;
		InScrollListView son_comment_listview;
		RelativeLayout comment_maincomment;
	}
}
