/*
 * A fragment page that inflates newst_layout, finds its tiles and wires click listeners that open
 * other screens. The two personal tiles first check the login info held by MyApplication; a
 * logged-out user gets a toast and is sent to LoginActivity instead. The three bottom tiles open
 * Newst_All_UserActivity with no check. The activity saved in onAttach serves as the Context for
 * every Intent and Toast.
 */
package com.bravovio.app.ziranliaofa.newst;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.LoginActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.bravovio.app.ziranliaofa.personage.tyslifeshow.Pers_User_Experience_DisplayActivity;

public class NewstFragment extends Fragment {

	/**
	 * Written only by the experience-show click handler, with the id of the logged-in user at the
	 * time of that click.
	 */
	String user_id;

	// 使用自定义的Application
	private MyApplication application = null;

	/**
	 * Set in onAttach, which runs before onCreateView, so the click handlers created there can use
	 * it as their Context.
	 */
	private Activity context;

	LinearLayout newst_ued_layout1;
	LinearLayout newst_prodisplay_layout1;
	LinearLayout linerlayout_tyswl;
	private RelativeLayout foot_newst_all_user_experice_relativelayout_middle_page1;
	private RelativeLayout foot_newst_near_user_experice_relativelayout_middle_page2;
	private RelativeLayout foot_newst_better_user_experice_relativelayout_middle_page3;
	private RelativeLayout foot_newst_sell_user_experice_relativelayout_middle_page4;

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment host adds the returned view to container
		// itself, so the view must not already have a parent.
		View newstLayout = inflater.inflate(R.layout.newst_layout, container,
				false);

		// The cast requires the app's Application object to be a MyApplication; that object
		// carries the login state read on each click.
		application = (MyApplication) getActivity().getApplication();

		newst_ued_layout1 = (LinearLayout) newstLayout
				.findViewById(R.id.newst_ued_layout1);
		newst_prodisplay_layout1 = (LinearLayout) newstLayout
				.findViewById(R.id.newst_prodisplay_layout1);
		linerlayout_tyswl = (LinearLayout) newstLayout
				.findViewById(R.id.linerlayout_tyswl);
		foot_newst_all_user_experice_relativelayout_middle_page1 = (RelativeLayout) newstLayout
				.findViewById(R.id.foot_newst_all_user_experice_relativelayout_middle_page1);
		foot_newst_near_user_experice_relativelayout_middle_page2 = (RelativeLayout) newstLayout
				.findViewById(R.id.foot_newst_near_user_experice_relativelayout_middle_page2);
		foot_newst_better_user_experice_relativelayout_middle_page3 = (RelativeLayout) newstLayout
				.findViewById(R.id.foot_newst_better_user_experice_relativelayout_middle_page3);

		// 体验师秀
		newst_ued_layout1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With no login info or an empty user id (logged out) the user is sent to
				// LoginActivity.
				User_Login_Info login_Info = application.getLogin_Info();
				// Login info is fetched when the tile is tapped, not when the view is built.
				// Logging in and coming back to this page therefore takes effect without
				// recreating it. For example, a stored user id of 12 opens
				// Pers_User_Experience_DisplayActivity after a confirming toast.
				if (login_Info != null && !login_Info.getUser_id().equals("")) {
					user_id = login_Info.getUser_id();
					if (!user_id.equals("")) {
						Toast.makeText(context, "你点击了体验师秀",
								Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(context,
								Pers_User_Experience_DisplayActivity.class);
						startActivity(intent);

					}

				} else {

					Toast.makeText(context, "您还没有登录,请您先登录",
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(context, LoginActivity.class);
					startActivity(intent);

				}

			}
		});

		// 产品展示（登录用户自己的产品展示）
		newst_prodisplay_layout1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				User_Login_Info login_Info = application.getLogin_Info();
				// Uses the same login test as the experience-show tile, so both personal tiles
				// treat a logged-out user alike. Pers_Product_DisplayActivity is not imported, so
				// it resolves to this package.
				if (login_Info != null && !login_Info.getUser_id().equals("")) {
					startActivity(new Intent(context, Pers_Product_DisplayActivity.class));
				} else {
					Toast.makeText(context, "您还没有登录,请您先登录",
							Toast.LENGTH_SHORT).show();
					startActivity(new Intent(context, LoginActivity.class));
				}
			}
		});

		// 全部用户秀

		// 最新
		foot_newst_all_user_experice_relativelayout_middle_page1
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// All three bottom tiles, commented as latest, nearby and school reviews,
						// start the same Newst_All_UserActivity with no extras. From the Intent
						// alone, the started screen cannot tell which tile was tapped.
						Intent intent = new Intent(context,
								Newst_All_UserActivity.class);
						startActivity(intent);
					}
				});

		// 附近
		foot_newst_near_user_experice_relativelayout_middle_page2
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								Newst_All_UserActivity.class);
						startActivity(intent);
					}
				});

		// 体验学校评价
		foot_newst_better_user_experice_relativelayout_middle_page3
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								Newst_All_UserActivity.class);
						startActivity(intent);
					}
				});

		// The returned root becomes this fragment's view, which the fragment host attaches to
		// container.
		return newstLayout;
	}

}
