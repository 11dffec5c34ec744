/*
 * Android screen that shows the add_bank_card layout and adds no behavior of its own.
 */
package com.bravovio.app.ziranliaofa.addbankcard;

import android.app.Activity;
import android.os.Bundle;

import com.bravovio.app.ziranliaofa.R;

public class AddBankCard extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_bank_card);
	}
}
