/*
 * Reads a picked image from a content URI into memory, keeping a downsampled thumbnail for display
 * and the full original bytes as base64 for upload. load first decodes only the bounds, which
 * rejects non-images and sets the sample size, then does a real decode at that size. thumbnailView
 * wraps the thumbnail in a fixed square view.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 选中的一张图片：缩略图和上传用的base64内容
 */
public class ImageItem {
	/**
	 * Decoded at the sample size chosen in load; for small images this is the full size.
	 */
	public Bitmap thumbnail;
	// 图片文件的字节，base64编码，作为表单字段上传
	public String base64;

	/**
	 * 缩略图的视图，80dp见方，排进选图的那一行
	 */
	public ImageView thumbnailView(Context context) {
		ImageView imageView = new ImageView(context);
		// 80 dp converted to pixels, for example 160 px at density 2; the right margin below is in
		// raw pixels.
		int size = (int) (80 * context.getResources().getDisplayMetrics().density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.rightMargin = 8;
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageBitmap(thumbnail);
		return imageView;
	}

	/**
	 * 读出uri指向的图片；读不到或不是图片时返回null
	 */
	public static ImageItem load(Context context, Uri uri) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			byte[] bytes = out.toByteArray();
			// 先量尺寸，缩略图边长缩到200像素左右
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			// A bounds-only decode allocates no pixels, and sizes that are zero or negative mean
			// the bytes are not a decodable image.
			if (options.outWidth <= 0 || options.outHeight <= 0) {
				return null;
			}
			int sample = 1;
			// Doubles while halving once more would still keep both sides at least 200. Example: a
			// 1000x800 image stops at 4, which gives a 250x200 thumbnail.
			while (options.outWidth / (sample * 2) >= 200 && options.outHeight / (sample * 2) >= 200) {
				sample *= 2;
			}
			// New options so that inJustDecodeBounds is off and the second decode returns a
			// bitmap.
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			ImageItem item = new ImageItem();
			item.thumbnail = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			// Encodes the original file bytes, not the thumbnail; NO_WRAP keeps the result on one
			// line for a form field.
			item.base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
			return item;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
