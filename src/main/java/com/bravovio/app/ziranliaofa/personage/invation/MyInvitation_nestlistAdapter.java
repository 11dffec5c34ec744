/*
 * Binds each invitee record from the supplied list to one row of the invitation list: name, add
 * time, mymoney, points, invite count, a VIP icon and an avatar. getView inflates a row only when
 * no recycled view is offered, caches the row's child views in a Heard holder stored as the view's
 * tag, and refills them from list.get(position) on every call. Tapping the avatar opens an IM
 * conversation with that invitee when the application object holds a login, and opens the login
 * screen otherwise.
 */
package com.bravovio.app.ziranliaofa.personage.invation;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melnozo.nettool.LoadBitmapByBitmapUtils;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.LoginActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.yuntongxun.kitsdk.ECDeviceKit;

import java.util.List;

public class MyInvitation_nestlistAdapter extends BaseAdapter{
	public Context context;
	/**
	 * Holds the caller's list itself, not a copy, so getCount and every row read whatever that
	 * list contains at bind time; it must not be null.
	 */
	public List<MyInVataion_NestListInfo> list;
	/**
	 * Assigned only inside the avatar click listener, from context.getApplicationContext(), so it
	 * stays null until the first tap.
	 */
	private MyApplication application;

	public MyInvitation_nestlistAdapter(Context context,List<MyInVataion_NestListInfo> list){
	
		this.context=context;
		this.list=list;
		
	}
	
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Heard mh;
		// A null convertView means no row is available for reuse; only then is the layout inflated
		// and its views looked up once, so later binds skip findViewById.
		if(convertView==null){
			mh = new Heard();
			convertView = LayoutInflater.from(context).inflate(R.layout.my__invatation_nest_info_list_info, null);
			mh.mili_name=(TextView) convertView.findViewById(R.id.mili_name);
			mh.mili_time=(TextView) convertView.findViewById(R.id.mili_time);
			mh.mili_money=(TextView) convertView.findViewById(R.id.mili_money);
			mh.mili_point=(TextView) convertView.findViewById(R.id.mili_point);
			mh.mili_my_invitation=(TextView) convertView.findViewById(R.id.mili_my_invitation);
			mh.mili_photo=(ImageView) convertView.findViewById(R.id.mili_photo);
			mh.mili_vip=(ImageView) convertView.findViewById(R.id.mili_vip);
			convertView.setTag(mh);
		}
		else {
			mh = (Heard) convertView.getTag();
		}
		
		mh.mili_name.setText(list.get(position).getName());
		
		mh.mili_time.setText(list.get(position).getAdd_time());
		mh.mili_money.setText("佣金:¥"+list.get(position).getMymoney());
		mh.mili_point.setText("积分:"+list.get(position).getPoints());
		
		mh.mili_my_invitation.setText("邀请:"+list.get(position).getShare_count()+"人");
		mh.mili_name.setText(list.get(position).getName());
		// VIP rank icon
		if (list.get(position).getVip_rank_id().equals("0")) {
			mh.mili_vip.setImageResource(R.drawable.false_vip);
		}
		else if (list.get(position).getVip_rank_id().equals("1")) {
			mh.mili_vip.setImageResource(R.drawable.vip1);
		}
		else if (list.get(position).getVip_rank_id().equals("2")) {
			mh.mili_vip.setImageResource(R.drawable.vip2);
		}
		else if (list.get(position).getVip_rank_id().equals("3")) {
			mh.mili_vip.setImageResource(R.drawable.vip3);
		}else if (list.get(position).getVip_rank_id().equals("4")) {
			mh.mili_vip.setImageResource(R.drawable.vip4);
		}

		final String url=list.get(position).getHeadurl();
		// headurl must be non-null; an empty string shows the logo resource instead of starting a
		// network load.
		if (!(url.equals(""))) {
			Log.i("运行", "url");
			LoadBitmapByBitmapUtils.loadBitmap(context, mh.mili_photo, url);
		}
		else {
			mh.mili_photo.setImageResource(R.drawable.logo);
		}
		// The listener is set again on every bind, so a recycled row's avatar always refers to the
		// current position and its url.
		mh.mili_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login state is read when the avatar is tapped, not when the row is bound, so a
				// login made after the list appeared is seen.
				application=(MyApplication) context.getApplicationContext();
				User_Login_Info info=application.getLogin_Info();
				if (info!=null) {
					Log.i("hehe", "1");
					String self_user_head=info.getHeadurl();
					String target=list.get(position).getName();
					String user_id =list.get(position).getUser_id();
					Log.i("hehe", target+"---"+user_id+"--");
					// Both the display name and the user id are needed to open a conversation; if
					// either is null the tap does nothing.
					if ((target!=null)&&(user_id!=null)) {
						Log.i("hehe", "12");
						ECDeviceKit.getIMKitManager().startConversationActivity(target, user_id, url, self_user_head);
					}	
				}
				else {
					Log.i("hehe", "123");
					Intent intent=new Intent(context,LoginActivity.class);
					context.startActivity(intent);
				}
			}
		});
		
		return convertView;
	}

	/**
	 * View holder kept in each row's tag; one instance per inflated row, reused for whichever
	 * position that row shows.
	 */
	class Heard {
		TextView mili_name;
		TextView mili_time;
		TextView mili_money;
		TextView mili_point;
		TextView mili_my_invitation;
		ImageView mili_photo;
		ImageView mili_vip;
		View mili_view1;
		View mili_views;
	}
}
