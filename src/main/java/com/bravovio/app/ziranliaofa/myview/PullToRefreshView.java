/*
 * Watches raw touch events without consuming them: ACTION_DOWN records the y, and ACTION_UP
 * compares the total vertical drag with mPullDistance to start a header or footer refresh. Only
 * one refresh of each kind runs at a time. The two flags guard this, and the Complete methods
 * reset them while hiding the matching state text. The first XML child becomes the content view
 * once inflation finishes, and the header and footer texts are added around it then.
 */
package com.bravovio.app.ziranliaofa.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器（竖直 LinearLayout，内含一个可滚动的内容视图）：
 * 内容在顶部时下拉松手回调 onHeaderRefresh，在底部时上拉松手回调 onFooterRefresh，
 * onHeaderRefreshComplete / onFooterRefreshComplete 结束刷新
 */
public class PullToRefreshView extends LinearLayout {

	private View mContentView;
	private TextView mHeaderView, mFooterView;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;
	private boolean mHeaderRefreshing = false, mFooterRefreshing = false;
	private float mDownY;
	/** 触发刷新的最小拖动距离 */
	private int mPullDistance;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 50dp in pixels, e.g. 100 on a density-2.0 screen; a quarter of it also pads the state
		// texts.
		mPullDistance = (int) (50 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Done here, not in the constructor, because the XML children exist only after inflation
		// has finished.
		mContentView = getChildAt(0);
		// 内容占满头尾之外的高度，头尾显示时都看得见
		mContentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		mHeaderView = createStateText("正在刷新...");
		mFooterView = createStateText("正在加载...");
		// Index 0 puts the header above the content; the footer is appended last, so it sits
		// below.
		addView(mHeaderView, 0);
		addView(mFooterView);
	}

	private TextView createStateText(String text) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, mPullDistance / 4, 0, mPullDistance / 4);
		tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		tv.setVisibility(View.GONE);
		return tv;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// Positive dy means a downward drag; e.g. down at 300 and up at 450 give 150, past a
			// 100 threshold.
			float dy = ev.getY() - mDownY;
			// A header refresh needs content that cannot scroll up any further, i.e. it is at its
			// top; the footer case mirrors this at the bottom.
			if (dy > mPullDistance && !mHeaderRefreshing
					&& mOnHeaderRefreshListener != null
					&& !mContentView.canScrollVertically(-1)) {
				mHeaderRefreshing = true;
				mHeaderView.setVisibility(View.VISIBLE);
				mOnHeaderRefreshListener.onHeaderRefresh(this);
			} else if (dy < -mPullDistance && !mFooterRefreshing
					&& mOnFooterRefreshListener != null
					&& !mContentView.canScrollVertically(1)) {
				mFooterRefreshing = true;
				mFooterView.setVisibility(View.VISIBLE);
				mOnFooterRefreshListener.onFooterRefresh(this);
			}
			break;
		}
		// Always passes the event on, so the content still scrolls and handles clicks normally.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 下拉刷新结束，隐藏头部
	 */
	public void onHeaderRefreshComplete() {
		mHeaderView.setVisibility(View.GONE);
		mHeaderRefreshing = false;
	}

	/**
	 * 加载更多结束，隐藏底部
	 */
	public void onFooterRefreshComplete() {
		mFooterView.setVisibility(View.GONE);
		mFooterRefreshing = false;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

	public interface OnHeaderRefreshListener {
		public void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		public void onFooterRefresh(PullToRefreshView view);
	}

}
