/*
 * Supplies Universal Image Loader display settings: disk caching, RGB_565 decoding at 2 bytes per
 * pixel, power-of-two downsampling, 20-pixel rounded corners, and the logo drawable for an empty
 * URI.
 */
package com.bravovio.app.ziranliaofa.nettool;

import android.graphics.Bitmap;

import com.bravovio.app.ziranliaofa.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class LoadBitmapByImageOptions {

	private static DisplayImageOptions options;

	/**
	 * Each call builds a new options object and overwrites the static field.
	 */
	public static DisplayImageOptions DisplayImageOption() {

		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.ic_launcher)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.displayer(new RoundedBitmapDisplayer(20))
				.build();
		return options;

	}

}
