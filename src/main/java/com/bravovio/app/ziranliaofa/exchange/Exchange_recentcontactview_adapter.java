/*
 * Adapts a list of conversations from the yuntongxun IM kit to rows of the user-experience layout.
 * getCount and getItem guard against a null list. getView inflates the row layout and caches its
 * child views in a ViewHolder stored as the view's tag. A recycled view reuses that holder instead
 * of repeating the lookups.
 */
package com.bravovio.app.ziranliaofa.exchange;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;
import com.yuntongxun.kitsdk.ui.chatting.model.ECConversation;

import java.util.ArrayList;
import java.util.List;

public class Exchange_recentcontactview_adapter extends BaseAdapter {
	private String TAG="Exchange_recentcontactview_adapter";
	private Context context;
	/**
	 * The empty list is replaced by the constructor argument, which getCount and getItem then
	 * read.
	 */
	private List<ECConversation> list = new ArrayList<ECConversation>();
	public Exchange_recentcontactview_adapter(Context context,List<ECConversation> list) {
		this.context = context;
		this.list = list;
		// Logs the number of conversations handed in.
		Log.i(TAG,""+list.size());
	}

	@Override
	public int getCount() {
		int count=0;
		if(list!=null){
			count=list.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object object=null;
		if(list != null){
			object=list.get(position);
		}
		return object;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating against the parent with attachToRoot false gives the row layout params
			// from the list, while the ListView adds the row itself.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_user_experece_listview_info, parent, false);
			viewHolder.head_user_information_listview_middle_info_tv1 = (TextView) convertView.findViewById(R.id.head_user_information_listview_middle_info_tv1);
			viewHolder.head_user_information_listview_middle_info_tv2 = (TextView) convertView.findViewById(R.id.head_user_information_listview_middle_info_tv2);
			viewHolder.head_user_information_listview_middle_info_tv3 = (TextView) convertView.findViewById(R.id.head_user_information_listview_middle_info_tv3);
			viewHolder.usd_list_Itemlayout = (LinearLayout) convertView.findViewById(R.id.usd_list_Itemlayout);
			viewHolder.head_user_information_listview_left_info_headphoto = (ImageView) convertView.findViewById(R.id.head_user_information_listview_left_info_headphoto);
			viewHolder.head_user_information_listview_right_info_talk = (ImageView) convertView.findViewById(R.id.head_user_information_listview_right_info_talk);
			viewHolder.head_user_information_listview_right_info_index_graded_img = (ImageView) convertView.findViewById(R.id.head_user_information_listview_right_info_index_graded_img);
			viewHolder.head_user_information_listview_left_info_number = (TextView) convertView.findViewById(R.id.head_user_information_listview_left_info_number);
			convertView.setTag(viewHolder);
		} else {
			// Any convertView passed back was created here, so its tag holds a ViewHolder.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		return convertView;
	}

	/**
	 * Static, so a holder keeps no reference to the adapter; it only caches the child views of one
	 * row.
	 */
	private static class ViewHolder {
		TextView head_user_information_listview_middle_info_tv1;
		TextView home_page_listview_info_img_Visitd;
		TextView head_user_information_listview_middle_info_tv2;
		TextView head_user_information_listview_middle_info_tv3;
		LinearLayout usd_list_Itemlayout;
		ImageView head_user_information_listview_left_info_headphoto;
		TextView head_user_information_listview_left_info_number;
		ImageView head_user_information_listview_right_info_talk;
		ImageView head_user_information_listview_right_info_index_graded_img;
	}
}
