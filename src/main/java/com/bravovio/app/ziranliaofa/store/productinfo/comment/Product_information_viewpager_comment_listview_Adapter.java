/*
 * Binds product comments to rows showing author, text, time, avatar, a star image from the points
 * value, like and reply counts, and an image grid. Tapping the like icon flips the comment's agree
 * flag, moves its like count up or down by one and tells the OnAdapterHandleListener the position
 * and comment id. The list's model objects hold the like state, and the count is updated locally
 * without waiting for any server result. Tapping the comment icon opens Pro_SonCommentActivity for
 * that comment's id.
 */
package com.bravovio.app.ziranliaofa.store.productinfo.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.bravovio.app.ziranliaofa.personage.tyslifeshow.fangfa;
import com.myview.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 产品评论列表的ListView
 *
 */
@SuppressLint("ResourceAsColor")
public class Product_information_viewpager_comment_listview_Adapter extends BaseAdapter {

	public Context context;
	public List<Pro_Info_GoodsCommentList> list;// 产品评论列表
	private BitmapUtils bitmapUtils;
	private ImageLoader imageLoader;
	private Pro_Comment_LikeInfo pro_Comment_LikeInfo;// 点赞
	/**
	 * Likenumbers and count are scratch values shared by every row's like listener and are
	 * recomputed on each tap.
	 */
	private int Likenumbers;// 点赞的数量
	private int count;// 点赞加减一的数量
	private int index;// grideview的index

	private OnAdapterHandleListener onAdapterHandleListener;// 点赞事件处理接口

	// 在一进来的时候就初始化他
	public Product_information_viewpager_comment_listview_Adapter(Context context,
			List<Pro_Info_GoodsCommentList> list, Pro_Comment_LikeInfo pro_Comment_LikeInfo,
			OnAdapterHandleListener onAdapterHandleListener) {
		this.context = context;
		this.list = list;
		this.pro_Comment_LikeInfo = pro_Comment_LikeInfo;
		this.onAdapterHandleListener = onAdapterHandleListener;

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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 先显示数据
		final Pro_Info_GoodsCommentList model = list.get(position);

		ViewHolde viewholder;
		if (null == convertView) {
			viewholder = new ViewHolde();
			// 载入布局文件
			convertView = LayoutInflater.from(context).inflate(R.layout.product_information_viewpager_comment_info,
					null);

			// 用户名称
			viewholder.comment1_person_name = (TextView) convertView.findViewById(R.id.comment1_person_name);
			// 评论内容
			viewholder.comment_person_content = (TextView) convertView.findViewById(R.id.comment_person_content);
			// 评论时间
			viewholder.comment1_content_time = (TextView) convertView.findViewById(R.id.comment1_content_time);
			// 点赞的数量
			viewholder.dz__number = (TextView) convertView.findViewById(R.id.dz__number);
			// 评论的数量
			viewholder.comment__number = (TextView) convertView.findViewById(R.id.comment__number);
			// 人物头像
			viewholder.comment1_person_img = (ImageView) convertView.findViewById(R.id.comment1_person_img);
			// 五星
			viewholder.comment2_person_img = (ImageView) convertView.findViewById(R.id.comment2_person_img);
			// 点赞的Item
			viewholder.comment__dz = (ImageView) convertView.findViewById(R.id.comment__dz);
			// 评论按钮
			viewholder.comment_cmt = (ImageView) convertView.findViewById(R.id.comment_cmt);
			// 图片列表GrideView
			viewholder.pro_comment_grideview = (NoScrollGridView) convertView
					.findViewById(R.id.pro_comment_grideview);

			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolde) convertView.getTag();
		}

		// 根据图片数量设置GrideView的列数
		if (list.get(position).getList_Comment_Imgs().size() == 1) {
			viewholder.pro_comment_grideview.setNumColumns(1);
		} else if (list.get(position).getList_Comment_Imgs().size() > 1) {
			viewholder.pro_comment_grideview.setNumColumns(3);
		}
		// A new grid adapter is built on every bind from this row's image list.
		Pro_Commet_GrideAdapter adapter = new Pro_Commet_GrideAdapter(context,
				list.get(position).getList_Comment_Imgs());
		viewholder.pro_comment_grideview.setAdapter(adapter);

		viewholder.comment1_person_name.setText(list.get(position).getName());
		viewholder.comment1_content_time.setText(list.get(position).getAdd_time());
		viewholder.comment_person_content.setText(list.get(position).getContent());
		// Counts are shown in parentheses, for example "(12)".
		viewholder.dz__number.setText("(" + list.get(position).getLike_count() + ")");
		viewholder.comment__number.setText("(" + list.get(position).getSon_comment_count() + ")");
		imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(list.get(position).getHeadurl(), viewholder.comment1_person_img,
				LoadBitmapByImageOptions.DisplayImageOption());

		String points = list.get(position).getPoints();
		// A points string that is null or not a number throws NumberFormatException here.
		int score = Integer.valueOf(points);
		fangfa ss = new fangfa();
		ss.switchstart(score, viewholder.comment2_person_img);
		// A new listener is created on every bind, so it carries the position of the row currently
		// shown.
		viewholder.comment__dz.setOnClickListener(new ListViewButtonOnClickListener(position, viewholder));
		if (model.isAgree()) {
			viewholder.comment__dz.setImageResource(R.drawable.q);
		} else {
			viewholder.comment__dz.setImageResource(R.drawable.s);
		}

		// A focusable child inside a ListView row stops the row from getting item clicks; making
		// the icon non-focusable keeps both working.
		viewholder.comment__dz.setFocusable(false);

		// 点击评论图标进入二级评论页面
		viewholder.comment_cmt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 获取二级评论的id
				String goods_comment_id = list.get(position).getGoods_comment_id();
				Intent i = new Intent(context, Pro_SonCommentActivity.class);
				i.putExtra("goods_comment_id", goods_comment_id);// 存放参数
				// FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, and the opened
				// screen is kept out of the recent-tasks list.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK //
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				context.startActivity(i);
			}
		});
		return convertView;
	}

	class ListViewButtonOnClickListener implements View.OnClickListener {
		private ViewHolde holde;
		private int position;

		public ListViewButtonOnClickListener(int position, ViewHolde holde) {
			this.position = position;
			this.holde = holde;
		}

		@Override
		public void onClick(View v) {
			// Only taps on the like icon are handled; any other view id is ignored.
			switch (v.getId()) {
			case R.id.comment__dz:
				ImageView ivAgree = (ImageView) v;
				Pro_Info_GoodsCommentList model = list.get(position);
				// Example: like_count "5" and not yet agreed gives count 6, and the flag becomes
				// true, so the row shows "(6)". When already agreed, 5 gives 4. The icon set here
				// is redrawn by the following notifyDataSetChanged, which chooses it from the
				// flipped flag.
				if (model.isAgree()) {
					// 改变ImageView的图像（点赞图标）
					ivAgree.setImageResource(R.drawable.q);// 设置图片展示
					Likenumbers = Integer.valueOf(list.get(position).getLike_count()); // ListView 点赞的数量(一开始的)
					count = Likenumbers - 1; // ListView减一之后点赞的数量
				} else {
					ivAgree.setImageResource(R.drawable.s);// 设置图片展示
					Likenumbers = Integer.valueOf(list.get(position).getLike_count()); // ListView 点赞的数量
					count = Likenumbers + 1; // ListView加一之后点赞的数量
				}
				// The listener receives only the position and the comment id, and it is called
				// before the model's flag and count change.
				onAdapterHandleListener.dianzan(position, list.get(position).getGoods_comment_id());
				model.setAgree(!model.isAgree());
				// 改变ListView 点赞的数量
				model.setLike_count(String.valueOf(count));
				// 更新数据
				list.set(position, model);
				notifyDataSetChanged();
				Toast.makeText(context, "你点了赞", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * onAdapterHandleListener的set方法
	 * 
	 * @param onAdapterHandleListener
	 *            (适配器中点赞功能接口处理回调接口)
	 */
	public void setOnAdapterHandleListener(OnAdapterHandleListener onAdapterHandleListener) {
		this.onAdapterHandleListener = onAdapterHandleListener;
		Log.i("hhaa", "setOnAdapterHandleListener--------");
	}

	// 点赞事件处理接口
	public interface OnAdapterHandleListener {
		void dianzan(int position, String goods_comment_id);
	}

	class ViewHolde {
		TextView pro_tvAgreeShow;
		ImageView pro_ivAgreeShow;
		NoScrollGridView pro_comment_grideview;
		TextView comment1_person_name;// 用户名称
		TextView comment_person_content;// 评论内容
		TextView comment1_content_time;// 评论时间
		TextView dz__number;// 点赞的数量
		TextView comment__number;// 评论的数量
		ImageView comment1_person_img;// 人物头像
		ImageView comment2_person_img;// 五星
		ImageView comment__dz;// 点赞
		ImageView comment_cmt;// 点击评论
	}

}
