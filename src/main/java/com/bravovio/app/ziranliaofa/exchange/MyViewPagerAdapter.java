/*
 * Adds no behaviour of its own: the constructor hands the caller's view list to ViewPagerAdapter,
 * which builds the pages from it.
 */
package com.bravovio.app.ziranliaofa.exchange;

import java.util.List;

import android.view.View;

import com.bravovio.app.ziranliaofa.adapter.ViewPagerAdapter;

/**
 * The same as adapter.ViewPagerAdapter: one page for each View given.
 */
public class MyViewPagerAdapter extends ViewPagerAdapter {

	public MyViewPagerAdapter(List<View> views) {
		super(views);
	}

}
