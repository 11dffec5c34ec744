/*
 * Callbacks a PullListView makes when the user pulls down to refresh or up to load more.
 */
package com.bravovio.app.ziranliaofa.pulltorefresh;

/**
 * PullListView 的下拉刷新、上拉加载更多回调
 */
public interface PullOnListViewListener {

	public void onRefresh();

	public void onLoadMore();

}
