/*
 * Shows the basic information layout and opens the receiver address screen when the shipping
 * address entry is tapped.
 */
package cn.melnozo.basicinformation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.bravovio.app.ziranliaofa.R;

public class BasicInformationDemo extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.basic_information);
		findViewById(R.id.basic_information_tv_shipping_address).setOnClickListener(this);
		
        

		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.basic_information_tv_shipping_address:
			opennewactivity();
			break;
		default:
			break;
		}

	}

	private void opennewactivity() {
		
		// Starts the address screen, then sets this activity's own result to RESULT_OK with a
		// "name" extra added to its launching intent; the caller gets that result only after this
		// activity finishes.
		Intent it = new Intent(BasicInformationDemo.this, RecieverAddressAdministrationActivity.class);
		startActivity(it);
		Intent intent=getIntent();
		Bundle bundle=new Bundle();
		bundle.putString("name", "This is from ShowMsg!");
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
	}

}
