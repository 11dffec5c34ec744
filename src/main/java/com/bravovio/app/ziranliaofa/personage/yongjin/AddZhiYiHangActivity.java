/*
 * Screen with three text inputs and a confirm button; only the back area receives a click
 * listener, and clicking it ends the activity.
 */
package com.bravovio.app.ziranliaofa.personage.yongjin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.bravovio.app.ziranliaofa.R;

public class AddZhiYiHangActivity extends Activity implements View.OnClickListener{
    private EditText chikaren_name_edt;
    private EditText yinhang_name_edt;
    private EditText yinhangka_number_edt;
    private Button queren_add_yinhang_btn;
    private RelativeLayout add_yinhang_back;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addyinhang);
		InitView();
	}
    /**
     * Looks up views in the addyinhang layout set in onCreate, so it depends on setContentView
     * having run first; add_yinhang_back is the only view registered with this listener.
     */
    public void InitView(){
    	add_yinhang_back=(RelativeLayout)findViewById(R.id.add_yinhang_back);
    	chikaren_name_edt=(EditText)findViewById(R.id.chikaren_name_edt);
    	yinhang_name_edt=(EditText)findViewById(R.id.yinhang_name_edt);
    	yinhangka_number_edt=(EditText)findViewById(R.id.yinhangka_number_edt);
    	queren_add_yinhang_btn=(Button)findViewById(R.id.queren_add_yinhang_btn);
    	add_yinhang_back.setOnClickListener(this);
    }
	@Override
	public void onClick(View v) {
		// Only the back area's id calls finish(); a click from any other view id reaches the
		// default branch and does nothing.
		switch (v.getId()) {
		case R.id.add_yinhang_back:
			finish();
			break;
		default:
			break;
		}
	}
}
