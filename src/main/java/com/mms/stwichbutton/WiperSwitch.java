/*
 * A two-state switch drawn from two bitmaps. A tap goes through performClick, which flips
 * nowStatus, redraws, tells the OnChangedListener the new state and then runs normal click
 * handling; setChecked only sets and redraws, so code can change the state without a callback.
 */
package com.mms.stwichbutton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.bravovio.app.ziranliaofa.R;

/**
 * 开关按钮：点击切换开 / 关，画对应的图片并回调 OnChangedListener
 */
public class WiperSwitch extends View {

	private Bitmap bg_off, bg_on;
	private boolean nowStatus = false;
	private OnChangedListener listener;

	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		bg_off = BitmapFactory.decodeResource(getResources(), R.drawable.switch_icon);
		bg_on = BitmapFactory.decodeResource(getResources(), R.drawable.switch_icon_on);
		// Lets taps reach performClick.
		setClickable(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Size is the off bitmap's, whatever the parent's specs.
		setMeasuredDimension(bg_off.getWidth(), bg_off.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(nowStatus ? bg_on : bg_off, 0, 0, null);
	}

	// 点击切换状态并通知
	@Override
	public boolean performClick() {
		// Flipped before notifying, so the listener gets the new value; super then runs any
		// OnClickListener.
		setChecked(!nowStatus);
		if (listener != null) {
			listener.OnChanged(this, nowStatus);
		}
		return super.performClick();
	}

	public void setChecked(boolean checked) {
		nowStatus = checked;
		invalidate();
	}

	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	public interface OnChangedListener {
		public void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
	}

}
