/*
 * Binds each reply to a row showing author name, text, time and avatar, and reuses row views
 * through a holder stored in each view's tag. The list is the caller's own object, so
 * addoneselfcomment's append also changes the caller's list before notifyDataSetChanged redraws
 * it. A row's reply button passes that row's position to the OnAdapterHandleListener given in the
 * constructor or in setOnAdapterHandleListener.
 */
package com.bravovio.app.ziranliaofa.store.productinfo.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 二级评论的ListView适配器
 */
public class Pro_SonCommentAdapter extends BaseAdapter {
	// 先初始化一些内容
	private Context context;// 上下文
	private BitmapUtils bitmapUtils;// 图片加载工具
	/**
	 * Reassigned on every getView call, so it holds only the holder of the row bound last.
	 */
	Heard heard;
	private ImageLoader imageLoader;
	private OnAdapterHandleListener onAdapterHandleListener;// 回复那一块
	private List<Son_Comment_Son_CommentInfo> list;// 二级评论集合

	public Pro_SonCommentAdapter(Context context, List<Son_Comment_Son_CommentInfo> list,
			OnAdapterHandleListener onAdapterHandleListener) {
		super();
		this.context = context;
		this.list = list;
		this.onAdapterHandleListener = onAdapterHandleListener;
		Log.i("list的大小", list.size() + "");
	}

	@Override
	public int getCount() {
		return list.size();// 返回size
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);// 返回其中的item
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/***
	 * convertView:列表滚动时会复用已经创建的View，只有第一次的时候才New，
	 * 后面再加载的时候就不为null了，直接利用已经在内存当中的View，省了每次New的功夫
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 如果View为空，执行如下
		if (convertView == null) {
			heard = new Heard();
			convertView = LayoutInflater.from(context).inflate(R.layout.pro_son_comment_item, null);
			heard.son_comment_person_name = (TextView) convertView
					.findViewById(R.id.son_comment_person_name);// 内容1(二级人物姓名)
			heard.son_comment_person_content = (TextView) convertView
					.findViewById(R.id.son_comment_person_content);// 内容2(二级评论内容)
			heard.son_comment_time = (TextView) convertView.findViewById(R.id.son_comment_time);// 内容3(二级评论时间)
			heard.son_comment_person_img = (ImageView) convertView.findViewById(R.id.son_comment_person_img);// 头像
			heard.son_comment_btn = (Button) convertView.findViewById(R.id.son_comment_btn);// 回复按钮
			// The tag lets a recycled view skip the findViewById lookups on later binds.
			convertView.setTag(heard);// 第一次实例化的时候设置标签

		} else {// 既然有了，就拿过来吧
			heard = (Heard) convertView.getTag();// 上面只要一显示出来，就已经有这个标签了

		}
		heard.son_comment_person_name.setText(list.get(position).getUser_a_name());
		heard.son_comment_person_content.setText(list.get(position).getContent());
		heard.son_comment_time.setText(list.get(position).getAdd_time());
		// getInstance returns the shared loader, which fills the avatar asynchronously using the
		// display options from LoadBitmapByImageOptions.
		imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(list.get(position).getUser_a_headurl(), heard.son_comment_person_img,
				LoadBitmapByImageOptions.DisplayImageOption());
		heard.son_comment_btn.setTag(position);
		// A new listener is attached on every bind, so a recycled button reports the position of
		// the row it now shows, not the one it was inflated for.
		heard.son_comment_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onAdapterHandleListener.huifu(position, v);
			}
		});
		return convertView;// 返回View

	}

	/**
	 * onAdapterHandleListener的set方法
	 * 
	 * @param onAdapterHandleListener
	 *            (适配器中回复功能接口处理回调接口)
	 */
	public void setOnAdapterHandleListener(OnAdapterHandleListener onAdapterHandleListener) {
		this.onAdapterHandleListener = onAdapterHandleListener;
		Log.i("hhaa", "setOnAdapterHandleListener--------");
	}

	// 回复事件处理接口
	public interface OnAdapterHandleListener {
		void huifu(int position, View v);
	}

	/**
	 * The new reply goes at the end of the list, so it appears as the last row after the redraw.
	 */
	public void addoneselfcomment(Son_Comment_Son_CommentInfo soncomment) {
		list.add(soncomment);
		notifyDataSetChanged();
	}

	/**
	 * ViewHolder
	 * 
	 */
	class Heard {
		TextView son_comment_person_name;
		TextView son_comment_person_content;
		TextView son_comment_time;
		ImageView son_comment_person_img;
		Button son_comment_btn;
	}
}
