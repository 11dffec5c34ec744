/*
 * Converts pixels to dp, rounding to nearest: 301 px at density 2 gives 151.
 */
package com.bravovio.app.ziranliaofa.tool;

import android.content.Context;

public class DensityUtil {

	/**
	 * 像素(px)转成 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

}
