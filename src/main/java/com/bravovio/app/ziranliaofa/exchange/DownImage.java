/*
 * Downloads one image on a new thread, decodes it into a Bitmap, and wraps it as a Drawable. The
 * result goes back through ImageCallBack on the main thread. Each loadImage call starts its own
 * thread and connection, with nothing cached.
 */
package com.bravovio.app.ziranliaofa.exchange;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 在子线程下载一张网络图片，在主线程通过 ImageCallBack 交回 Drawable（地址为空或失败时为 null）
 */
public class DownImage {

	private String image_path;

	public DownImage(String image_path) {
		this.image_path = image_path;
	}

	public void loadImage(final ImageCallBack callBack) {
		// Bound to the main looper, so the callback always runs on the main thread, whichever
		// thread called loadImage.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Drawable drawable = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(image_path)
							.openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					InputStream in = conn.getInputStream();
					// decodeStream returns null for data that is not an image, which leaves the
					// drawable null.
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					conn.disconnect();
					if (bitmap != null) {
						// Resources.getSystem() supplies the display metrics the BitmapDrawable
						// uses for its density.
						drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
					}
				} catch (Exception e) {
					// 地址为空或无效时 new URL 抛出 MalformedURLException
					Log.i("DownImage", image_path + " " + e);
				}
				// A final copy, so the posted Runnable can capture the result.
				final Drawable result = drawable;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callBack.getDrawable(result);
					}
				});
			}
		}).start();
	}

	public interface ImageCallBack {
		public void getDrawable(Drawable drawable);
	}

}
