/*
 * Screen for uploading photos to an album. It inflates its layout, binds its views and closes when
 * the top bar area is tapped. The upload button opens ConnectPhotoActivity and forwards the
 * album_id extra this activity was started with.
 */
package com.bravovio.app.ziranliaofa.personage.photoalbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;

public class UpdataShangChuanActivity extends Activity {
	private RelativeLayout updata_shangchuan_relaout;
	private ImageView photo_top_img;
	private TextView nophoto_tv;
	private Button updata_photo_btn;
	private ListView photo_listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatashangchguan);
		// This has to run after setContentView, because findViewById searches the content view set
		// there.
		InitView();
	}

	public void InitView() {
		updata_shangchuan_relaout = (RelativeLayout) findViewById(R.id.updata_shangchuan_relaout);
		photo_top_img = (ImageView) findViewById(R.id.photo_top_img);
		nophoto_tv = (TextView) findViewById(R.id.nophoto_tv);
		updata_photo_btn = (Button) findViewById(R.id.updata_photo_btn);
		photo_listview = (ListView) findViewById(R.id.photo_listview);

		updata_shangchuan_relaout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});// 返回
		// 点击上传按钮
		updata_photo_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/*
				 * 点击上传按钮跳到ConnectPhotoActivity里面
				 */
				Intent intent = new Intent(getApplicationContext(),
						ConnectPhotoActivity.class);
				// album_id is read from this activity's own intent. If that extra is absent, the
				// extra is passed on as null.
				intent.putExtra("album_id", getIntent().getStringExtra("album_id"));
				startActivity(intent);
			}
		});
	}
}
