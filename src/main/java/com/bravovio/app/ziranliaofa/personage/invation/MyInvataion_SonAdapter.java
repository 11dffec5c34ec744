/*
 * Binds a list of invited members to rows, using a view holder so that recycled row views skip
 * repeated findViewById calls. Each row shows name, time, money, points, invite count, a VIP badge
 * and an avatar. Tapping the avatar either opens a chat through ECDeviceKit or, when no login info
 * is present, opens LoginActivity. The adapter keeps the caller's list reference and reads it by
 * position on every bind.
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

public class MyInvataion_SonAdapter extends BaseAdapter{
	public  Context context;
	public  List<MyInVataion_NestListInfo> list;
	private MyApplication application;
	/**
	 * The list is stored, not copied, so later changes to it show up after the list view redraws.
	 */
	public MyInvataion_SonAdapter(Context context,List<MyInVataion_NestListInfo> list) {
		this.context=context;
		this.list=list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null for every position; rows read list entries directly by index.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final Heard heard ;
		// A new view gets its children looked up once and cached in a Heard tag. A recycled view
		// reuses that tag, so the same row views are filled again with this position's data.
		if (convertView==null) {
			heard = new Heard();
			convertView=LayoutInflater.from(context).inflate(R.layout.my_invation_son_item, null);
			heard.mili_son_name=(TextView) convertView.findViewById(R.id.mili_son_name);
			heard.mili_son_time=(TextView) convertView.findViewById(R.id.mili_son_time);
			heard.mili_son_money=(TextView) convertView.findViewById(R.id.mili_son_money);
			heard.mili_son_point=(TextView) convertView.findViewById(R.id.mili_son_point);
			heard.mili_son_my_invitation=(TextView) convertView.findViewById(R.id.mili_son_my_invitation);
			heard.mili_son_photo=(ImageView) convertView.findViewById(R.id.mili_son_photo);
			heard.mili_son_vip=(ImageView) convertView.findViewById(R.id.mili_son_vip);
			
			convertView.setTag(heard);
		} else {
			heard=(Heard) convertView.getTag();
		}
		heard.mili_son_name.setText(list.get(position).getName());
		heard.mili_son_time.setText(list.get(position).getAdd_time());
		heard.mili_son_money.setText("佣金:¥"+list.get(position).getMymoney());
		heard.mili_son_point.setText("积分:"+list.get(position).getPoints());
		heard.mili_son_my_invitation.setText("邀请:"+list.get(position).getShare_count()+"人");
		
		heard.mili_son_name.setText(list.get(position).getName());
		// Ranks "0" to "4" pick a badge. Any other value sets nothing, so a recycled row keeps the
		// badge of the entry it last showed. A null rank throws here.
		if(list.get(position).getVip_rank_id().equals("0")){
			heard.mili_son_vip.setImageResource(R.drawable.false_vip);
		}else if(list.get(position).getVip_rank_id().equals("1")){
			heard.mili_son_vip.setImageResource(R.drawable.vip1);
		}else if(list.get(position).getVip_rank_id().equals("2")){
			heard.mili_son_vip.setImageResource(R.drawable.vip2);
		}else if(list.get(position).getVip_rank_id().equals("3")){
			heard.mili_son_vip.setImageResource(R.drawable.vip3);
		}else if(list.get(position).getVip_rank_id().equals("4")){
			heard.mili_son_vip.setImageResource(R.drawable.vip4);
		}
		// url is final so the click listener below can use it. An empty URL shows the logo instead
		// of loading, while a null URL would throw on equals.
		final String url = list.get(position).getHeadurl();		
		if (!url.equals("")) {
			Log.i("运行", "url");
			LoadBitmapByBitmapUtils.loadBitmap(context, heard.mili_son_photo, url);
		}else {
			heard.mili_son_photo.setImageResource(R.drawable.logo);
		}
		
		//点击去聊天
		heard.mili_son_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Login info is read at click time, so a login completed after the list was drawn
				// is seen here.
				application = (MyApplication) context.getApplicationContext();
				User_Login_Info login_Info = application.getLogin_Info();
				if (login_Info!=null) {
					Log.i("hehe", "1");
					String self_user_head=login_Info.getHeadurl();
					String name =list.get(position).getName();
					String user_id = list.get(position).getUser_id();
					Log.i("hehe", name+"---"+user_id+"--");
					// Both name and user_id must be non-null. Otherwise a logged-in user's tap
					// does nothing.
					if (name!=null&&user_id!=null) {
						Log.i("hehe", "12");
						ECDeviceKit.getIMKitManager().startConversationActivity(name,user_id,url,self_user_head);
					}
				}else {
					Log.i("hehe", "123");
					Intent intent = new Intent(context,LoginActivity.class);
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * View holder stored as the row view's tag.
	 */
	class Heard{
		TextView mili_son_name,mili_son_time,mili_son_money,mili_son_point;
		TextView mili_son_my_invitation;
		View  mili_son_view1,mili_son_view2;
		ImageView mili_son_photo;
		ImageView mili_son_vip;
	}

}
