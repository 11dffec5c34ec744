/*
 * On create it binds the layout's views and makes the back bar finish the screen. It then reads
 * the login info held by MyApplication and fills the name, commission and points texts from it
 * once. Later changes to the login info are not shown while the screen stays open.
 */
package com.bravovio.app.ziranliaofa.personage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;

/**
 * 推广详情：由 PersMyPromotionActivity 打开（无参数），显示当前用户的推广收益（佣金、积分）。
 */
public class PersMyPromotionInfoActivity extends Activity {
	private RelativeLayout promotion_info_back;
	private TextView promotion_info_name, promotion_info_yongjin, promotion_info_points;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_promotion_info);
		promotion_info_back = (RelativeLayout) findViewById(R.id.promotion_info_back);
		promotion_info_name = (TextView) findViewById(R.id.promotion_info_name);
		promotion_info_yongjin = (TextView) findViewById(R.id.promotion_info_yongjin);
		promotion_info_points = (TextView) findViewById(R.id.promotion_info_points);
		promotion_info_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		User_Login_Info login_Info = ((MyApplication) getApplication()).getLogin_Info();
		// 未登录（或已退出）时只提示登录
		if (login_Info == null || "".equals(login_Info.getUser_id())) {
			promotion_info_name.setText("您还没有登录,请您先登录");
			// Returns early, so the commission and points texts keep whatever the layout gave
			// them.
			return;
		}
		promotion_info_name.setText(login_Info.getNick_name());
		// e.g. a yongjin of 12.5 shows as 推广佣金:￥12.5元; the value is printed as returned, with no
		// number formatting.
		promotion_info_yongjin.setText("推广佣金:￥" + login_Info.getYongjin() + "元");
		promotion_info_points.setText("推广积分:" + login_Info.getPoints() + "分");
	}
}
