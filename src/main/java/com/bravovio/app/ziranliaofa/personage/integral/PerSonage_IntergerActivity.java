/*
 * Shows a screen with the logged-in user's round avatar and a back area that closes it. onCreate
 * inflates the layout, then InitView reads the head URL from the application's login info and
 * binds the two views. It then starts a DownImage download, whose callback puts the returned
 * drawable into the avatar view.
 */
package com.bravovio.app.ziranliaofa.personage.integral;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.exchange.DownImage;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.myview.XCRoundImageView;

public class PerSonage_IntergerActivity extends Activity {
	private RelativeLayout interger_tvback;
	private XCRoundImageView interger_touxiang;//头像
	private MyApplication application;
	private User_Login_Info login_Info;
	private String headurl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personge_interger);
		// InitView must run after setContentView, because findViewById only searches the layout
		// that is already inflated.
		InitView();
	}

	public void InitView() {
		application = (MyApplication) getApplication();
		login_Info = application.getLogin_Info();
		headurl = login_Info.getHeadurl();
		interger_touxiang = (XCRoundImageView) findViewById(R.id.interger_touxiang);
		interger_tvback = (RelativeLayout) findViewById(R.id.interger_tvback);
		interger_tvback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();		
			}
		});
		// The callback sets whatever drawable DownImage hands back.
		DownImage downImage = new DownImage(headurl);
		downImage.loadImage(new DownImage.ImageCallBack() {
			@Override
			public void getDrawable(Drawable drawable) {
				interger_touxiang.setImageDrawable(drawable);
			}
		});
	}

}
