/*
 * Carousel pages come from the caller's ImageView list, copied into an ArrayList<View> because
 * Java generics do not accept a List<ImageView> where ViewPagerAdapter expects a List<View>.
 */
package com.bravovio.app.ziranliaofa.exchange.store_buy;

import java.util.ArrayList;
import java.util.List;

import android.view.View;
import android.widget.ImageView;

import com.bravovio.app.ziranliaofa.adapter.ViewPagerAdapter;

/**
 * 图片轮播的适配器：每页是一张 ImageView，不循环
 */
public class MyAdapter extends ViewPagerAdapter {

	public MyAdapter(List<ImageView> list) {
		super(new ArrayList<View>(list));
	}

}
