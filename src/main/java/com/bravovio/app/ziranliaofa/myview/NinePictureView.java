/*
 * Builds a vertical LinearLayout of ImageViews for up to nine image URLs, choosing the arrangement
 * from the list size fixed at construction. One image is shown centered at 600 px; two or three go
 * in one row at 320 px; four to nine go in rows of three at 300 px. An empty list or more than
 * nine entries yields an empty layout. The Universal Image Loader singleton fetches the images
 * asynchronously, using the options built in DisplayImageOption.
 */
package com.bravovio.app.ziranliaofa.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.personage.tyslifeshow.Ued_IMG;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片的加载显示
 */
public class NinePictureView {
	/**
	 * Snapshot of list.size() taken in the constructor; later changes to the list do not change
	 * which layout getview builds.
	 */
	private int count = 0;
	private List<Ued_IMG> list = new ArrayList<Ued_IMG>();
	private Context context;
	private String url;// 图片地址
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private BitmapUtils bitmapUtils;

	/**
	 * 显示图片的选项配置
	 */
	public void DisplayImageOption() {
		// Memory and disk caching are both off, so every getview call downloads each image again.
		// RGB_565 uses two bytes per pixel instead of the four of ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.ic_launcher)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo).cacheInMemory(false)
				.cacheOnDisk(false).imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new SimpleBitmapDisplayer()) // default
				.build();
	}

	public NinePictureView(Context context, List<Ued_IMG> list) {
		this.context = context;
		this.list = list;

		this.count = list.size();
		// The ImageLoader singleton must already be initialized by the application before
		// displayImage runs.
		imageLoader = ImageLoader.getInstance();
		DisplayImageOption();
	}

	/**
	 * Each call creates a new view tree with new ImageViews.
	 */
	public View getview() {
		// 包含整个图片宫格
		LinearLayout.LayoutParams lLayoutlayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		LinearLayout AllLayout = new LinearLayout(context);
		AllLayout.setOrientation(LinearLayout.VERTICAL);
		bitmapUtils = new BitmapUtils(context);

		// A single image sits in a horizontally centered row that stretches to the parent's width.
		if (count == 1) {// 1张图片
			url = list.get(0).getImg_url();
			LinearLayout lLayout = new LinearLayout(context);
			lLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			lLayout.setLayoutParams(lLayoutlayoutParams);
			ImageView childImg = new ImageView(context);
			// This size, like the ones below, is in raw pixels, not dp, so the size on screen
			// changes with screen density.
			childImg.setLayoutParams(new LinearLayout.LayoutParams(600, 600));
			childImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageLoader.displayImage(url, childImg, options);
			lLayout.addView(childImg);

			AllLayout.addView(lLayout);
		}
		// For count 2, both images go side by side, each 320 by 320 with 2 px padding.
		if (count > 1 && count <= 3) {
			LinearLayout lLayout = new LinearLayout(context);
			lLayout.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < count; i++) {
				url = list.get(i).getImg_url();
				ImageView childImg = new ImageView(context);
				childImg.setLayoutParams(new LinearLayout.LayoutParams(320, 320));
				childImg.setPadding(2, 2, 2, 2);
				childImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageLoader.displayImage(url, childImg, options);
				lLayout.addView(childImg);
			}
			AllLayout.addView(lLayout);
		}
		// For count 5, the first row takes images 0 to 2 and the second row takes images 3 and 4.
		if (count > 3 && count <= 6) {
			LinearLayout lLayout = new LinearLayout(context);
			lLayout.setOrientation(LinearLayout.HORIZONTAL);
			lLayout.setLayoutParams(lLayoutlayoutParams);
			LinearLayout lLayout2 = new LinearLayout(context);
			lLayout2.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < 3; i++) {
				url = list.get(i).getImg_url();
				ImageView childImg = new ImageView(context);
				childImg.setLayoutParams(new LinearLayout.LayoutParams(300, 300));
				childImg.setPadding(2, 2, 2, 2);
				childImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageLoader.displayImage(url, childImg, options);
				lLayout.addView(childImg);
			}
			for (int i = 3; i < count; i++) {
				url = list.get(i).getImg_url();
				ImageView childImg = new ImageView(context);
				childImg.setLayoutParams(new LinearLayout.LayoutParams(300, 300));
				childImg.setPadding(2, 2, 2, 2);
				childImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				bitmapUtils = new BitmapUtils(context);
				imageLoader.displayImage(url, childImg, options);
				lLayout2.addView(childImg);
			}
			AllLayout.addView(lLayout);
			AllLayout.addView(lLayout2);
		}

		// For count 8, the rows hold 3, 3 and 2 images. The first two rows always take three each,
		// and count > 6 guarantees those entries exist.
		if (count > 6 && count <= 9) {
			LinearLayout lLayout = new LinearLayout(context);
			lLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout lLayout2 = new LinearLayout(context);
			lLayout2.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout lLayout3 = new LinearLayout(context);
			lLayout3.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < 3; i++) {
				url = list.get(i).getImg_url();
				ImageView childImg = new ImageView(context);
				childImg.setLayoutParams(new LinearLayout.LayoutParams(300, 300));
				childImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				childImg.setPadding(2, 2, 2, 2);
				bitmapUtils = new BitmapUtils(context);
				imageLoader.displayImage(url, childImg, options);
				lLayout.addView(childImg);
			}
			for (int i = 3; i < 6; i++) {
				url = list.get(i).getImg_url();
				ImageView childImg = new ImageView(context);
				childImg.setLayoutParams(new LinearLayout.LayoutParams(300, 300));
				childImg.setPadding(2, 2, 2, 2);
				childImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				bitmapUtils = new BitmapUtils(context);
				imageLoader.displayImage(url, childImg, options);
				lLayout2.addView(childImg);
			}
			// The third row holds whatever is left, one to three images.
			for (int i = 6; i < count; i++) {
				url = list.get(i).getImg_url();
				ImageView childImg = new ImageView(context);
				childImg.setLayoutParams(new LinearLayout.LayoutParams(300, 300));
				childImg.setPadding(2, 2, 2, 2);
				childImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageLoader.displayImage(url, childImg, options);
				lLayout3.addView(childImg);
			}
			AllLayout.addView(lLayout);
			AllLayout.addView(lLayout2);
			AllLayout.addView(lLayout3);
		}
		return AllLayout;
	}

}
