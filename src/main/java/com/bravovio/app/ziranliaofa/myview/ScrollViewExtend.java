/*
 * ScrollView that scrolls under a gesture only while the movement stays mostly vertical, so
 * horizontal drags reach the child views.
 */
package com.bravovio.app.ziranliaofa.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView {
	private GestureDetector mGestureDetector;
	View.OnTouchListener mGestureListener;
	private boolean canScroll=true;
	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(new YScrollDetector());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 只拦截竖直方向的滑动，横向滑动交给子View处理
		 if(ev.getAction()==MotionEvent.ACTION_UP){
			 canScroll=true;
		 }
		// Both conditions must hold, and because of short-circuit evaluation the gesture detector
		// sees an event only when ScrollView itself would intercept it.
		return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
	}

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
				// Once a move is judged horizontal, canScroll stays false until ACTION_UP resets
				// it. For example, distanceX 10 with distanceY 4 blocks scrolling for the rest of
				// that gesture.
				if(canScroll){
		            if(Math.abs(distanceY) >= Math.abs(distanceX)) {
						canScroll=true;
		            } else {
		            	canScroll=false;
		            }
				}
				return canScroll;
		}
	}

}
