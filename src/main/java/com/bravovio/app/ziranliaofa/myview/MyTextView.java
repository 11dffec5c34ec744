/*
 * Draws the normal image first and then, when the count is positive, a badge sized from the view's
 * smaller side. setNotifiText stores the count and invalidates the view so that onDraw runs again.
 */
package com.bravovio.app.ziranliaofa.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带未读数角标的图标：在图片右上角画红色圆点和未读条数
 */
public class MyTextView extends ImageView {

	private int notifiText = 0;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置未读条数，0 时不画角标
	 */
	public void setNotifiText(int count) {
		notifiText = count;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (notifiText > 0) {
			// e.g. a 48x40 view gives radius 10 and centre (38, 10), so the circle touches the top
			// and right edges.
			float radius = Math.min(getWidth(), getHeight()) / 4f;
			float cx = getWidth() - radius, cy = radius;
			paint.setColor(Color.RED);
			canvas.drawCircle(cx, cy, radius, paint);
			paint.setColor(Color.WHITE);
			paint.setTextSize(radius * 1.2f);
			paint.setTextAlign(Paint.Align.CENTER);
			// Shifting y by half of descent plus ascent centres the digits vertically on cy.
			canvas.drawText(String.valueOf(notifiText), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
		}
	}

}
