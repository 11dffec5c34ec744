/*
 * Binds a list of Ued_ListInfo posts to list rows, showing the author name, content, time, avatar
 * (loaded through ImageLoader), an image grid from NinePictureView, the like and comment counts,
 * and a line naming the likers. Tapping the comment icon or the content area opens
 * UED_CommentActivity with the post's life_show_id. Tapping the like icon stores the row in index
 * and calls OnAdapterHandleListener.dianzan. updateclickpraise later edits the same listViewData
 * items in place and calls notifyDataSetChanged, so getView and clickpraise redraw the row from
 * the changed state.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

import android.app.Activity;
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

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.myview.NinePictureView;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.myview.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class User_Experience_DisplayAdapter extends BaseAdapter{
		/**
		 * The current user's like entry: updateclickpraise appends it to a post's like list on a
		 * like and matches its like_user_id to remove entries on an unlike.
		 */
		private Tys_LikeInfo tys_LikeInfo;
		private OnAdapterHandleListener onAdapterHandleListener;
		/**
		 * Row of the most recent like tap, written by ListViewButtonOnClickListener before it
		 * notifies the listener.
		 */
		private int index;
		/**
		 * Backing list read by getCount, getItem and getView; updateclickpraise changes its items
		 * directly rather than replacing the list.
		 */
		private List<Ued_ListInfo> listViewData;
		private int layoutResId;
		private Context context;
		private BitmapUtils bitmapUtils;
		private ImageView childImg,childImg2,childImg3;
		LinearLayout lLayout,lLayout2,lLayout3;
		LinearLayout.LayoutParams lLayoutlayoutParams;
		private ImageLoader imageLoader;
		private Activity activity;
		private String url;
		public User_Experience_DisplayAdapter(Context context,
				List<Ued_ListInfo> listViewData, OnAdapterHandleListener onAdapterHandleListener, Tys_LikeInfo tys_LikeInfo) {
			this.context = context;
			this.tys_LikeInfo=tys_LikeInfo;
			this.listViewData = listViewData;
			this.layoutResId = layoutResId;
			this.onAdapterHandleListener=onAdapterHandleListener;
		}

		@Override
		public int getCount() {
			return listViewData.size();
		}

		@Override
		public Object getItem(int position) {
			return listViewData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final Ued_ListInfo info = listViewData.get(position);
			Heard heard = null;
			// Holder pattern: a row is inflated and its child views looked up only when there is
			// no recycled view; a recycled view brings its cached Heard back through its tag.
			if (null == convertView) {
				heard=new Heard();
				convertView = LayoutInflater.from(context).inflate(R.layout.user_experece_dispaly_listview_info, null);
				
				heard.tys_list_info_writename_tv=(TextView) convertView.findViewById(R.id.tys_list_info_writename_tv);
				heard.tys_list_info_writecontent_tv=(TextView) convertView.findViewById(R.id.tys_list_info_writecontent_tv);
				heard.tys_listviewinfo_leftphoto_img=(ImageView) convertView.findViewById(R.id.tys_listviewinfo_leftphoto_img);
				heard.uedl_info_dz=(ImageView) convertView.findViewById(R.id.uedl_info_dz);
				heard.uedl_info_cmt=(ImageView) convertView.findViewById(R.id.uedl_info_cmt);
				heard.addtime=(TextView) convertView.findViewById(R.id.addtime);
				heard.content_layout=(LinearLayout) convertView.findViewById(R.id.content_layout);
				heard.uedl_info_number=(TextView) convertView.findViewById(R.id.uedl_info_number);
				heard.comment_info_number=(TextView) convertView.findViewById(R.id.comment_info_number);
				heard.uedl_info_ll_dz=(LinearLayout) convertView.findViewById(R.id.uedl_info_ll_dz);
				heard.ivAgreeShow=(ImageView) convertView.findViewById(R.id.ivAgreeShow);
				heard.tvAgreeShow=(TextView) convertView.findViewById(R.id.tvAgreeShow);
				heard.groupView=(LinearLayout) convertView.findViewById(R.id.tys_show_tupan_layout);
				
				convertView.setTag(heard);
			}else {
				heard = (Heard) convertView.getTag();
			}
			// A recycled row still holds the previous row's image grid, so it is cleared before
			// adding this row's grid; without this, grids would pile up in the layout.
			heard.groupView.removeAllViews();
			NinePictureView ninePictureView=new NinePictureView(context, listViewData.get(position).getImg());
			heard.groupView.addView(ninePictureView.getview());
			
			// Counts are wrapped in parentheses, so a like count of "3" is shown as "(3)".
			heard.uedl_info_number.setText("("+listViewData.get(position).getLike_count()+")");
			heard.comment_info_number.setText("("+listViewData.get(position).getComment_count()+")");
			// The position travels on the view's tag so the shared ListViewButtonOnClickListener
			// can tell which row was tapped.
			heard.uedl_info_dz.setTag(Integer.valueOf(position));
			heard.uedl_info_dz.setOnClickListener(new ListViewButtonOnClickListener());
			
			// position is final and captured here, so the comment screen opens for the row this
			// binding was made for.
			heard.uedl_info_cmt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						String life_show_id=listViewData.get(position).getLife_show_id();
						Intent intent=new Intent(context,UED_CommentActivity.class);
						intent.putExtra("life_show_id", life_show_id);
						Log.i("uedl_info_cmt", life_show_id+"====");
						context.startActivity(intent);
				}
			});
			//为内容添加监听事件
			heard.content_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String life_show_id=listViewData.get(position).getLife_show_id();
					Log.i("内容life_show_id",life_show_id);
					Intent intent=new Intent(context,UED_CommentActivity.class);
					intent.putExtra("life_show_id", life_show_id);
					context.startActivity(intent);
				}
			});
			heard.addtime.setText(listViewData.get(position).getAdd_time());
			heard.tys_list_info_writecontent_tv.setText(listViewData.get(position).getContent());
			heard.tys_list_info_writename_tv.setText(listViewData.get(position).getTys_name());
			imageLoader=ImageLoader.getInstance();
			imageLoader.displayImage(listViewData.get(position).getTys_headurl(), heard.tys_listviewinfo_leftphoto_img,LoadBitmapByImageOptions.DisplayImageOption());
			//点赞
			clickpraise(position,heard);
			return convertView;
		}
		
		//点赞
		public void clickpraise(final int position,final Heard heard){
			Log.i("clickpraise", position+"====="+heard);
			// isAgree picks the like icon: drawable q when liked, s when not.
			if (listViewData.get(position).isAgree()) {
				heard.uedl_info_dz.setImageResource(R.drawable.q);
			}else{
				heard.uedl_info_dz.setImageResource(R.drawable.s);
			}
			
			// A null or empty like list hides the likers icon and text with GONE, so they take up
			// no space in the row.
			if (listViewData.get(position).getLikeInfos()!=null&&listViewData.get(position).getLikeInfos().size()>0) {
				heard.ivAgreeShow.setVisibility(View.VISIBLE);
				heard.tvAgreeShow.setVisibility(View.VISIBLE);
				StringBuffer stringBuffer=new StringBuffer();
				// Each name is followed by a dot before the fixed suffix is added; likers A and B
				// give "A.B." plus the suffix.
				for (int i = 0; i < listViewData.get(position).getLikeInfos().size(); i++) {
						stringBuffer.append(listViewData.get(position).getLikeInfos().get(i).getName()).append(".");
				}
				heard.tvAgreeShow.setText(stringBuffer.append("觉得很赞！"));
			}else{
				heard.ivAgreeShow.setVisibility(View.GONE);
				heard.tvAgreeShow.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Holds a row's child views, looked up once when the row is inflated and kept as the
		 * view's tag.
		 */
		class Heard{
			TextView tys_list_info_writename_tv;
			TextView tys_list_info_writecontent_tv;
			ImageView tys_listviewinfo_leftphoto_img;
			ImageView uedl_info_dz;
			ImageView uedl_info_cmt;
			ImageView share;
			TextView addtime;
			LinearLayout content_layout;
	        TextView uedl_info_number;
	        TextView comment_info_number;
	        LinearLayout uedl_info_ll_dz;
	        ImageView ivAgreeShow;
	        TextView tvAgreeShow;
	        LinearLayout groupView;
	        /**
	         * 内容图片
	         */
	        NoScrollGridView myimage_gridview;
	        UESD_ImageGrideAdapter adapter;
		}
		public void setOnAdapterHandleListener(OnAdapterHandleListener onAdapterHandleListener) {
			this.onAdapterHandleListener = onAdapterHandleListener;
			Log.i("hhaa","setOnAdapterHandleListener--------" );
		}
		/**
		 * dianzan receives the tapped row and the post's life_show_id, so the host can send the
		 * like request and later pass the row to updateclickpraise.
		 */
		public interface OnAdapterHandleListener{
			void getmore_info(int position);
			void dianzan(int position,String life_show_id);
		}
		/**
		 * The tapped row is stored in index before the listener is told; the listener hands the row
		 * back with the server reply to updateclickpraise.
		 */
		class ListViewButtonOnClickListener implements View.OnClickListener {
	         
	        @Override
	        public void onClick(View v) {
	            switch (v.getId()) {
	            case R.id.uedl_info_dz:
	            	// The tag was set in getView as an Integer, and the cast unboxes it to the row
	            	// position.
	            	index=(Integer)v.getTag();
	            	Log.i("uedl_info_ll_dz",""+v.getTag());
	            	onAdapterHandleListener.dianzan(index, listViewData.get(index).getLife_show_id());
	            	break;
				default:
	            }
	        }
		}

		/**
		 * Applies the reply to the row it was sent for (index). like_count must parse as an integer,
		 * or NumberFormatException is thrown. "成功关注" marks the post liked, appends tys_LikeInfo
		 * and adds one.
		 */
		public void updateclickpraise(int index, String message) {
			// like_count is kept as a string on the item and parsed here so it can be adjusted by
			// one.
			int like_count=Integer.valueOf(listViewData.get(index).getLike_count());
			if ("成功关注".equals(message)) {
				listViewData.get(index).setAgree(true);
				listViewData.get(index).getLikeInfos().add(tys_LikeInfo);
				like_count++;
			}else if("成功取消关注".equals(message)){
				listViewData.get(index).setAgree(false);
				// The count drops only when it is above zero and the like list is non-empty, so it
				// never goes negative. removeIf drops every entry whose like_user_id matches the
				// current user's.
				if (like_count>0&&listViewData.get(index).getLikeInfos().size()>0) {
					like_count--;
					listViewData.get(index).getLikeInfos().removeIf(l -> tys_LikeInfo.getLike_user_id().equals(l.getLike_user_id()));
				}
				
			}
			// The count is stored back as a string, and notifyDataSetChanged makes getView and
			// clickpraise redraw the changed row.
			listViewData.get(index).setLike_count(like_count+"");
			notifyDataSetChanged();
		}
}
