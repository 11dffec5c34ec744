/*
 * Binds customer-service entries to list rows that show the nickname, signature and avatar, with a
 * talk icon that opens a chat. Row views are recycled through a ViewHolder stored in each view's
 * tag. The chat call combines the row's nickname, user id and avatar URL with the logged-in user's
 * own avatar.
 */
package com.bravovio.app.ziranliaofa.personage.feedback;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.kitsdk.ECDeviceKit;

import java.util.List;

public class User_FeedBackAdapter extends BaseAdapter {
	private Context context;
	private ImageLoader imageLoader;
	private BitmapUtils bitmapUtils;
	private List<Customer_Services> list;
	private MyApplication application;
	
	public User_FeedBackAdapter(Context context, List<Customer_Services> list) {
		this.context = context;
		// Keeps the caller's list by reference, so the rows read whatever that list holds when the
		// view asks for them.
		this.list = list;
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
		// Every row reports id 0.
		return 0;
	}
	
	class ViewHolder {
		LinearLayout usd_list_Itemlayout;
		TextView user_feedback_tv_1, user_feedback_tv_2;
		ImageView user_feedback_img,user_feedback_talk;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflates and looks up child views only when there is no recycled view; otherwise it
		// reuses the holder stored on that view.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.feed_back_item, null);
			viewHolder.user_feedback_tv_1 = (TextView) convertView.findViewById(R.id.user_feedback_tv_1);
			viewHolder.user_feedback_tv_2 = (TextView) convertView.findViewById(R.id.user_feedback_tv_2);
			viewHolder.user_feedback_img = (ImageView) convertView.findViewById(R.id.user_feedback_img);
			viewHolder.user_feedback_talk = (ImageView) convertView.findViewById(R.id.user_feedback_talk);
			convertView.setTag(viewHolder);
		}else {
			 viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.user_feedback_tv_1.setText(list.get(position).getNick_name());
		viewHolder.user_feedback_tv_2.setText(list.get(position).getSignature());
		
		// Made final so the click listener below can pass the same avatar URL to the chat screen.
		final String url = list.get(position).getHeadurl();
		imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(url, viewHolder.user_feedback_img, LoadBitmapByImageOptions.DisplayImageOption());
	
		// Set on every bind, so a recycled row's icon always acts on its current position and not
		// an earlier one.
		viewHolder.user_feedback_talk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login info is read at click time, not when the row is bound.
				application = (MyApplication) context.getApplicationContext();
				User_Login_Info login_Info = application.getLogin_Info();
				if (login_Info!=null) {
					Log.i("hehe", "1");
					String self_user_head = login_Info.getHeadurl();
					String target = list.get(position).getNick_name();
					String user_id = list.get(position).getUser_id();
					Log.i("hehe", target+"---"+user_id+"--");
					// The chat opens only when a user is logged in and the row has both a nickname
					// and a user id; otherwise the click does nothing. Arguments are the target
					// nickname, target id, target avatar and own avatar.
					if (target != null && user_id != null) {
						Log.i("hehe", "12");
						ECDeviceKit.getIMKitManager().startConversationActivity(target, user_id, url, self_user_head);
					}
				}
			}
		});
		
		return convertView;
	}
}
