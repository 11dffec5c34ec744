/*
 * Shows a profile screen as three swipeable pages (personal, product, review) behind three tab
 * buttons. onCreate inflates the pages into views before building the ViewPager adapter, so the
 * page order there fixes the tab positions 0, 1 and 2. Tapping a button moves the pager, and the
 * page-change listener recolours the buttons. The review page's list is filled with twenty
 * numbered sample entries.
 */
package cn.melnozo.basicinformation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.adapter.ReviewListviewAdapter;
import com.bravovio.app.ziranliaofa.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PersonagePage extends Activity implements View.OnClickListener{
	/**
	 * Order matters: index 0 is personal, 1 product, 2 review, matching the positions used by the
	 * buttons and ChangePage.
	 */
	List<View> views = new ArrayList<View>();//为viewpager 构造一个Layout 集合
	private ViewPager homepageviewPager;/*viewpager*/
	private RelativeLayout basic_information_skip;//基本信息
	List<String> listss = new ArrayList<String>();//模拟要加载的评论
	private View reviewLayout;
	private ListView review_listview;//评论的listview
	private Button btn_personage,btn_store,btn_product;/*导航标签*/

	
	
	

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// 设置content view
			setContentView(R.layout.main_personage);
			// 初始化卡片
			ChuShiHuaKaPian();
			// 导航栏按钮监听
			listenerbtn();

			ViewPagerAdapter header_adapter = new ViewPagerAdapter(views);
			homepageviewPager.setAdapter(header_adapter);// 填充viewpager
			// 设置滑动监听
			homepageviewPager.setOnPageChangeListener(new huadong());
			//添加评论集合到listview中，为了测试
			add_review_listview();

	}

		   /**
		    * 导航标签
		    */
			private void listenerbtn(){
				
			
			        
				// Must run before onCreate sets the adapter, since this is where the pager field
				// is first assigned.
				homepageviewPager = (ViewPager) findViewById(R.id.main_home_viewpager);

				btn_personage = (Button) findViewById(R.id.btn_personage);
				// 添加个人点击事件
				btn_personage.setOnClickListener(this);

				btn_product = (Button) findViewById(R.id.btn_product);
				// 添加产品点击事件
				btn_product.setOnClickListener(this);

				btn_store = (Button) findViewById(R.id.btn_store);
				// 添加评论点击事件
				btn_store.setOnClickListener(this);
			}

		/**
		 * 初始化卡片
		 */
		public void ChuShiHuaKaPian() {
			  //个 人  页,设置 个人主页的响应事件
			View personagelayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.person, null);
			views.add(personagelayout);
			//打开基本信息
			basic_information_skip=(RelativeLayout)personagelayout.findViewById(R.id.basic_information_skip);
			// The row sits inside an inflated page, so its click also reaches this activity's
			// onClick.
			basic_information_skip.setOnClickListener(this);
            
			   //产 品
			views.add(LayoutInflater.from(getApplicationContext()).inflate(
							R.layout.product, null));
			    //评 论
			reviewLayout=LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.main_person_review_listview, null);
			          // Kept in a field because add_review_listview later finds the list inside
			          // this layout.
			          views.add(reviewLayout);
			

		}
		private void add_review_listview() {
			Log.i("出错", "1");
			//测试数据
			addSampleData();
			// reviewLayout must already be inflated by ChuShiHuaKaPian, or this lookup would fail.
			review_listview = (ListView)reviewLayout.findViewById(R.id.review_listview);
				Log.i("出错", "2");
				ReviewListviewAdapter reviewListviewAdapteradapter=new ReviewListviewAdapter(getApplicationContext(), listss);
				Log.i("出错", "3");
				review_listview.setAdapter(reviewListviewAdapteradapter);
				Log.i("出错", "4");
		}
		public void addSampleData()
		{
			Log.i("出错", "5");
		    //模拟数据
		    
		    for(int i=1;i<=20;i++)
		    {
		    	Log.i("出错", "6");
		    	// Adds the strings "1" to "20", one per loop pass.
		    	listss.add(i+"");
		    	Log.i("出错", "7");
		    	
		    }
		}


		/**
		 * 点击按钮，切换时的文字颜色变化
		 * 
		 * @param position
		 */
		void ChangePage(int position) {
			// The selected tab turns white and the other two turn blackest; a position other than
			// 0, 1 or 2 changes nothing.
			if (position == 0) {
				btn_personage.setTextColor(getResources().getColor(
						R.color.white));
				btn_product.setTextColor(getResources().getColor(
						R.color.blackest));
				btn_store.setTextColor(getResources().getColor(
						R.color.blackest));
			}
			if (position == 1) {
				btn_personage.setTextColor(getResources().getColor(
						R.color.blackest));
				btn_product.setTextColor(getResources().getColor(
						R.color.white));
				btn_store.setTextColor(getResources().getColor(
						R.color.blackest));
			}
			if (position == 2) {
				btn_personage.setTextColor(getResources().getColor(
						R.color.blackest));
				btn_product.setTextColor(getResources().getColor(
						R.color.blackest));
				btn_store.setTextColor(getResources().getColor(
						R.color.white));
			}
		}

		
		class huadong implements ViewPager.OnPageChangeListener
		{

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
			/*
			 * arg0 当前页面
			 * arg1 滑动偏移量
			 * arg2 滑动像素
			 */
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageSelected(int position) {
				
				
				
				ChangePage(position);
			}
			
		}
		/**
		 * 页面跳转
		 */
		
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.btn_personage){
				homepageviewPager.setCurrentItem(0);
				
			}
			if(v.getId() == R.id.btn_product){
				homepageviewPager.setCurrentItem(1);
				// Sets a fresh listener instance on each tap, replacing the one from onCreate with
				// one that does the same.
				homepageviewPager.setOnPageChangeListener(new huadong());

			}
			if(v.getId() == R.id.btn_store){
				homepageviewPager.setCurrentItem(2);
				homepageviewPager.setOnPageChangeListener(new huadong());

			}
			  //如果点击的个人信息得跳转
			if (v.getId()==R.id.basic_information_skip) {
				// The personal page's info row opens BasicInformationPageActivity.
				Intent intent=new Intent(getBaseContext(),BasicInformationPageActivity.class);
				startActivity(intent);
			}
		}
}
