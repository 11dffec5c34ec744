/*
 * Displays the promotion layout and opens the promotion detail screen when its first image is
 * tapped.
 */
package com.bravovio.app.ziranliaofa.personage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bravovio.app.ziranliaofa.R;

public class PersMyPromotionActivity extends Activity {
	
	ImageView mypromotion_rd_Img1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_promotion);
		mypromotion_rd_Img1 = (ImageView) findViewById(R.id.mypromotion_rd_Img1);
		
	}

	/**
	 * Public, with a single View parameter, matching a click handler named in the layout; only the
	 * first image's id starts an activity, and any other id is ignored.
	 */
	public void myclick(View view) {
		switch (view.getId()) {
		case R.id.mypromotion_rd_Img1:

			Intent intent = new Intent(
					getApplicationContext(),
					com.bravovio.app.ziranliaofa.personage.PersMyPromotionInfoActivity.class);
			startActivity(intent);

			break;

		default:
			break;
		}

	}

}
