package cn.melnozo.nettool;

/**
 * 下拉刷新与上拉加载更多的回调接口<br/>
 */
public interface OnRefreshListener {
	
	/**
	 * 当下拉组件被下拉的时候，当执行当前方法的时候<br/>
	 * 进行刷新操作<br/>
	 */
	public void onDownPullRefresh();
	
	/**
	 * 当前去底部 并且listView处于开始上拉加载更多的时候调用当前方法<br/>
	 */
	public void onLoadingMore();

}
