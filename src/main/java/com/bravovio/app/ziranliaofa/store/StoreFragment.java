/*
 * Runs the store tab: it inflates the store layout, wires its header views, and starts four
 * background POST fetches for goods, carousel series, series sections and navigation categories.
 * Each fetch thread hands its raw response text to handler under a numeric code: 4, 10, 20 or 30
 * on success, and 0 on failure. handler parses the JSON and fills the goods grid, the carousel
 * pager, the series list or the navigation row. Once carousel data arrives, a ticker thread posts
 * code 1 every four seconds to advance the pager through pageindex. A header pull re-runs only the
 * goods fetch, and clicks open search, category, supplier, product or series-detail activities.
 */
package com.bravovio.app.ziranliaofa.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtil;

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.exchange.ShopActivity;
import com.bravovio.app.ziranliaofa.exchange.store_buy.MyAdapter;
import com.bravovio.app.ziranliaofa.myview.CustomProgressDialog;
import com.bravovio.app.ziranliaofa.myview.CustomScrollView;
import com.bravovio.app.ziranliaofa.myview.PullToRefreshView;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.bravovio.app.ziranliaofa.personage.vip.PerSonage_VipActivity;
import com.bravovio.app.ziranliaofa.store.ad.Store_AD_InfoActivity;
import com.bravovio.app.ziranliaofa.store.classfy.Store_ClassfyActivity;
import com.bravovio.app.ziranliaofa.store.productinfo.Store_Product_information_Activity;
import com.bravovio.app.ziranliaofa.tool.MyTool;
import com.myview.InScrollListView;
import com.myview.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with the pull view in initview as both header and footer refresh listener, and
 * as the click listener for the four header views.
 */
public class StoreFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener,View.OnClickListener {
	private ImageView relativelayout_store_shops_middle_direaction_img_right_direaction;
	private 	CustomScrollView store_scrollView1;
	 private    PopupWindow mPopupWindow;
	 private EditText store_soushu_etv;
	     private FragmentManager fm;
	     private ImageView store_shops_seek_img;//搜索
	     private LinearLayout store_daohang_layout1;
	     private LinearLayout store_daohang_layout2;
	     private LinearLayout store_daohang_layout3;
	     private LinearLayout store_daohang_layout4;
	     private LinearLayout store_daohang_layout5;
		 protected ArrayList<NameValuePair> storeparams;
		 ViewPager store_Goodviewpager;//商品的自动滚动
		 private ImageView imageView_classify_img;
		 private LinearLayout store_sslinerlayout;
	     private RelativeLayout store_no_wifi_relativeLayout;
	     private Button store_no_wifi_btn;
	     private InScrollListView store_xilie_listview;
	     /**
	      * Carousel series entries. getdata appends to this list and returns it, so case 10
	      * assigns the field its own list back.
	      */
	     private List<Series_ListInfo> listInfos=new ArrayList<Series_ListInfo>();
	     private List<Store_Series> store_Series=new ArrayList<Store_Series>();
	     private List<Store_Series_Good> store_Series_Goods;
	     /**
	      * Navigation categories. getdddaohangdata appends to this list and returns the same
	      * instance.
	      */
	     private List<Store_DaoHang_Classfy> hang_Classfies=new ArrayList<Store_DaoHang_Classfy>();
		 Dialog dialog;
	     @Override
	     public void onAttach(Activity activity) {
	         // Every Intent, Toast, dynamically built view and image loader in the fragment uses
	         // this activity as its Context.
	         this.context =activity;
	         super.onAttach(activity);
	     }
		/**
		 * One ImageView per carousel page, in the same order as listInfos, so a page position also
		 * indexes listInfos.
		 */
		private List<ImageView> lists;
		private List<ImageView> listss;
		private ImageView dian1;
		private ImageView dian2;
		private ImageView dian3;
		private ImageView dians1;
		private ImageView dians2;
	     private List<Store_Goods_Info> info=new ArrayList<Store_Goods_Info>();
		private List<Store_GoodsAD> goodsAD=new ArrayList<Store_GoodsAD>();
		private List<Store_Suppliers> suppliers=new ArrayList<Store_Suppliers>();
		private List<Store_SupplisersAD> suppliersAD=new ArrayList<Store_SupplisersAD>();
		private PullToRefreshView mPullToRefreshView;
		private    NoScrollGridView mySupp_gridview;
		private       Store_Supp_Adapter   store_Supp_Adapter;
	    private    Store_Good_Adapter  adapters;
		private Activity context;
		private    NoScrollGridView myGood_gridview;
		private ViewPager store_supp_viewpager;
		private ImageView store_supp_right_direaction;
		private String goods_id;
		private String s_id;
		/**
		 * Each endpoint is built on MyTool.IP and is POSTed with no parameters through
		 * HttpUtil.queryStringForPost, which yields the response text or null.
		 */
		private String PATHStore=MyTool.IP+"/index.php/App/shop/getShopGoods";
		private String PATHgoodAD=MyTool.IP+"/index.php/App/Subscribe/getSeriesList";
		private String PATHshopINfo=MyTool.IP+"/index.php/App/shop/getBoutique";
		private String StoreXiLieINfo=MyTool.IP+"/index.php/App/shop/getSeriesGoods";
		private String StoreDaoHangPath=MyTool.IP+"/index.php/App/shop/getGoodsClassifyIcon";
        private BitmapUtils bitmapUtils;
	private CustomProgressDialog progressDialog = null;
	private View storeLayout;
	/**
	 * The ticker thread started by ye1_rungood. It is kept so onDestroyView can interrupt it.
	 */
	private Thread carousel;
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                             Bundle savedInstanceState) {
	        // attachToRoot is false because the fragment manager attaches the returned view to the
	        // container itself.
	        storeLayout = inflater.inflate(R.layout.store_layout, container, false);
	    	// initview and ye3_run run before any result can be handled. handler runs on the same
	    	// thread, which stays busy until onCreateView returns, so the views and the grid
	    	// adapter exist when codes 4, 10, 20 and 30 arrive.
	    	initview();
	    	StartThread();//商品列表
	    	ye3_run();//商品列表点击事件
	    	getADInfo();//viewpager轮播数据
	    	getStoreXiLieInfo();//专卖系列栏目数据
	    	getStoreDaoHangInfo();//专卖导航数据
	    	store_scrollView1.scrollTo(0, 0);
	        return storeLayout;
	    }
	/**
	 * pageindex is the page the next carousel tick will show. index is the page last selected,
	 * which the page click listener reads when tapped.
	 */
	private int pageindex = 0;
	private int index = 0;
	private int pageindexs = 0;
	private int indexs = 0;
		// 点击事件的处理
		public void onClick(View v) {
			// The search field and the search icon open the same search activity. The field acts
			// as a button here, not as a text input.
			switch (v.getId()) {
			case  R.id.store_soushu_etv:
				Intent intentS=new Intent(context,Store_SouSuoActivity.class);
				startActivity(intentS);
				break;
			case  R.id.imageView_classify_img://全部分类
				Intent intent=new Intent(context,Store_ClassfyActivity.class);
				startActivity(intent);
				break;
			case R.id.store_shops_seek_img:
				startActivity(new Intent(context, Store_SouSuoActivity.class));
				break;
			case R.id.relativelayout_store_shops_middle_direaction_img_right_direaction:
				startActivity(new Intent(context, Singal_SuppActivity.class));
				break;
			default:
				break;
			}
		}
		 /**
		  * Fetches navigation categories off the main thread and reports code 30 with the response
		  * text, or code 0 when the POST returns null.
		  */
		 private void getStoreDaoHangInfo() {
		        // 启动一子线程
			    new Thread(new Runnable() {
					public void run() {
						String dataDaohang = HttpUtil.queryStringForPost(StoreDaoHangPath);
						Message msg = new Message();
						if (dataDaohang != null) {
							msg.what = 30;
							msg.obj = dataDaohang;
						} else {
							msg.what = 0;
						}
						handler.sendMessage(msg);
					}
				}).start();
		    }
		 
		 /**
		  * Adds one vertical cell per category to daohang_layout. Each cell holds an icon and a
		  * name and has layout weight 1, so the cells share the row's space equally.
		  */
		 public void adddaohanglayout(){
			 Log.i("hang_Classfies的大小", "hahahhahah");
			LinearLayout groupviewS=(LinearLayout)storeLayout.findViewById(R.id.daohang_layout);
			 //动态循环添加店铺分类数据-----------
				for (int i1 = 0; i1 < hang_Classfies.size(); i1++) {
					String classify_icon = hang_Classfies.get(i1).getClassify_icon();
					String classify_name = hang_Classfies.get(i1).getClassify_name();
				Log.i("hang_Classfies的大小",	hang_Classfies.size()+"");
					LinearLayout lLayout=new LinearLayout(context);
					lLayout.setOrientation(LinearLayout.VERTICAL);
					lLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					LinearLayout.LayoutParams lLayoutlayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1);
					lLayout.setLayoutParams(lLayoutlayoutParams);
		
					ImageView childImg=new ImageView(context);
					// The icon is 160 pixels wide, and its height follows the loaded bitmap.
					childImg.setLayoutParams(new LinearLayout.LayoutParams(160,LinearLayout.LayoutParams.WRAP_CONTENT));
					lLayout.addView(childImg);
					bitmapUtils=new BitmapUtils(context);
					bitmapUtils.display(childImg, classify_icon);
					TextView daohangtv=new TextView(context);
					daohangtv.setGravity(Gravity.CENTER_HORIZONTAL);
					daohangtv.setText(classify_name);
					lLayout.addView(daohangtv);
					groupviewS.addView(lLayout);
			      
				// These final copies are captured by the listener, so each cell keeps its own
				// category id and name.
				final	String app_first_classify=hang_Classfies.get(i1).getClassify_id();
			    final String name=hang_Classfies.get(i1).getClassify_name();
			    //点击事件
				    lLayout.setOnClickListener(new  View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						
							Intent intent =new Intent(context,Store_DaoHang_Classfy_InfoActivity.class);
							Bundle bundle=new Bundle();
							bundle.putString("app_first_classify", app_first_classify);
							bundle.putString("name", name);
							intent.putExtras(bundle);
							context.startActivity(intent);
						}
					});
					
				}
		 }
		/**
		 * Rebuilds every carousel page from the whole of listInfos with a fresh adapter, then
		 * shows page 0.
		 */
		private void viewpagergoodshow() {
			//轮播图显示
			store_Goodviewpager=(ViewPager)storeLayout.findViewById(R.id.store_Goodviewpager);
			lists=new ArrayList<ImageView>();
			for (int i = 0; i < listInfos.size(); i++) {
				
				String Ad_img=listInfos.get(i).getSeries_img();
				ImageView iv=new ImageView(context);
				LinearLayout.LayoutParams   layoutParams=new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				iv.setLayoutParams(layoutParams);
			
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				Log.i("图片", Ad_img);
				ImageLoader imageLoaders=ImageLoader.getInstance();
				imageLoaders.displayImage(Ad_img,iv,LoadBitmapByImageOptions.	DisplayImageOption());
				lists.add(iv);
				Log.i("运行lists", lists.toString());
			}
			MyAdapter adapter=new MyAdapter(lists);
			store_Goodviewpager.setAdapter(adapter);//显示适配器数据
			store_Goodviewpager.setCurrentItem(0);
		    store_Goodviewpager.setOnPageChangeListener(new huadongs());//注意当数据改变的时候
		    // The change listener is attached only after setCurrentItem(0), so calling
		    // onPageSelected(0) directly is what gives the first page its click handler.
		    new huadongs().onPageSelected(0);
      }
	/**
	 * 显示dialog
	 */
	public void startProgressDialog() {
		// The dialog is created lazily and reused until stopProgressDialog discards it.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(context);
			progressDialog.setMessage("正在加载中...");
		}
		progressDialog.show();
	}

	/**
	 * 关闭dialog
	 */
	public void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the reference makes the next startProgressDialog build a new dialog instead
			// of re-showing a dismissed one.
			progressDialog=null;
		}
	}

	/**
	 * Shows the loading ring first, which code 4 or a failed fetch (code 0) dismisses. The header
	 * pull-to-refresh calls this again.
	 */
	private void StartThread() {
		startProgressDialog();//加载环
		    new Thread(new Runnable() {
				public void run() {
					String data = HttpUtil.queryStringForPost(PATHStore);
					Message msg = new Message();
					if (data != null) {
						msg.what = 4;
						msg.obj = data;
					} else {
						msg.what = 0;
					}
					handler.sendMessage(msg);
				}
			}).start();
	    }
	/**
	 * Fetches the carousel series off the main thread and reports code 10 with the response text,
	 * or code 0.
	 */
	private void getADInfo() {
        // 启动一子线程
	    new Thread(new Runnable() {
			public void run() {
				Log.i("广告页面返回数据", "aaaaa");
				System.out.println("aaaaa");
				String dataAD = HttpUtil.queryStringForPost(PATHgoodAD);
				Log.i("广告页面返回数据", "bbbb");
				Message msg = new Message();
				if (dataAD != null) {
					msg.what = 10;
					msg.obj = dataAD;
				} else {
					msg.what = 0;
				}
				handler.sendMessage(msg);
			}
		}).start();
    }
	 
	/**
	 * Fetches the series sections off the main thread and reports code 20 with the response text,
	 * or code 0.
	 */
	private void getStoreXiLieInfo() {
        // 启动一子线程
	    new Thread(new Runnable() {
			public void run() {
				String dataShopINfo = HttpUtil.queryStringForPost(StoreXiLieINfo);
				Message msg = new Message();
				if (dataShopINfo != null) {
					msg.what = 20;
					msg.obj = dataShopINfo;
				} else {
					msg.what = 0;
				}
				handler.sendMessage(msg);
			}
		}).start();
    }
	private void initview() {
		mPullToRefreshView = (PullToRefreshView)storeLayout.findViewById(R.id.main_pull_refresh_view);
		// The footer is marked complete from the start, and onFooterRefresh completes it again at
		// once, so pulling up never loads more items.
		mPullToRefreshView.onFooterRefreshComplete();
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		relativelayout_store_shops_middle_direaction_img_right_direaction=(ImageView)storeLayout.findViewById(R.id.relativelayout_store_shops_middle_direaction_img_right_direaction);
		store_sslinerlayout=(LinearLayout)storeLayout.findViewById(R.id.store_sslinerlayout);//整个页面
		store_no_wifi_relativeLayout=(RelativeLayout)storeLayout.findViewById(R.id.store_no_wifi_relativeLayout);//没有网络和点击事件
		store_no_wifi_btn   =(Button)storeLayout.findViewById(R.id.store_no_wifi_btn);
		     store_scrollView1=(CustomScrollView)storeLayout.findViewById(R.id.store_scrollView1);//专卖的主用页面
			store_soushu_etv=(EditText)storeLayout.findViewById(R.id.store_soushu_etv);//商品搜索
		    store_shops_seek_img=(ImageView)storeLayout.findViewById(R.id.store_shops_seek_img);//店铺搜索
			store_xilie_listview=(InScrollListView)storeLayout.findViewById(R.id.store_xilie_listview);
			 imageView_classify_img=(ImageView)storeLayout.findViewById(R.id.imageView_classify_img);//全部分类监听
			 relativelayout_store_shops_middle_direaction_img_right_direaction.setOnClickListener(this);
			 store_shops_seek_img.setOnClickListener(this);
			 imageView_classify_img.setOnClickListener(this);
			 store_soushu_etv.setOnClickListener(this);
	 }
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * every case below, including the view updates, runs on that thread.
	 */
	private Handler  handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 10:
				// After the carousel is parsed, the four-second ticker starts.
				listInfos=getdata(msg.obj.toString());
				ye1_rungood();
				Log.i("广告页面返回数据",msg.obj.toString());
			
				break;
			// This code is shared by all four fetches, so the toast cannot tell which one failed.
			// A failed fetch also closes the loading ring and ends the header refresh.
			case 0:
				Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
				stopProgressDialog();
				mPullToRefreshView.onHeaderRefreshComplete();
				break;
			case 4:
				// The goods grid is filled, then the loading ring shown by StartThread is closed.
				ParserGridViewJson(msg.obj.toString());
				stopProgressDialog();
				break;
			case 1://主要是自定义轮播的执行
				// Each ticker message advances the carousel by one page.
				viewpagerthread();
				break;
			case 20://专卖系列栏数据
				Log.i("系列返回数据",msg.obj.toString());
				// A new adapter is built from the parsed sections each time code 20 arrives.
				store_Series= Store_XilieJson(msg.obj.toString());
				Log.i("系列返回数据的大小",store_Series.size()+"");
				Store_XiLieAdapter adapter=new Store_XiLieAdapter(context, store_Series);
				store_xilie_listview.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;
			case 30://导航获取数据
				Log.i("daohang返回数据",msg.obj.toString());
				// Parses the categories, then builds their cells in the navigation row.
				hang_Classfies=getdddaohangdata(msg.obj.toString());
				adddaohanglayout();
				
				break;
		
			default:
				break;
			}
		}

	};

	/**
	 * Starts the loop that posts code 1 every 4000 ms. An interrupt ends it; onDestroyView
	 * interrupts it, so a recreated view does not add another tick stream.
	 */
	public void ye1_rungood() {// 广告循环
		// Each tick goes through handler, because the pager may only be changed on the handler's
		// thread.
		carousel = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						// The sleep comes before the send, so the first page change happens four
						// seconds after start.
						Thread.sleep(4000);
		                handler.sendEmptyMessage(1);
						
					} catch (InterruptedException e) {

						e.printStackTrace();
						// Returning on interrupt is the loop's only exit.
						return;
					}
				}
				
			}
		});
		carousel.start();
	}

	@Override
	public void onDestroyView() {
		// carousel stays null until carousel data has arrived, hence the check.
		if (carousel != null) {
			carousel.interrupt();
		}
		super.onDestroyView();
	}
/**
 * Sets up the goods grid with an empty adapter that ParserGridViewJson fills later. Because that
 * adapter is fed from info, a tapped position indexes info directly to get the product id.
 */
public void ye3_run(){
	
		myGood_gridview=(NoScrollGridView)storeLayout.findViewById(R.id.myGood_gridview);
			adapters=new Store_Good_Adapter();
			myGood_gridview.setAdapter(adapters);
	
		       myGood_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
					  goods_id=info.get(arg2).getGoods_id();
					  Intent intent=new Intent(context,Store_Product_information_Activity.class);
					  intent.putExtra("goods_id", goods_id);
					  Log.i("店铺页面产品id", goods_id.toString());
					  startActivity(intent);
				}

		     });
}	
 
	 /**
	  * Reads data.series_list into Series_ListInfo entries. If the text is not JSON, jsonObject
	  * stays null, the exception this raises in the second block is caught, and the list is
	  * returned unchanged.
	  */
	 public List<Series_ListInfo>   getdata(String string){
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(string);
			} catch (JSONException e1) {
				e1.printStackTrace();
				Log.i("异常", e1.getMessage());
				}

			try {
				
				JSONObject jsonObject2=jsonObject.getJSONObject("data");
				JSONArray array1=jsonObject2.getJSONArray("series_list");
				for (int k1 = 0; k1 < array1.length(); k1++) {
					JSONObject subobject1 = array1.getJSONObject(k1);
					Series_ListInfo series_Info=new Series_ListInfo();
					series_Info.setAdd_time(subobject1.getString("add_time"));
					series_Info.setIs_alive(subobject1.getString("is_alive"));
					series_Info.setSeries_about(subobject1.getString("series_about"));
					series_Info.setSeries_id(subobject1.getString("series_id"));
					series_Info.setSeries_img(subobject1.getString("series_img"));
					series_Info.setSeries_name(subobject1.getString("series_name"));
					listInfos.add(series_Info);
					// The pager is rebuilt after each added entry, so the last pass shows the
					// complete list.
					viewpagergoodshow();
					}
			}catch (Exception e) {
				e.getMessage();
			}
			return listInfos;
		
		}
	 
	/**
	 * info is refilled with the goods and passed to the adapter after each entry. The finally block
	 * ends the header refresh animation on every path, including a parse failure.
	 */
	public void ParserGridViewJson(String json) {
	
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e1) {
			e1.printStackTrace();
			Log.i("异常", e1.getMessage());
		}

		try {
			JSONObject jsonObject2 = jsonObject.getJSONObject("data");
			JSONObject jsonObject3 = jsonObject2.getJSONObject("shopIndex");
			JSONArray array1 = jsonObject3.getJSONArray("goods");
			Log.i("array1", array1.toString());
			// Clearing first makes a header refresh replace the grid's goods rather than add to
			// them.
			info.clear();
			for (int k1 = 0; k1 < array1.length(); k1++) {
				JSONObject subobject1 = array1.getJSONObject(k1);
				Store_Goods_Info goods_Info=new Store_Goods_Info();
				goods_Info.setGoods_id(subobject1.getString("goods_id"));
				goods_Info.setGoods_name(subobject1.getString("goods_name"));
				goods_Info.setGoods_thumb(subobject1.getString("goods_thumb"));
				goods_Info.setOriginal_img(subobject1.getString("original_img"));
				goods_Info.setShop_price(subobject1.getString("shop_price"));
				Log.i("goods_id", subobject1.getString("goods_id").toString());
				info.add(goods_Info);
				Log.i("运行1", info.toString());
				// The adapter receives the growing list after each goods entry is added.
				adapters.adddata(info);
				Log.i("array-----", "运行道理这里");
				}
		}

		catch (Exception e) {
			e.getMessage();
		}
		finally {
			mPullToRefreshView.onHeaderRefreshComplete();
		}
	}
	 
	   /**
	    * Reads data.series, where each section holds a nested series_goods array. For example, two
	    * sections holding three goods and one good yield two Store_Series whose goods lists have
	    * sizes 3 and 1.
	    */
	   public List<Store_Series> Store_XilieJson(final String string){
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(string);
			} catch (JSONException e1) {
				e1.printStackTrace();
				Log.i("异常", e1.getMessage());
				}

			try {
				JSONObject jsonObject2=jsonObject.getJSONObject("data");
				JSONArray array1=jsonObject2.getJSONArray("series");
				for (int k1 = 0; k1 < array1.length(); k1++) {
					JSONObject subobject1 = array1.getJSONObject(k1);
					Store_Series series=new Store_Series();
					final	String goods_series_id=subobject1.getString("goods_series_id");
					String goods_series_img=subobject1.getString("goods_series_img");
					String goods_series_name=subobject1.getString("goods_series_name");
					series.setGoods_series_id(goods_series_id);
					series.setGoods_series_img(goods_series_img);
					series.setGoods_series_name(goods_series_name);
					JSONArray array2=subobject1.getJSONArray("series_goods");
					// A fresh list for each section is needed, or every section would hold the
					// same shared goods list.
					store_Series_Goods=new ArrayList<Store_Series_Good>();
					for (int k2 = 0; k2 < array2.length(); k2++) {
						JSONObject subobject2 = array2.getJSONObject(k2);
						Store_Series_Good series_Good=new Store_Series_Good();
						String goods_id=subobject2.getString("goods_id");
						String goods_introduce=subobject2.getString("goods_introduce");
						String goods_name=subobject2.getString("goods_name");
						final String goods_series_ids=subobject2.getString("goods_series_id");
						String goods_thumb=subobject2.getString("goods_thumb");
						String series_goods_id=subobject2.getString("series_goods_id");
						String shop_price=subobject2.getString("shop_price");
						String vieworder=subobject2.getString("vieworder");
				
						series_Good.setGoods_id(goods_id);
						series_Good.setGoods_introduce(goods_introduce);
						series_Good.setGoods_name(goods_name);
						series_Good.setGoods_series_id(goods_series_ids);
						series_Good.setGoods_thumb(goods_thumb);
						series_Good.setSeries_goods_id(series_goods_id);
						series_Good.setShop_price(shop_price);
						series_Good.setVieworder(vieworder);
						store_Series_Goods.add(series_Good);
					}
					series.setSeries_Goods(store_Series_Goods);
					store_Series.add(series);
			  }
			  }catch (Exception e) {
				e.getMessage();
			  }
			return store_Series;
			}
	   
	
		/**
		 * Reads data.classify into icon, id and name entries. It follows the same null and failure
		 * path as getdata.
		 */
		public List<Store_DaoHang_Classfy>  getdddaohangdata(final String string){
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(string);
				} catch (JSONException e1) {
					e1.printStackTrace();
					Log.i("异常", e1.getMessage());
					}
				
				try {
					
					JSONObject jsonObject2=jsonObject.getJSONObject("data");
					JSONArray array1=jsonObject2.getJSONArray("classify");
					for (int k1 = 0; k1 < array1.length(); k1++) {
						JSONObject subobject1 = array1.getJSONObject(k1);
						Store_DaoHang_Classfy daoHang_Classfy=new Store_DaoHang_Classfy();
						String classify_icon=subobject1.getString("classify_icon");
						String classify_id=subobject1.getString("classify_id");
						String classify_name=subobject1.getString("classify_name");
						daoHang_Classfy.setClassify_icon(classify_icon);
						daoHang_Classfy.setClassify_id(classify_id);
						daoHang_Classfy.setClassify_name(classify_name);
						hang_Classfies.add(daoHang_Classfy);
				}
				}catch (Exception e) {
					e.getMessage();
					
				}
				return hang_Classfies;
				}

		@Override
		public void onHeaderRefresh(PullToRefreshView view) {
			// A header pull re-fetches only the goods grid. Carousel, sections and navigation are
			// not reloaded.
			StartThread();
		}

		@Override
		public void onFooterRefresh(PullToRefreshView view) {
			mPullToRefreshView.onFooterRefreshComplete();
		}
		
		/**
		 * Tracks the selected carousel page and attaches a click handler to that page's image.
		 */
		class huadongs implements ViewPager.OnPageChangeListener{

	
			@Override
			public void onPageScrollStateChanged(int arg0) {
			
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			
			}

			@Override
			public void onPageSelected(int arg0) {
				Log.i("huadongs", "onPageSelected" + arg0);
				// The click handler reads index when tapped, not when attached, so it uses the
				// page selected most recently.
				index=arg0;
				ImageView  img= lists.get(arg0);
				img.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {//点击事件
						String series_id = listInfos.get(index).getSeries_id();
						Log.i("广告页面打印数据", series_id+"你好"+index+"");
						String series_name = listInfos.get(index)
								.getSeries_name();
					// Two exact series names route to fixed activities. Any other name opens the
					// series detail activity with that series' name and id.
					if(series_name.equals("借力宝")){
						//启动页面
						Intent intent=new Intent(context,PerSonage_VipActivity.class);
						startActivity(intent);
					}
						else if(series_name.equals("首次免费体验健康理疗")){
							//启动页面
							Intent intent=new Intent(context,ShopActivity.class);
							startActivity(intent);
						}else {
							Intent intent = new Intent(context,
									Store_AD_InfoActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("series_name",series_name);
							bundle.putString("series_id", series_id);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}
				});
			
			}
			
		}
			/**
			 * Shows pageindex, then advances it and wraps at the page count. With three pages the
			 * ticks show 0, 1, 2, 0 and so on.
			 */
			private void viewpagerthread() {
				store_Goodviewpager.setCurrentItem(pageindex);
				Log.i("pageindex1", pageindex + "");
				pageindex=pageindex+1;
				// When there are no pages, this resets pageindex to 0 on every tick.
				if(pageindex>=lists.size()){
					pageindex=0;
				}
				Log.i("pageindex", pageindex + "");
		}
	    }
