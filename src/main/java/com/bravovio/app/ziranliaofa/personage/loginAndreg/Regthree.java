/*
 * Shows the final registration screen, whose three controls only navigate. Back opens a fresh
 * Regfirst with a left-to-right slide, while the login link and the finish button both open
 * LoginActivity with a right-to-left slide. Each one finishes this activity, which, unlike the
 * other steps, extends plain Activity.
 */
package com.bravovio.app.ziranliaofa.personage.loginAndreg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;

/*
 * <p>
 * <strong>注册第三个页面</strong>.
 */
public class Regthree extends Activity {

	TextView reg3_tvback; // 返回
	TextView reg3_haved_phoneorpswd; // 登录
	Button reg3_finish_btn;// 完成
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regthree);
		
		reg3_tvback = (TextView) findViewById(R.id.reg3_tvback);
		reg3_haved_phoneorpswd = (TextView) findViewById(R.id.reg3_haved_phoneorpswd);
		reg3_finish_btn = (Button) findViewById(R.id.reg3_finish_btn);
		
		reg3_tvback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),Regfirst.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
				// Finishing here means pressing back from Regfirst will not return to this
				// completed step.
				finish();
			}
		});
		reg3_haved_phoneorpswd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
				finish();
			}
		});
		reg3_finish_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same target and animation as the login link, so both end the flow at the login
				// screen.
				Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
				finish();
			}
		});
	}


}
