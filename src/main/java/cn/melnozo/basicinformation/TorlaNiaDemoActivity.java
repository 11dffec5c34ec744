/*
 * Shows a three-page ViewPager of person, product and review cards beneath three header buttons. A
 * button jumps to its page, and a page-change listener recolors the buttons so that the selected
 * one is white. The product page has a horizontal strip of six images; tapping one puts it in the
 * preview and the three thumbnails and sets its title. The review page lists the sample rows "1"
 * to "20". In onCreate the cards must be inflated before the adapter and before the product and
 * review views are looked up.
 */
package cn.melnozo.basicinformation;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.adapter.ReviewListviewAdapter;
import com.bravovio.app.ziranliaofa.adapter.ViewPagerAdapter;
import com.bravovio.app.ziranliaofa.myview.HorizontalListView;
import com.bravovio.app.ziranliaofa.myview.HorizontalListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class TorlaNiaDemoActivity extends Activity implements View.OnClickListener {
	private ViewPager homepageviewPager;
	private View productlayout;
	/**
	 * List order is the page index (0 person, 1 product, 2 review), which ChangePage and onClick
	 * rely on.
	 */
	List<View> views = new ArrayList<View>();
	// 产品页面轮播图片 产品图片
	private HorizontalListView hListView;
	private HorizontalListViewAdapter hListViewAdapter;
	private ImageView previewImg;
	private ImageView image_product1;
	private ImageView image_product2;
	private ImageView image_product3;
	// 用户评论
	private View reviewLayout;
	private ListView review_listview;
	// 用户评论数组
	List<String> listss = new ArrayList<String>();
	// 头部按钮
	Button btn_personage;
	Button btn_product;
	Button btn_store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_personage);
		// This must come before the adapter and addview, which read views and productlayout;
		// otherwise they would get an empty list or null.
		ChuShiHuaKaPian();
		listenerid();

		// 个人资料viewpager滑动
		ViewPagerAdapter header_adapter = new ViewPagerAdapter(views);
		homepageviewPager.setAdapter(header_adapter);
		// 产品
		addview();
		// Colors change only through onPageSelected, so the button colors before the first page
		// change come from the layout.
		homepageviewPager.setOnPageChangeListener(new huadong());

		add_review_listview();

	}

	/**
	 * 头部控件
	 */
	private void listenerid() {
		// Viewpager
		homepageviewPager = (ViewPager) findViewById(R.id.main_home_viewpager);
		// 头部三个按钮
		btn_product = (Button) findViewById(R.id.btn_product);
		// All three buttons share this activity's onClick, which tells them apart by view id.
		btn_product.setOnClickListener(this);
		btn_personage = (Button) findViewById(R.id.btn_personage);
		btn_personage.setOnClickListener(this);
		btn_store = (Button) findViewById(R.id.btn_store);
		btn_store.setOnClickListener(this);
	}

	/**
	 * viewpager卡片初始化
	 */
	// 卡片初始化
	public void ChuShiHuaKaPian() {
		// Each card is inflated without a parent, and the ViewPagerAdapter receives these views as
		// its pages.
		views.add(LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.person, null));

		// 产品卡片
		productlayout = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.product, null);
		views.add(productlayout);
		// 用户评论卡片
		reviewLayout = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.main_person_review_listview, null);
		views.add(reviewLayout);
	}

	/**
	 * 页面三 Viewpager控件 评论Listview
	 */
	private void add_review_listview() {
		// The list is filled before the adapter is created, so the first display already shows all
		// 20 rows.
		addSampleData();
		Log.i("出错", "6");
		review_listview = (ListView) reviewLayout
				.findViewById(R.id.review_listview);
		ReviewListviewAdapter reviewListviewAdapteradapter = new ReviewListviewAdapter(
				getApplicationContext(), listss);
		// 填充评论数据
		review_listview.setAdapter(reviewListviewAdapteradapter);
	}

	public void addSampleData() {
		Log.i("出错", "5");
		// Appends the strings "1" through "20"; each further call would append another 20.
		for (int i1 = 1; i1 <= 20; i1++) {
			Log.i("出错", "6");
			listss.add("" + i1);
			Log.i("出错", "7");
		}
	}

	/**
	 * 页面二 Viewpager控件 产品Listview
	 */
	private void addview() {
		hListView = (HorizontalListView) productlayout
				.findViewById(R.id.horizon_listview);
		previewImg = (ImageView) productlayout.findViewById(R.id.image_preview);
		image_product1 = (ImageView) productlayout
				.findViewById(R.id.image_product1);
		image_product2 = (ImageView) productlayout
				.findViewById(R.id.image_product2);
		image_product3 = (ImageView) productlayout
				.findViewById(R.id.image_product3);
		// titles and ids are parallel arrays indexed by the tapped position, so both must keep the
		// same length (six).
		final String[] titles = { "图1", "图2", "图3", "图4", "图5", "图6" };
		final int[] ids = { R.drawable.store_img1, R.drawable.store_img2, R.drawable.store_img3,
				R.drawable.store_img4, R.drawable.store_img5, R.drawable.store_img6 };
		hListViewAdapter = new HorizontalListViewAdapter(getApplicationContext(), titles,
				ids);
		hListView.setAdapter(hListViewAdapter);
		hListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 设置滑动点击效果
				previewImg.setImageResource(ids[position]);
				// The adapter records the selected index and then redraws, so the highlighted item
				// follows the tap.
				hListViewAdapter.setSelectIndex(position);
				hListViewAdapter.notifyDataSetChanged();
				// decodeResource builds a new Bitmap for each thumbnail on every tap.
				image_product1.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), ids[position]));// 设置缩略图
				image_product2.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), ids[position]));// 设置缩略图
				image_product3.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), ids[position]));// 设置缩略图

				// The title view is looked up inside productlayout on each tap rather than kept in
				// a field.
				TextView shoppingname = ((TextView) productlayout
						.findViewById(R.id.et_experiential_product_type));

				shoppingname.setText(titles[position]);
			}
		});

	}

	// 根据当前页面切换头部按钮的文字颜色
	void ChangePage(int index) {
		// Index 0, 1 and 2 stand for personage, product and store; the selected one turns white
		// and the others blackest, and any other index changes nothing.
		if (index == 0) {
			btn_personage.setTextColor(getResources().getColor(R.color.white));
			btn_product
					.setTextColor(getResources().getColor(R.color.blackest));
			btn_store.setTextColor(getResources().getColor(R.color.blackest));
		}
		if (index == 1) {
			btn_personage.setTextColor(getResources()
					.getColor(R.color.blackest));
			btn_product.setTextColor(getResources().getColor(R.color.white));
			btn_store.setTextColor(getResources().getColor(R.color.blackest));
		}
		if (index == 2) {
			btn_personage.setTextColor(getResources()
					.getColor(R.color.blackest));
			btn_product
					.setTextColor(getResources().getColor(R.color.blackest));
			btn_store.setTextColor(getResources().getColor(R.color.white));
		}
	}

	// 上面三个按钮的点击事件
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_personage) {

			// When the page actually changes, setCurrentItem fires onPageSelected, which recolors
			// the buttons through ChangePage.
			homepageviewPager.setCurrentItem(0);

		}
		if (v.getId() == R.id.btn_product) {

			homepageviewPager.setCurrentItem(1);
			// This replaces the listener with a new huadong instance, which behaves like the one
			// set in onCreate.
			homepageviewPager.setOnPageChangeListener(new huadong());

		}
		if (v.getId() == R.id.btn_store) {

			homepageviewPager.setCurrentItem(2);
			homepageviewPager.setOnPageChangeListener(new huadong());
		}
	}

	// 滑动选定某一页之后，切换相应按钮的显示
	class huadong implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int ar0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// arg0 is the index of the newly selected page.
			ChangePage(arg0);
		}
	}

}
