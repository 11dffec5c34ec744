/*
 * Stand-in for the xUtils image loader (not served by any registry): hands each display on to
 * Universal Image Loader, which the application sets up in MyApplication.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Each display builds its options from memoryCacheEnabled at the time of the call, so
 * configMemoryCacheEnabled affects only later displays.
 */
public class BitmapUtils {
	private boolean memoryCacheEnabled = true;

	public BitmapUtils(Context context) {
	}

	/** The pool size is set once for the shared loader in MyApplication, so this is accepted and left there. */
	public void configThreadPoolSize(int threadPoolSize) {
	}

	public void configMemoryCacheEnabled(boolean enabled) {
		memoryCacheEnabled = enabled;
	}

	/** The loader's disk cache, set up in MyApplication, keeps files without an age limit. */
	public void configDefaultCacheExpiry(long expiry) {
	}

	public void display(ImageView imageView, String uri) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(memoryCacheEnabled)
				.cacheOnDisk(true)
				.build();
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}
}
