/*
 * Screen holding a list, an add image, a confirm button and a back area, where only the back area
 * has a click listener and it closes the activity.
 */
package com.bravovio.app.ziranliaofa.personage.yongjin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bravovio.app.ziranliaofa.R;

public class YinHangLieBiaoActivity extends Activity implements View.OnClickListener{
   private Button yinhang_queren_btn;
   private ImageView add_yinhang_img;
   private ListView yinhang_listview;
   private RelativeLayout yinhangliebiao_back;
   @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yinhang_liebiao);
		InitView();
		
	}
   /**
    * Resolves views from the yinhang_liebiao layout, so it relies on onCreate having set that
    * content view first.
    */
   public void InitView(){
	  yinhangliebiao_back=(RelativeLayout)findViewById(R.id.yinhangliebiao_back);
	  yinhang_queren_btn=(Button)findViewById(R.id.yinhang_queren_btn);
	  add_yinhang_img=(ImageView)findViewById(R.id.add_yinhang_img);
	  yinhang_listview=(ListView)findViewById(R.id.yinhang_listview);
	  yinhangliebiao_back.setOnClickListener(this);
   }
	@Override
	public void onClick(View v) {
		// Only yinhangliebiao_back triggers finish(); every other id is ignored.
		switch (v.getId()) {
		case R.id.yinhangliebiao_back:
			finish();
			break;

		default:
			break;
		}
	}

}
