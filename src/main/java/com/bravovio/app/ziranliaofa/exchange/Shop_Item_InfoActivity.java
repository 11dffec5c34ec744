/*
 * Shows the shop__item__info layout when created and looks up its grid view, holding it in
 * shop_item_info_grideview.
 */
package com.bravovio.app.ziranliaofa.exchange;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.bravovio.app.ziranliaofa.R;

public class Shop_Item_InfoActivity extends Activity {
	GridView shop_item_info_grideview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop__item__info);
		shop_item_info_grideview = (GridView) findViewById(R.id.shop_item_info_grideview);
	}
}
