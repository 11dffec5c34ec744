/*
 * Screen with two text inputs and a confirm button, where both the back area and the confirm
 * button end the activity through finish().
 */
package com.bravovio.app.ziranliaofa.personage.yongjin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.bravovio.app.ziranliaofa.R;

public class AddZhiFuBaoActivity extends Activity implements View.OnClickListener{
	private EditText zhifubao_name_edt;
    private EditText zhifubao_number_edt;
    private Button queren_add_btn;
    private RelativeLayout add_zhifubao_back;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addzhifubao);
		InitView();
	}
    /**
     * Binds layout views to fields, so it must run after setContentView in onCreate; before that,
     * findViewById finds nothing and the setOnClickListener calls fail.
     */
    public void InitView(){
    	add_zhifubao_back=(RelativeLayout)findViewById(R.id.add_zhifubao_back);
    	zhifubao_name_edt=(EditText)findViewById(R.id.zhifubao_name_edt);
    	zhifubao_number_edt=(EditText)findViewById(R.id.zhifubao_number_edt);
    	queren_add_btn=(Button)findViewById(R.id.queren_add_btn);
    	add_zhifubao_back.setOnClickListener(this);
    	queren_add_btn.setOnClickListener(this);
    }
	@Override
	public void onClick(View v) {
		// One listener instance serves both clickable views, so it picks the action by view id;
		// any other id falls to the default no-op.
		switch (v.getId()) {
		case R.id.add_zhifubao_back:
			finish();
			break;
        case R.id.queren_add_btn:
        	finish();
			break;
		default:
			break;
		}
	}
}
