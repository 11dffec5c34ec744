/*
 * One shared TextView, hidden at first, shows the latest result at the top or bottom edge. Each
 * finish call moves it by replacing its layout gravity, sets the text and posts a hide for one
 * second later.
 */
package com.bravovio.app.ziranliaofa.personage.load;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的布局：刷新或加载处理完后调用 refreshFinish / loadmoreFinish，
 * 在顶部或底部显示结果，一秒后收起。
 */
public class PullToRefreshLayout extends FrameLayout {
	private TextView stateView;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		stateView = new TextView(context);
		stateView.setGravity(Gravity.CENTER);
		stateView.setTextColor(Color.GRAY);
		stateView.setVisibility(GONE);
		// Added in the constructor, before any XML children are inflated, so it comes first in
		// child order and is drawn beneath them.
		addView(stateView);
	}

	/**
	 * 刷新完毕，refreshResult 为 0 成功，其他失败
	 */
	public void refreshFinish(int refreshResult) {
		showResult(refreshResult == 0 ? "刷新成功" : "刷新失败", Gravity.TOP);
	}

	/**
	 * 加载完毕，refreshResult 为 0 成功，其他失败
	 */
	public void loadmoreFinish(int refreshResult) {
		showResult(refreshResult == 0 ? "加载成功" : "加载失败", Gravity.BOTTOM);
	}

	private void showResult(String text, int gravity) {
		stateView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, gravity));
		stateView.setText(text);
		stateView.setVisibility(VISIBLE);
		// Posted on this view, so the hide runs on the UI thread after about 1000 ms.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				stateView.setVisibility(GONE);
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
