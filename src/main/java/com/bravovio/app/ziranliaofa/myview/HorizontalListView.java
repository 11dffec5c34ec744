/*
 * Lays out every adapter item side by side starting at x = -mOffsetX. All child views are created
 * at once, on the first layout after reset(), and each is measured at its natural width and at
 * most this view's height. Touches go to the children first, then to a GestureDetector: a
 * horizontal scroll moves mOffsetX within 0..mMaxOffsetX and requests a new layout, and a tap
 * finds the child under its x and reports it as an item click. mMaxOffsetX is known only after a
 * layout pass, and any adapter change clears the children so that the next layout rebuilds them.
 */
package com.bravovio.app.ziranliaofa.myview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向排列条目的列表：条目从左到右排开，可左右拖动，点击条目回调 OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/** 已向左滑动的距离 */
	private int mOffsetX = 0;
	/**
	 * Total content width minus view width, recomputed on each layout; e.g. three 200px items in a
	 * 500px view give 100.
	 */
	private int mMaxOffsetX = 0;
	private GestureDetector mGesture;

	private DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down makes dispatchTouchEvent return true, so this view keeps
				// receiving the rest of the gesture for scroll and tap.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
					float distanceY) {
				// distanceX is positive when the finger moves left, so the content shifts left;
				// e.g. offset 80, max 100 and distanceX 50 give 130, clamped to 100.
				mOffsetX = Math.max(0, Math.min(mMaxOffsetX, mOffsetX + (int) distanceX));
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						// The child index equals the adapter position because children are added
						// in adapter order and never recycled.
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(mDataObserver);
		reset();
	}

	// 数据变化时重新生成全部条目
	private void reset() {
		removeAllViewsInLayout();
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		int height = bottom - top;
		// Views are built only when there are none, so a scroll re-lays the same children instead
		// of asking the adapter again.
		if (getChildCount() == 0) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View child = mAdapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
				// UNSPECIFIED width lets each item take its natural width, while AT_MOST caps its
				// height at this view's height.
				child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
			}
		}
		int x = -mOffsetX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		mMaxOffsetX = Math.max(0, x + mOffsetX - getWidth());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// super runs first so the children still see the event, and the detector sees every event
		// whatever the children returned.
		return mGesture.onTouchEvent(ev) || handled;
	}

}
