/*
 * Detects pulls from the vertical distance between finger-down and finger-up. On release, a
 * downward drag longer than pullDistance while the list cannot scroll further up shows the header
 * text and calls onDownPullRefresh. An upward drag of the same length while the list cannot scroll
 * further down shows the footer and calls onLoadingMore. isRefreshing and isLoadingMore block
 * repeat triggers until the caller calls the matching hide method.
 */
package cn.melnozo.nettool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView：在顶部下拉松手时调用 onDownPullRefresh，
 * 在底部上拉松手时调用 onLoadingMore。hideHeaderView / hideFooterView 结束刷新 / 加载
 */
public class RefreshListView extends ListView {

	private TextView headerText, footerText;
	private OnRefreshListener mOnRefreshListener;
	private boolean isRefreshing = false, isLoadingMore = false;
	private float downY;
	/** 触发刷新的最小拖动距离 */
	private int pullDistance;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 50 dp in pixels, for example 100 px at density 2.0, which gives the state texts 25 px of
		// padding.
		pullDistance = (int) (50 * getResources().getDisplayMetrics().density);
		// pullDistance must be set before this call, because createStateText derives its padding
		// from it.
		headerText = createStateText(context, "正在刷新...");
		footerText = createStateText(context, "正在加载...");
		// 头尾各包一层，文字隐藏时高度为 0
		addHeaderView(wrap(context, headerText), null, false);
		addFooterView(wrap(context, footerText), null, false);
	}

	private TextView createStateText(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		int padding = pullDistance / 4;
		tv.setPadding(0, padding, 0, padding);
		tv.setVisibility(View.GONE);
		return tv;
	}

	private View wrap(Context context, View child) {
		LinearLayout layout = new LinearLayout(context);
		layout.addView(child, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stored on every touch-down, so each gesture is measured from its own start.
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - downY;
			if (mOnRefreshListener != null) {
				if (dy > pullDistance && !isRefreshing && !canScrollList(-1)) {
					isRefreshing = true;
					headerText.setVisibility(View.VISIBLE);
					mOnRefreshListener.onDownPullRefresh();
				} else if (dy < -pullDistance && !isLoadingMore && !canScrollList(1)) {
					isLoadingMore = true;
					footerText.setVisibility(View.VISIBLE);
					mOnRefreshListener.onLoadingMore();
				}
			}
			break;
		}
		// The event still reaches the list, so scrolling and item clicks work normally alongside
		// the detection.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 刷新结束，隐藏头布局
	 */
	public void hideHeaderView() {
		headerText.setVisibility(View.GONE);
		isRefreshing = false;
	}

	/**
	 * 加载更多结束，隐藏脚布局
	 */
	public void hideFooterView() {
		footerText.setVisibility(View.GONE);
		isLoadingMore = false;
	}

}
