/*
 * Adds nothing to InScrollListView; it only exposes the XML inflation constructor under the myview
 * package.
 */
package com.bravovio.app.ziranliaofa.myview;

import android.content.Context;
import android.util.AttributeSet;

import com.myview.InScrollListView;

/**
 * The same as InScrollListView: a ListView in a ScrollView, as tall as all its rows.
 */
public class ListViewForScrollView extends InScrollListView {

	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
