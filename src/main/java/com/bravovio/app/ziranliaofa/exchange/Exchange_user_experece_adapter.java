/*
 * Lists users with their nickname, signature, the goods they have tried and an avatar, and opens
 * an IM chat with a user when their row is tapped. getView binds each row through a cached
 * ViewHolder, sets the unread badge through changetalknumber and loads the avatar with
 * ImageLoader. It also installs a click listener that checks login state at click time before
 * starting a conversation through ECDeviceKit. ContactPerson, set at construction, limits badges
 * to the leading rows. refreshlist reorders list in place by session and notifies the list so the
 * rows rebind.
 */
package com.bravovio.app.ziranliaofa.exchange;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.myview.MyTextView;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.LoginActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.kitsdk.ECDeviceKit;

import java.util.ArrayList;
import java.util.List;

public class Exchange_user_experece_adapter extends BaseAdapter {
	public Context context = null;
	/**
	 * Replaced by the constructor argument; a null list makes getCount report zero rows.
	 */
	public List<UserInfo> list = new ArrayList<UserInfo>();
	String TAG = "Exchange_user_experece_adapter";
	private ImageLoader imageLoader;
	private BitmapUtils bitmapUtils;
	String good_id;
	private MyApplication application;
	TextView textView;
	ListView userlistview;
	/**
	 * Count of leading rows that may show an unread badge. Rows at or past this count hide the
	 * badge, and the default of 0 hides all of them.
	 */
	private int ContactPerson = 0;

	/**
	 * Leaves context null, list empty and ContactPerson at 0.
	 */
	public Exchange_user_experece_adapter() {
		super();
	}

	public Exchange_user_experece_adapter(Context context, List<UserInfo> list,int contactPerson) {
		this.context = context;
		this.list = list;
		ContactPerson=contactPerson;
	}

	@Override
	public int getCount() {
		Log.i(TAG, "getCount");
		int count = 0;
		if (list != null) {
			count = list.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Log.i(TAG, "getItem");
		Object object = null;
		if (list != null) {
			object = list.get(position);
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		Log.i(TAG, "long getItemId");
		// The position is the id, so ids follow the order that refreshlist produces.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		Log.i(TAG, "getView");
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated against the parent with attachToRoot false, so the list supplies layout
			// params and adds the row itself.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_user_experece_listview_info, parent, false);
			viewHolder.head_user_information_listview_middle_info_tv1 = (TextView) convertView.findViewById(R.id.head_user_information_listview_middle_info_tv1);
			viewHolder.head_user_information_listview_middle_info_tv2 = (TextView) convertView.findViewById(R.id.head_user_information_listview_middle_info_tv2);
			viewHolder.head_user_information_listview_middle_info_tv3 = (TextView) convertView.findViewById(R.id.head_user_information_listview_middle_info_tv3);
			viewHolder.usd_list_Itemlayout = (LinearLayout) convertView.findViewById(R.id.usd_list_Itemlayout);
			viewHolder.head_user_information_listview_left_info_headphoto = (ImageView) convertView.findViewById(R.id.head_user_information_listview_left_info_headphoto);
			// Cast to MyTextView so that changetalknumber can call setNotifiText on it.
			viewHolder.head_user_information_listview_right_info_talk = (MyTextView) convertView.findViewById(R.id.head_user_information_listview_right_info_talk);
			viewHolder.head_user_information_listview_right_info_index_graded_img = (ImageView) convertView.findViewById(R.id.head_user_information_listview_right_info_index_graded_img);
			viewHolder.head_user_information_listview_left_info_number = (TextView) convertView.findViewById(R.id.head_user_information_listview_left_info_number);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		int number = position + 1;
		viewHolder.head_user_information_listview_middle_info_tv1.setText(list.get(position).getNick_name());
		viewHolder.head_user_information_listview_middle_info_tv2.setText(list.get(position).getSignature());
		// Joins the user's tried goods with commas and drops the trailing one: goods A and B give
		// A,B after the label. With no goods, content stays null.
		StringBuffer goods_name = new StringBuffer();
		for (int i = 0; i < list.get(position).getLists().size(); i++) {
			goods_name.append(list.get(position).getLists().get(i).getGoods_name())
					.append(",");
		}
		String content = null;
		if (goods_name.length() > 0) {
			goods_name.deleteCharAt(goods_name.length() - 1);
			content = goods_name.toString();
		}
		viewHolder.head_user_information_listview_middle_info_tv3.setText("体验商品：" + content);
		
		changetalknumber(position, viewHolder);
		String url = list.get(position).getHeardurl();
		good_id = list.get(position).toString();
		Log.i("运行", "url");
		imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(url, viewHolder.head_user_information_listview_left_info_headphoto, LoadBitmapByImageOptions.DisplayImageOption());
		// A final copy lets the click listener send this row's avatar URL as the peer avatar.
		final String tempurl=url;
		viewHolder.usd_list_Itemlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login info is fetched on each click, so a login or logout after binding is taken
				// into account.
				application = (MyApplication) context.getApplicationContext();
				User_Login_Info login_Info = application.getLogin_Info();
				// Logged out (no login info, or the empty one left by logout) opens the login
				// screen. The chat opens only when both
				// nickname and VoIP account are non-null, and it receives peer name, peer id, peer
				// avatar and the user's own avatar.
				if(login_Info!=null&&!login_Info.getUser_id().equals("")){
					Log.i("hehe", "1");
					String headurl=tempurl;
					String self_user_head=login_Info.getHeadurl();
				// Nickname and VoIP account are read from list at click time, using the position
				// captured when the row was bound.
				String tempname=list.get(position).getNick_name();
					String tempid=list.get(position).getVoipAccount();
					Log.i("hehe", tempname+"---"+tempid+"--");
					if(tempname!=null&&tempid!=null){
						Log.i("hehe", "12");
						ECDeviceKit.getIMKitManager().startConversationActivity(tempname,tempid,headurl,self_user_head);
					}
				}else{
					context.startActivity(new Intent(context, LoginActivity.class));
				}
			}
		});
		return convertView;
	}

	private void changetalknumber(int position, ViewHolder viewHolder) {
		// Every branch sets the badge visibility, so a recycled row never keeps another user's
		// badge. With ContactPerson 3, row 1 with an unread count of 5 shows 5, row 1 with 0 hides
		// the badge, and row 4 hides it whatever its count.
		if(position<ContactPerson){
		if (list.get(position).getUnreadCount()!= null) {
			// The unread count is a string parsed with Integer.valueOf, so it must hold a decimal
			// integer or a NumberFormatException is thrown.
			if (Integer.valueOf(list.get(position).getUnreadCount()) > 0) {
				viewHolder.head_user_information_listview_right_info_talk.setVisibility(View.VISIBLE);
				viewHolder.head_user_information_listview_right_info_talk.setNotifiText(Integer.valueOf(list.get(position).getUnreadCount()));
			} else {
				viewHolder.head_user_information_listview_right_info_talk.setVisibility(View.GONE);
			}
		} else {
			viewHolder.head_user_information_listview_right_info_talk.setVisibility(View.GONE);
		}
		}else{
			viewHolder.head_user_information_listview_right_info_talk.setVisibility(View.GONE);
		}
	}
	/**
	 * Moves every row whose VoIP account equals sessionId to the top and notifies after each move.
	 * E.g. [a,b,c,d] with c matching becomes [c,a,b,d], and the loop continues at d, so no row is
	 * skipped. A row without a VoIP account never matches.
	 */
	public void refreshlist(String sessionId) {
		for(int m=0;m<list.size();m++) {
			// sessionId must be non-null, since equals is called on it.
			if(sessionId.equals(list.get(m).getVoipAccount())){
				UserInfo iteminfo=new UserInfo();
			iteminfo=list.get(m);
				list.remove(m);
			list.add(0,iteminfo);
			this.notifyDataSetChanged();
			}
		}
	}
	/**
	 * Static holder for one row's child views, kept as the row view's tag.
	 */
	private static class ViewHolder {
		TextView head_user_information_listview_middle_info_tv1;
		TextView home_page_listview_info_img_Visitd;
		TextView head_user_information_listview_middle_info_tv2;
		TextView head_user_information_listview_middle_info_tv3;
		LinearLayout usd_list_Itemlayout;
		ImageView head_user_information_listview_left_info_headphoto;
		 TextView head_user_information_listview_left_info_number;
		MyTextView head_user_information_listview_right_info_talk;
		ImageView head_user_information_listview_right_info_index_graded_img;
	}
}
