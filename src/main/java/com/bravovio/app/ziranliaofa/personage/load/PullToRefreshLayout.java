package com.bravovio.app.ziranliaofa.personage.load;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的布局。里面放一个实现 Pullable 的控件：
 * 它到顶时可以往下拉（松开后 onRefresh），到底时可以往上拉（松开后 onLoadMore），
 * 处理完后调用 refreshFinish / loadmoreFinish 收回。
 */
public class PullToRefreshLayout extends FrameLayout {
	public static final int SUCCEED = 0;
	public static final int FAIL = 1;

	private static final int INIT = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int RELEASE_TO_LOAD = 3;
	private static final int LOADING = 4;

	private int state = INIT;
	private OnRefreshListener mListener;
	private float lastY;
	// 下拉时为正，上拉时为负
	private float offset = 0;
	// 拉过这个距离松开才刷新或加载
	private float triggerDist;
	private TextView refreshView;
	private TextView loadmoreView;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		triggerDist = 60 * getResources().getDisplayMetrics().density;
		refreshView = makeStateView(context, "下拉刷新");
		loadmoreView = makeStateView(context, "上拉加载更多");
		addView(refreshView);
		addView(loadmoreView);
	}

	private TextView makeStateView(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) triggerDist));
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.GRAY);
		tv.setText(text);
		return tv;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	// 内容控件：除了头部和底部以外的第一个子控件
	private View content() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != refreshView && child != loadmoreView) {
				return child;
			}
		}
		return null;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int dy = (int) offset;
		refreshView.layout(0, dy - refreshView.getMeasuredHeight(), width, dy);
		View content = content();
		if (content != null) {
			content.layout(0, dy, width, dy + content.getMeasuredHeight());
		}
		loadmoreView.layout(0, dy + height, width, dy + height + loadmoreView.getMeasuredHeight());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 除以 2 让拉动有阻力
			float dy = (ev.getY() - lastY) / 2;
			lastY = ev.getY();
			if (state == REFRESHING || state == LOADING) {
				break;
			}
			View content = content();
			boolean canDown = content instanceof Pullable && ((Pullable) content).canPullDown();
			boolean canUp = content instanceof Pullable && ((Pullable) content).canPullUp();
			if (offset > 0 || (offset == 0 && dy > 0 && canDown)) {
				offset = Math.max(0, offset + dy);
			} else if (offset < 0 || (offset == 0 && dy < 0 && canUp)) {
				offset = Math.min(0, offset + dy);
			} else {
				break;
			}
			if (offset > 0) {
				changeState(offset >= triggerDist ? RELEASE_TO_REFRESH : INIT);
			} else if (offset < 0) {
				changeState(-offset >= triggerDist ? RELEASE_TO_LOAD : INIT);
			}
			requestLayout();
			// 正在拉动时，内容控件自己不再滚动
			ev.setAction(MotionEvent.ACTION_CANCEL);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == RELEASE_TO_REFRESH) {
				offset = triggerDist;
				changeState(REFRESHING);
				requestLayout();
				if (mListener != null) {
					mListener.onRefresh(this);
				}
			} else if (state == RELEASE_TO_LOAD) {
				offset = -triggerDist;
				changeState(LOADING);
				requestLayout();
				if (mListener != null) {
					mListener.onLoadMore(this);
				}
			} else if (state == INIT && offset != 0) {
				offset = 0;
				requestLayout();
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void changeState(int to) {
		state = to;
		switch (state) {
		case INIT:
			refreshView.setText("下拉刷新");
			loadmoreView.setText("上拉加载更多");
			break;
		case RELEASE_TO_REFRESH:
			refreshView.setText("松开立即刷新");
			break;
		case REFRESHING:
			refreshView.setText("正在刷新...");
			break;
		case RELEASE_TO_LOAD:
			loadmoreView.setText("松开加载更多");
			break;
		case LOADING:
			loadmoreView.setText("正在加载...");
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新完毕，refreshResult 为 SUCCEED(0) 或 FAIL(1)；显示结果一秒后收回
	 */
	public void refreshFinish(int refreshResult) {
		refreshView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
		hideLater();
	}

	/**
	 * 加载完毕，refreshResult 为 SUCCEED(0) 或 FAIL(1)；显示结果一秒后收回
	 */
	public void loadmoreFinish(int refreshResult) {
		loadmoreView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
		hideLater();
	}

	private void hideLater() {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				offset = 0;
				changeState(INIT);
				requestLayout();
			}
		}, 1000);
	}

	public interface OnRefreshListener {
		// 下拉刷新
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		// 上拉加载
		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}
}
