/*
 * Adapts RefreshListView's callbacks to the app's PullOnListViewListener and names the calls that
 * end each gesture. Callers set the listener once, then call stopRefresh or stopLoadMore when
 * their data arrives, so the header or footer hides again.
 */
package com.bravovio.app.ziranliaofa.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import cn.melnozo.nettool.OnRefreshListener;
import cn.melnozo.nettool.RefreshListView;

/**
 * 下拉刷新、上拉加载更多的 ListView，手势与 RefreshListView 相同
 */
public class PullListView extends RefreshListView {

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnListViewListener(final PullOnListViewListener listener) {
		// Replaces any earlier listener; the given listener must not be null by the time a gesture
		// fires.
		setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onDownPullRefresh() {
				listener.onRefresh();
			}

			@Override
			public void onLoadingMore() {
				listener.onLoadMore();
			}
		});
	}

	/**
	 * 刷新结束
	 */
	public void stopRefresh() {
		hideHeaderView();
	}

	/**
	 * 加载更多结束
	 */
	public void stopLoadMore() {
		hideFooterView();
	}

}
