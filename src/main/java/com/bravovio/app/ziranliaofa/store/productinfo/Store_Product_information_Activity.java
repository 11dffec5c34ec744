/*
 * Shows one product's detail screen: a header with name, thumbnail, price, rating and an attribute
 * summary, a two-page pager with a details page (description web view, parameter rows, optional
 * video) and a comments page, plus buy, add-to-cart and an experience-user popup. onCreate
 * inflates the two pages, binds views, then starts four background POST requests keyed by the
 * goods_id intent extra. Each worker thread hands its raw JSON to the one handler under a numeric
 * code, and the handler parses it on the main thread and updates the views. Comments are fetched
 * whenever their page is selected, likes go out through ThreadTool, and video playback shares the
 * position field, showflag and isPlaying with helper threads.
 */
package com.bravovio.app.ziranliaofa.store.productinfo;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.exchange.MyViewPagerAdapter;
import com.bravovio.app.ziranliaofa.exchange.store_buy.StoreBuyActivity;
import com.bravovio.app.ziranliaofa.myview.CtrlProgressDialog;
import com.bravovio.app.ziranliaofa.myview.CustomProgressDialog;
import com.bravovio.app.ziranliaofa.myview.MyWebView;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.bravovio.app.ziranliaofa.nettool.ThreadTool;
import com.bravovio.app.ziranliaofa.personage.gwc.MyGWCActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.LoginActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.bravovio.app.ziranliaofa.personage.tyslifeshow.fangfa;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.bravovio.app.ziranliaofa.store.productinfo.comment.List_Comment_Img;
import com.bravovio.app.ziranliaofa.store.productinfo.comment.Pro_Comment_LikeInfo;
import com.bravovio.app.ziranliaofa.store.productinfo.comment.Pro_Info_GoodsCommentList;
import com.bravovio.app.ziranliaofa.store.productinfo.comment.Product_information_viewpager_comment_listview_Adapter;
import com.bravovio.app.ziranliaofa.tool.MyTool;
import com.myview.AutoHeightViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.kitsdk.ECDeviceKit;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store_Product_information_Activity extends MyBaseActivity implements Product_information_viewpager_comment_listview_Adapter.OnAdapterHandleListener
{
	//地址
	private static final String PATHlef=MyTool.IP+"/index.php/App/goods/getTys";
	private static final String PATHtop=MyTool.IP+"/index.php/App/goods/getGoodDetail";
	private static final String PATHGooddesc=MyTool.IP+"/index.php/App/goods/getGoodDescHtml";
	private static final String PATHGooddAtrr=MyTool.IP+"/index.php/App/goods/getGoodAttr";
	private static final String PATHGoodComment=MyTool.IP+"/index.php/App/goods/getGoodComment";
	private static final String addGWC=MyTool.IP+"/index.php/App/shopping/addShoppingCart";
	/**
	 * Same address as PATHGoodComment; getGoodComment reads this instance field rather than the
	 * constant.
	 */
	private String PathGoodComment=MyTool.IP+"/index.php/App/goods/getGoodComment";
	//点赞接口
	private String PathDianZan=MyTool.IP+"/index.php/App/goods/addGoodsCommentLike";


	/**
	 * Non-null while the experience-user popup exists; both dismissal paths below set it back to
	 * null.
	 */
	private PopupWindow popupWindow;
	TextView pro_info_tvback;
	ListView product_information_viewpager_comment_listview;
	/**
	 * Its height is set by hand in resetViewPagerHeight after each page change and after comments
	 * load.
	 */
	private AutoHeightViewPager product_information_midlle_viewpager;
	ListView pro_detail_listview;
	ListView product_information_left_listview1;
	/**
	 * Built in handler case 1 from the experience-user list; the popup's list view gets whatever
	 * adapter is here at the moment the popup is created.
	 */
	private Product_information_left_listview_Adapter leftAdapter;
	/**
	 * Rebuilt on every comment response in case 8; case 9 only asks it to redraw.
	 */
	private Product_information_viewpager_comment_listview_Adapter adapter2;
	//===============================头布局
	TextView product_information_head_tv_big;
	Button pro_ljgm;
	Button pro_add_gwc;
	TextView product_information_head_tv_middle;
	TextView product_information_head_tv_small;
	TextView product_information_top_tv_Details;
	TextView product_information_top_tv_Comment;
	//标签后面的下划线
	View product_information_top_view_Details;
	View product_information_top_view_Comment;

	ImageView product_information_head_img_cellphone;
	ImageView product_information_head_img_graded_img;
	ImageView product_information_shop_cart;
	//动画ImageView
	private ImageView mAnimImageView;
	//动画Animation
	private Animation mAnimation;


	private LinearLayout pro_detail_Layount;
	/**
	 * Video block on the details page; MyJsonTop shows it only when the product has a non-empty
	 * video address.
	 */
	private LinearLayout pro_detail_tv_videoshow;
	private LinearLayout layout;
	ImageView detail_imge;
	/** 底部红点数量 */
	private TextView mNumTextView;

	/**商品id*/
	String goods_id;
	String attr_name;
	String attr_value;
	/**
	 * 功能描述:体验师的信息集合
	 */
	private List<Pro_Info_Ty_ListInfo> list=new ArrayList<>();
	/**
	 * 头布局集合数据源
	 */
	private List<Pro_Info_Head_Attr> listattr=new ArrayList<>();
	/**
	 * 商品描述数据源
	 */
	private List<Pro_Info_Goodsdesc> listgooddesc=new ArrayList<>();
	/**
	 * 商品参数数据源
	 */
	private List<Pro_Info_GoodsAtrr> listgoodsatrr=new ArrayList<>();
	/**
	 * 商品评论数据源
	 */
	private List<Pro_Info_GoodsCommentList> pro_Info_GoodsCommentLists=new ArrayList<>();

	private MyApplication application=null;
	/**
	 * Set to the tapped comment position in dianzan, together with clickedIndex.
	 */
	private int index = 0;
	List<View> viewss=new ArrayList<View>();
	List<String> listsss=new ArrayList<String>();
	private ImageLoader imageLoader;
	private LinearLayout proinfo_rl_top_layout;
	private RelativeLayout proinfo_top_layout_back;
	private WebView pro_inf_wv_content;
	//评论点赞信息
	private List<Pro_Comment_LikeInfo> comment_LikeInfos;
	/**
	 * Refreshed from the login info at each buy, cart or cart-icon check, and stays null if no one
	 * is logged in at creation; dianzan posts this value as the liker.
	 */
	private String user_id;
	/**
	 * Captured once in getUserSelfInf; CommentJson compares every like against it to mark comments
	 * the current user has liked.
	 */
	private String user_ids;
	private String oneself_UseId;
	private String path;
	//购物车商品数量
	private int goodsNum=0;
	private boolean isshow=false;
	private ImageView product_information_iv_experience;
	private ImageView pausebutton;
	private ImageView playimg;

	//用来接收返回评论的点赞
	private Pro_Comment_LikeInfo pro_Comment_LikeInfo;
	/**
	 * Playback position in milliseconds, kept between pause and resume and across loss of the
	 * surface; surfaceCreated resets it to 0 after resuming.
	 */
	private int position;
	/**
	 * Volatile because both playback threads read and write it while onDestroy clears it on the
	 * main thread; false ends the controls loop.
	 */
	private volatile boolean isPlaying;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_information);
		application=(MyApplication) getApplication();
		//获取用户id
		getUserSelfInf();
		// Looked up again here because getUserSelfInf only filled user_ids and the like record,
		// not user_id.
		User_Login_Info login_Info=application.getLogin_Info();
		if(login_Info!=null){
			user_id=login_Info.getUser_id();
		}
		// Must come first: initview and addvideo look up views inside the two pages this inflates,
		// so without them viewss.get(0) and get(1) would fail.
		ChuShiHuaKaPian();
		// Has to run before the requests below, since it reads goods_id from the intent and each
		// request thread posts that value.
		initview();
		//网络请求
		top();
		Desc();
		Atrr();
		tiyanshi();
		// Runs before the detail response arrives, so goods_video is still null at this point;
		// handler case 2 calls addvideo again once the video address is parsed.
		addvideo();
	}
	/**
	 * 功能描述:获取自己的信息
	 */
	private void getUserSelfInf(){
		// Stores the current user id in user_ids and in a like record that the comment adapter
		// receives in case 8; with no login both hold null.
		User_Login_Info login_Info=application.getLogin_Info();
		if(login_Info!=null){
			user_ids=login_Info.getUser_id();
		}
		//封装用户数据
		pro_Comment_LikeInfo = new Pro_Comment_LikeInfo();
		pro_Comment_LikeInfo.setLike_user_id(user_ids);
	}
	/**
	 * Loads the description address from case 3 in the details page's WebView. After the MyWebView
	 * helper is given the view and address, JavaScript and zoom with built-in controls are
	 * enabled, and wide viewport with overview mode plus single-column layout fit the page to the
	 * screen width before loadUrl.
	 */
	protected void addwebviewdata(String urlss) {
		MyWebView mWebView=new MyWebView(pro_inf_wv_content,urlss,this);
		mWebView.loadwebView();
		//支持javascript
		pro_inf_wv_content.getSettings().setJavaScriptEnabled(true);
// 设置可以支持缩放
		pro_inf_wv_content.getSettings().setSupportZoom(true);
// 设置出现缩放工具
		pro_inf_wv_content.getSettings().setBuiltInZoomControls(true);
		//扩大比例的缩放
		pro_inf_wv_content.getSettings().setUseWideViewPort(true);

		pro_inf_wv_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		//自适应屏幕
		WebSettings webSettings = pro_inf_wv_content.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		pro_inf_wv_content.loadUrl(urlss);
	}
	/**
	 * Returns the string at data.goodDesc; any parse failure, such as bad JSON or a missing key,
	 * is swallowed and gives null, which case 3 treats as nothing to load.
	 */
	protected String goodsdescriptionjson(String json) {
		String goodDesc = null;
		try {
			JSONObject jsonObject=new JSONObject(json);
			JSONObject object = jsonObject.getJSONObject("data");
			goodDesc=object.getString("goodDesc");
		} catch (JSONException e) {
		}
		return goodDesc;
	}

	/**
	 * Adds one name/value row per entry in listgoodsatrr to the parameter block on the details
	 * page. Rows are only appended, never cleared, so each call adds the whole list again; an
	 * empty list adds nothing.
	 */
	protected void loading_parameter()
	{
		layout=(LinearLayout)viewss.get(0).findViewById(R.id.pro_detail_ll_product_parameter);
		for (int i=0;i<listgoodsatrr.size();i++)
		{
			View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pro_inf_parameter_child, null);
			TextView pro_inf_tv_attribute=(TextView)view.findViewById(R.id.pro_inf_tv_attribute);
			TextView pro_inf_tv_attribute_describe=(TextView)view.findViewById(R.id.pro_inf_tv_attribute_describe);
			pro_inf_tv_attribute.setText(listgoodsatrr.get(i).getAttr_name());
			pro_inf_tv_attribute_describe.setText(listgoodsatrr.get(i).getAttr_value());
			layout.addView(view);
		}
	}
	/**
	 * Replaced by each addvideo call and released and nulled in onDestroy; the playback threads
	 * and case 6 read it.
	 */
	private MediaPlayer mediaPlayer;
	private SeekBar seekBar;
	private SurfaceView surfaceView;
	/**
	 * Video address from the detail response; stays null when the product has none, and play
	 * passes it to setDataSource.
	 */
	private String goods_video=null;
	private String videopath;
	/**
	 * 视频播放
	 */
	private void addvideo() {
		// Every call builds a new MediaPlayer and re-attaches the click, seek and surface
		// listeners; it runs from onCreate and again from case 2, and the second call replaces the
		// player held in the field.
		mediaPlayer = new MediaPlayer();
		pausebutton =(ImageView)viewss.get(0).findViewById(R.id.pausebutton);
		// While playing, a tap saves position, pauses and brings back the centre play image;
		// otherwise it swaps to the pause icon and resumes.
		pausebutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mediaPlayer.isPlaying()) {
					pausebutton.setImageResource(R.drawable.littleplaybutton);
					position = mediaPlayer.getCurrentPosition();
					mediaPlayer.pause();
					playimg.setVisibility(View.VISIBLE);
				} else {
					pausebutton.setImageResource(R.drawable.pausebutton);
					// Resumes from the position field, which the pause above sets, as does
					// surfaceDestroyed when the surface goes away during playback.
					play(position);
				}
			}

		});
		product_inf_rl_bottom=(LinearLayout) viewss.get(0).findViewById(R.id.product_inf_rl_bottom);
		seekBar = (SeekBar) viewss.get(0).findViewById(R.id.seekBar);
		playimg=(ImageView) viewss.get(0).findViewById(R.id.playbutton);
		// The centre play image always starts from 0 and hides itself; resuming mid-video goes
		// through the pause button instead.
		playimg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				play(0);
				playimg.setVisibility(View.GONE);
			}
		});
		seekBar.setOnSeekBarChangeListener(change);
		surfaceView = (SurfaceView) viewss.get(0).findViewById(R.id.surfaceView);
		// A tap on the video shows the bottom control bar and clears showflag, which lets the
		// controls thread started in PrepareListener begin posting hide messages (code 7).
		surfaceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showflag=false;
				product_inf_rl_bottom.setVisibility(View.VISIBLE);
			}
		});
		// Holder setup: push-buffer type, a fixed 176x144 buffer, and the screen kept on while the
		// surface is shown; SurfaceCallback saves and restores the position when the surface is
		// lost or recreated.
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.getHolder().setFixedSize(176, 144);
		surfaceView.getHolder().setKeepScreenOn(true);
		surfaceView.getHolder().addCallback(new SurfaceCallback());
	}

	private LinearLayout product_inf_rl_bottom;

	/**
	 * Binds header, tab, cart and popup views, reads goods_id and wires the pager; pages 0 and 1
	 * of viewss must already exist.
	 */
	public void initview()
	{
		//视频
		pro_detail_tv_videoshow=(LinearLayout) viewss.get(0).findViewById(R.id.pro_detail_tv_videoshow);
		proinfo_top_layout_back =(RelativeLayout)findViewById(R.id.proinfo_top_layout_back);//返回
		proinfo_rl_top_layout =(LinearLayout) findViewById(R.id.pro_inf_ll_view);//底部
		//可滑动子控件高度的viewpager
		product_information_midlle_viewpager=(AutoHeightViewPager) findViewById(R.id.product_information_midlle_viewpager);
		pro_info_tvback=(TextView) findViewById(R.id.pro_info_tvback);
		pro_ljgm=(Button)findViewById(R.id.pro_ljgm);
		pro_add_gwc=(Button)findViewById(R.id.pro_add_gwc);
		Intent intent=getIntent();
		// The starting Intent must carry a "goods_id" string extra, because the log call below
		// invokes toString on it.
		goods_id=intent.getStringExtra("goods_id");

		Log.i("intent2", goods_id.toString());
		product_information_head_img_cellphone=(ImageView)findViewById(R.id.product_information_head_img_cellphone);
		product_information_head_img_graded_img=(ImageView)findViewById(R.id.product_information_head_img_graded_img);
		product_information_head_tv_big=(TextView)findViewById(R.id.product_information_head_tv_big);
		product_information_head_tv_middle=(TextView)findViewById(R.id.product_information_head_tv_middle);
		product_information_head_tv_small=(TextView)findViewById(R.id.product_information_head_tv_small);
		product_information_head_tv_price=(TextView)findViewById(R.id.product_information_head_tv_price);
		product_information_top_tv_Details=(TextView)findViewById(R.id.product_information_top_tv_Details);
		product_information_top_tv_Comment=(TextView)findViewById(R.id.product_information_top_tv_Comment);
		product_information_top_view_Details=findViewById(R.id.product_information_top_view_Details);
		product_information_top_view_Comment=findViewById(R.id.product_information_top_view_Comment);
		product_information_shop_cart=(ImageView)findViewById(R.id.product_information_shop_cart);
		//可滑动高度的ViewPager
		MyViewPagerAdapter adapter=new MyViewPagerAdapter(viewss);
		product_information_midlle_viewpager.setAdapter(adapter);
		product_information_midlle_viewpager.setOnPageChangeListener(new huadong());
		product_information_viewpager_comment_listview=(ListView) viewss.get(1).findViewById(R.id.product_information_viewpager_comment_listview);

		//动画控件
		mAnimImageView= (ImageView) findViewById(R.id.cart_anim_icon);
		mNumTextView = (TextView) findViewById(R.id.detail_shopping_new);
		//返回点击回去
		pro_info_tvback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		//Animation加载动画
		mAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
		// When the fly-to-cart animation ends, the badge count goes up by one and the flying icon
		// is hidden again; case 5 makes it visible before starting it.
		mAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				goodsNum++;
				mNumTextView.setText(goodsNum+"");
				mAnimImageView.setVisibility(View.INVISIBLE);
			}
		});
		//点击进入购物车
		product_information_shop_cart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				//判断是否登陆
				User_Login_Info login_Info=application.getLogin_Info();
				if(login_Info!=null){
					user_id=login_Info.getUser_id();
					if(!(user_id.equals("")))
					{
						Intent intent=new Intent(getApplicationContext(),MyGWCActivity.class);
						startActivity(intent);
					}
				}else{
					Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		pro_inf_wv_content=(WebView) viewss.get(0).findViewById(R.id.pro_inf_wv_content);
		//体验师
		product_information_iv_experience=(ImageView)findViewById(R.id.product_information_iv_experience);
		//点击体验师
		product_information_iv_experience.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				getPopupWindow();
				popupWindow.showAsDropDown(view, 5, 0);
			}
		});

	}

	protected void getPopupWindow() 
	{
		// popupWindow is reset to null when the window is dismissed. Until then, this branch
		// dismisses the existing window instead of building a new one.
		if (popupWindow != null) {
			popupWindow.dismiss();
			return;
		} else {
			initPopuptWindow();
		}
	}

	/**
	 * Inflates the experience-user list, gives it leftAdapter as it stands (case 1 fills it), and
	 * creates a focusable popup 600 px wide and as tall as its parent.
	 */
	protected void initPopuptWindow() 
	{
		// 获取自定义布局文件.xml的视图
		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.product_information_viewpager_user_exer_info, null, false);
		product_information_left_listview1=(ListView) popupWindow_view.findViewById(R.id.product_information_left_listview1);		
		product_information_left_listview1.setAdapter(leftAdapter);
		// 创建PopupWindow实例,动态设置宽高
		popupWindow = new PopupWindow(popupWindow_view, 600,ViewGroup.LayoutParams.FILL_PARENT, true);
		// 设置动画效果
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		WindowManager.LayoutParams params=getWindow().getAttributes();
		// Dims the whole activity to half opacity while the popup is up; its dismissal sets it back to 1.
		params.alpha=0.5f;
		getWindow().setAttributes(params);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				WindowManager.LayoutParams params=getWindow().getAttributes();
				params.alpha=1f;
				getWindow().setAttributes(params);
				popupWindow = null;
			}
		});
		// 点击其他地方消失
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					WindowManager.LayoutParams params=getWindow().getAttributes();
					params.alpha=1f;
					getWindow().setAttributes(params);
					popupWindow = null;
				}
				return false;
			}
		});
		// Needs a login, otherwise the tap does nothing; the chat opens only when the tapped entry
		// has both a nick_name and a user_id.
		product_information_left_listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
		      @Override  
		        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    	  /**
		    	   * 先跳转自己的，再跳转被客户被点击的
		    	   */
		    	  User_Login_Info login_Info=application.getLogin_Info();
		    	  if(login_Info!=null){
		    		  Log.i("hehe", "1");
		    		  String self_user_head=login_Info.getHeadurl();
		    		  String target=list.get(position).getNick_name();
		    		  // This local shadows the user_id field. The conversation is opened with the
		    		  // item's nick_name as target and its user_id as the id.
		    		  String user_id=list.get(position).getUser_id();
		    		  String url=list.get(position).getHeadurl();
		    		  Log.i("hehe", target+"---"+user_id+"--");
		    		  if(target!=null&&user_id!=null)
		    		  {
		    			  //启动聊天界面
		    			  ECDeviceKit.getIMKitManager().startConversationActivity(target,user_id,url, self_user_head);
		    		  }
		    	  }
		     }  
	    });  
	}

	/**
	 * 视频
	 * @param position
	 */
	public void play(final int position)
	{
		// Resets the player, points it at goods_video and the surface, then prepares
		// asynchronously, with PrepareListener carrying the start position. Any exception in these
		// steps is printed and playback does not start.
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(goods_video);
			mediaPlayer.setDisplay(surfaceView.getHolder());
			// prepareAsync returns at once; the player calls PrepareListener on the main thread
			// once the source is ready.
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new PrepareListener(position));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 体验师数据
	 */
	public void tiyanshi(){
		// Runs the POST off the main thread and hands the raw body to handler case 1; a null body
		// or an exception sends nothing, so leftAdapter is not built.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String URl = PATHlef;
					List<NameValuePair> params = new ArrayList<>();
					params.add(new BasicNameValuePair("goods_id", goods_id));
					Log.i("good_id", goods_id.toString());
					String data  = HttpUtils.requestFromHttpPost(URl,params);
					if(null != data) {
						Log.i("data",data.toString());
						Message message = new Message();
						message.what=1;
						message.obj = data;
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					Log.i("运行了啊", "thread.Exception"+e.getMessage());
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * 上面四个数据
	 */
	public void top(){
		// Same pattern with code 2 for the header data; the handler shows a toast on status 400.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String URl = PATHtop;
					List<NameValuePair> params = new ArrayList<>();
					params.add(new BasicNameValuePair("goods_id", goods_id));
					Log.i("good_id", goods_id.toString());
					String data2  = HttpUtils.requestFromHttpPost(URl,params);
					if(null != data2) {
						Log.i("data2",data2.toString());
						Message message = new Message();
						message.what=2;
						message.obj = data2;
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					Log.i("运行了啊", "thread.Exception"+e.getMessage());
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * 商品介绍数据
	 */
	private CtrlProgressDialog ctrlProgressDialog;
	private CustomProgressDialog progressDialog=null;
	public void Desc(){
		// The dialog is stopped in handler case 3, which the description response or its failure
		// (no message object) reaches.
		ctrlProgressDialog = new CtrlProgressDialog(this, "");
		ctrlProgressDialog.startProgressDialog();
		// An exception during the request posts no message, so case 3 does not run for it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String URl = PATHGooddesc;
					List<NameValuePair> params = new ArrayList<>();
					params.add(new BasicNameValuePair("goods_id", goods_id));
					Log.i("good_id", goods_id.toString());
					String data3  = HttpUtils.requestFromHttpPost(URl,params);
					if(null != data3) {
						Log.i("data3",data3.toString());
						Message message = new Message();
						message.what=3;
						message.obj = data3;
						handler.sendMessage(message);
					} else {
						handler.sendEmptyMessage(3);
					}
				} catch (Exception e) {
					Log.i("运行了啊", "thread.Exception"+e.getMessage());
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * 商品参数
	 */
	public void Atrr(){
		// Code 4: the handler parses the parameter list and adds its rows to the details page.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String URl = PATHGooddAtrr;
					List<NameValuePair> params = new ArrayList<>();
					params.add(new BasicNameValuePair("goods_id", goods_id));
					Log.i("good_id", goods_id.toString());
					String data4  = HttpUtils.requestFromHttpPost(URl,params);
					if(null != data4) {
						Log.i("data4",data4.toString());
						Message message = new Message();
						message.what=4;
						message.obj = data4;
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					Log.i("运行了啊", "thread.Exception"+e.getMessage());
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * 评论区数据
	 */
	public void getGoodComment(){
			// Called from ChangePage each time page 1 is selected; posts code 8 with the raw body,
			// and a null body sends nothing, so the shown list stays as it was.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String URl = PathGoodComment;
						List<NameValuePair> params = new ArrayList<>();
						params.add(new BasicNameValuePair("goods_id", goods_id));
						Log.i("good_id", goods_id.toString());
						String data4  = HttpUtils.requestFromHttpPost(URl,params);
						if(null != data4) {
							Log.i("data4",data4.toString());
							Message message = new Message();
							message.what=8;
							message.obj = data4;
							handler.sendMessage(message);
						}
					} catch (Exception e) {
						Log.i("运行了啊", "thread.Exception"+e.getMessage());
						e.printStackTrace();
					}
				}
			}).start();
	}

	/**
	 * 初始化卡片
	 */
	public void ChuShiHuaKaPian()
	{
		// The order fixes the page indices used throughout: details first (0), comments second
		// (1).
		viewss.add(LayoutInflater.from(getApplicationContext()).inflate(R.layout.product_information_viewpager_details, null));
		viewss.add(LayoutInflater.from(getApplicationContext()).inflate(R.layout.product_information_viewpager_comment, null));
	}
	/**
	 * 点击事件
	 * @param view
	 */
	public void myclick(View view)
	{
		//立即购买
		if(view.getId()==R.id.pro_ljgm)
		{
			//判断是否登陆
			User_Login_Info login_Info=application.getLogin_Info();
			// Buy needs a login with a non-empty user id and then opens checkout with goods_id; no
			// login shows a toast and opens the login screen.
			if(login_Info!=null){
				user_id=login_Info.getUser_id();
				if(!(user_id.equals("")))
				{
					Intent intent=new Intent(getApplicationContext(),StoreBuyActivity.class);
					intent.putExtra("goods_id", goods_id);
					startActivity(intent);
				}
			}else{
				tusi("您还没有登录,请先登录");
				Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
				startActivity(intent);
			}

		}
		//加入购物车
		if(view.getId()==R.id.pro_add_gwc)
		{
			//判断是否登陆
			User_Login_Info login_Info=application.getLogin_Info();
			if(login_Info!=null){
				user_id=login_Info.getUser_id();
				if(!(user_id.equals("")))
				{
					Intent intent1=new Intent(getApplicationContext(),MyGWCActivity.class);
					// Re-reads goods_id from the intent and posts it with user_id, sending code 5
					// on success; any failure, a null body included, ends in the catch block with
					// no message.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								String URl = addGWC;
								Intent intent=getIntent();
								goods_id=intent.getStringExtra("goods_id");
								List<NameValuePair> params = new ArrayList<>();
								params.add(new BasicNameValuePair("user_id", user_id));
								params.add(new BasicNameValuePair("goods_id", goods_id));
								Log.i("购物车页面goods_id", goods_id.toString());
								Log.i("购车页面user_id", user_id.toString());
								Log.i("user_id", user_id.toString());
								String data  = HttpUtils.requestFromHttpPost(URl,params);
								Log.i("加入购物车data", data.toString());
								if(null != data) {
									Message message = new Message();
									message.what=5;
									message.obj = data;
									handler.sendMessage(message);
								}
							} catch (Exception e) {
								Log.i("运行了啊", "thread.Exception"+e.getMessage());
								e.printStackTrace();
							}
						}
					}).start();
				}
				}else{
					tusi("您还没有登录,请先登录");
					Intent intent2=new Intent(getApplicationContext(),LoginActivity.class);
					startActivity(intent2);
				}
		}
		//顶部详情button
		if(view.getId()==R.id.product_information_top_tv_Details)
		{
			product_information_midlle_viewpager.setCurrentItem(0);
		}
		//顶部评论button
		if(view.getId()==R.id.product_information_top_tv_Comment)
		{
			// ViewPager clamps an item past the adapter's last page down to that page, so 3
			// selects the last page; a new huadong listener replaces the one set in initview.
			product_information_midlle_viewpager.setCurrentItem(3);
			//更新高度
			product_information_midlle_viewpager.setOnPageChangeListener(new huadong());
		}

	}
	//改变标签颜色
	void ChangePage(int i)
	{
		// Page 0 turns the details tab and underline blue and greys the comments underline; page 1
		// does the reverse and also fetches comments. Any other index changes nothing.
		if(i==0)
		{
			product_information_top_tv_Details.setTextColor(getResources().getColor(R.color.blue));
			product_information_top_tv_Comment.setTextColor(getResources().getColor(R.color.black));
			product_information_top_view_Details.setBackgroundColor(getResources().getColor(R.color.blue));
			product_information_top_view_Comment.setBackgroundColor(getResources().getColor(R.color.gray));

		}
		if(i==1)
		{
			// Every time the comment page is selected, a fresh request is sent. CommentJson
			// refills the list, so the rows from earlier requests are replaced.
			getGoodComment();
			product_information_top_tv_Details.setTextColor(getResources().getColor(R.color.black));
			product_information_top_tv_Comment.setTextColor(getResources().getColor(R.color.blue));
			product_information_top_view_Details.setBackgroundColor(getResources().getColor(R.color.gray));
			product_information_top_view_Comment.setBackgroundColor(getResources().getColor(R.color.blue));
		}
	}
	private TextView product_information_head_tv_price;

	/**
	 * Only onPageSelected acts: it resizes the pager to the newly selected child and updates the
	 * tabs.
	 */
	class huadong implements ViewPager.OnPageChangeListener
	{

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int i)
		{
			resetViewPagerHeight(i);
			ChangePage(i);
		}
	}

	/**
	 * 移动ViewPager的高度
	 *
	 * @param position
	 */
	public void resetViewPagerHeight(int position) 
	{
		// Measures the pager's child at this index with no size limit and sets the pager height to
		// that plus 50 px, e.g. a child measuring 1200 px gives 1250. With no child there, the
		// height is left unchanged.
		View child = product_information_midlle_viewpager.getChildAt(position);
		if (child != null) 
		{
			child.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			int h = child.getMeasuredHeight();
			ViewGroup.LayoutParams params = product_information_midlle_viewpager
					.getLayoutParams();
			params.height = h+50;
			product_information_midlle_viewpager.setLayoutParams(params);
		}
	}
	/**
	 * 功能描述:解析体验师数据
	 */
	public List<Pro_Info_Ty_ListInfo> MyJsonLeft(String json)
	{ try {
		// Parses data.tiyanshi.list into Pro_Info_Ty_ListInfo entries appended to list and returns
		// that same list; a JSON error keeps whatever was added before it.
		JSONObject jsonObject=new JSONObject(json);
		String status = jsonObject.getString("status");
		String msg = jsonObject.getString("msg");
		JSONObject object = jsonObject.getJSONObject("data");
		JSONObject object2 =object.getJSONObject("tiyanshi");
		JSONArray array1 = object2.getJSONArray("list");
		for (int j = 0;j < array1.length(); j++)
		{
			JSONObject subobject1 = array1.getJSONObject(j);
			Pro_Info_Ty_ListInfo user = new Pro_Info_Ty_ListInfo();
			user.setUser_id(subobject1.getString ("user_id"));
			user.setHeadurl(subobject1.getString("headurl"));
			user.setNick_name(subobject1.getString("nick_name"));
			user.setUser_name(subobject1.getString ("user_name"));
			user.setTys_rank_id(subobject1.getString("tys_rank_id"));
			user.setScore(subobject1.getString("score"));
			user.setScore_nums(subobject1.getString("score_nums"));
			user.setTys_rank(subobject1.getString("tys_rank"));
			list.add(user);
		}
		System.out.println(toString());

	} catch (JSONException e) {
		e.printStackTrace();
	}
		return list;
	}
	public List<Pro_Info_Head_Attr> MyJsonTop(String json){
		try {
			// Parses data.goodDetail and writes the header views directly, so it must run on the
			// main thread, as it does from case 2. A JSON error stops filling at the failing
			// field.
			JSONObject jsonObject=new JSONObject(json);
			Log.i("status",jsonObject.getString("status").toString());
			Log.i("msg",jsonObject.getString("msg").toString());
			JSONObject object = jsonObject.getJSONObject("data");
			JSONObject object2 =object.getJSONObject("goodDetail");
			Log.i("goods_name", object2.getString("goods_name").toString());
			String goods_name=object2.getString("goods_name").toString();
			product_information_head_tv_big.setText(goods_name);
			String goods_thumb= object2.getString("goods_thumb");
			String video = object2.getString("goods_video");
			Log.i("video",video+"");
			// A non-empty goods_video shows the video block and stores the address that play uses;
			// an empty one hides the block and leaves goods_video as it was.
			if(!video.equals(""))
			{
				goods_video=object2.getString("goods_video");
				pro_detail_tv_videoshow.setVisibility(View.VISIBLE);
			}
			else
			{
				pro_detail_tv_videoshow.setVisibility(View.GONE);
			}
			imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(goods_thumb, product_information_head_img_cellphone,
					LoadBitmapByImageOptions.DisplayImageOption());
			product_information_head_tv_small.setText("("+object2.getString("score_nums").toString()+")");
			product_information_head_tv_price.setText(object2.getString("shop_price"));
			JSONObject object4 =object.getJSONObject("goodDetail");
			JSONArray array1 = object4.getJSONArray("attr");
			String attr_name=null;
			String attr_value=null;
			StringBuffer sb = new StringBuffer();
			String removeprogram = null;
			// Each pass appends "name:value," to sb and copies sb without its last comma, so
			// removeprogram never ends in a comma. With an empty attr array it stays null and the text view is
			// cleared.
			for (int j = 0;j < array1.length(); j++)
			{
				JSONObject subobject1 = array1.getJSONObject(j);
				Pro_Info_Head_Attr user = new Pro_Info_Head_Attr();
				user.setAttr_id(subobject1.getString ("attr_id"));
				user.setAttr_name(subobject1.getString("attr_name"));
				user.setAttr_value(subobject1.getString("attr_value"));
				listattr.add(user);
				// Reading back by j gives the entry just added only while listattr was empty when
				// parsing began, as on the first detail response.
				attr_name=listattr.get(j).getAttr_name();
				attr_value=listattr.get(j).getAttr_value();
				sb.append(attr_name+":"+attr_value).append(",");
				//去掉品牌是最后逗号
				if(sb.length() > 0){
					removeprogram = sb.substring(0, sb.length() - 1);
				}
			}
			product_information_head_tv_middle.setText(removeprogram);
			// The integer score and the rating image go to fangfa.switchstart; a score that is not
			// a number throws and is caught like any other field error.
			int score = object2.getInt("score");
			fangfa ss=new fangfa();
			ss.switchstart(score, product_information_head_img_graded_img);

		} catch (JSONException e) {
			Log.i("JSONException", e.getMessage()+"");
		}
		return listattr;
	}
	/**
	 * 功能描述:描述解析
	 */
	public List<Pro_Info_Goodsdesc> MyJsonGooddesc(String json){
		// Collects each data.goodDesc.goods_desc[].desc_img into listgooddesc, appending to what
		// is already there, and returns that list.
		JSONObject jsonObject=null;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e2) {
			e2.printStackTrace();
			Log.i("异常",e2.getMessage());
		}
		try {
			String status = jsonObject.getString("status");
			String msg = jsonObject.getString("msg");
			JSONObject object = jsonObject.getJSONObject("data");
			JSONObject object2 =object.getJSONObject("goodDesc");
			JSONArray array1 = object2.getJSONArray("goods_desc");
			for (int j = 0;j < array1.length(); j++)
			{
				JSONObject subobject1 = array1.getJSONObject(j);
				Pro_Info_Goodsdesc user = new Pro_Info_Goodsdesc();
				user.setDesc_img(subobject1.getString("desc_img"));
				listgooddesc.add(user);
			}

		} catch (JSONException e) {
			Log.i("MyJsonGooddesc", e.getMessage());
		}
		return listgooddesc;
	}
	/**
	 * 功能描述:商品参数解析
	 */
	public List<Pro_Info_GoodsAtrr> MyJsonGooddAtrr(String json){
		// Appends one entry per data.goods_attr item to listgoodsatrr and returns it; case 4
		// assigns the same list back, so the field keeps every item parsed.
		JSONObject jsonObject=null;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e2) {
			e2.printStackTrace();
			Log.i("异常",e2.getMessage());
		}
		try {
			Log.i("status", jsonObject.getString("status").toString());
			Log.i("msg",jsonObject.getString("msg").toString());
			JSONObject object = jsonObject.getJSONObject("data");
			JSONArray array1 = object.getJSONArray("goods_attr");
			for (int j = 0;j < array1.length(); j++)
			{
				JSONObject subobject1 = array1.getJSONObject(j);
				Pro_Info_GoodsAtrr user = new Pro_Info_GoodsAtrr();
				user.setAttr_id(subobject1.getString("attr_id"));
				user.setAttr_name(subobject1.getString ("attr_name"));
				user.setAttr_value(subobject1.getString("attr_value"));
				listgoodsatrr.add(user);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listgoodsatrr;
	}
	/**
	 * 功能描述:商品评论区数据解析
	 */
	public List<Pro_Info_GoodsCommentList> CommentJson(String json){
		Log.i("nizaina", "a");
		// The method returns this same list object, which case 8 assigns back and hands to a new
		// adapter.
		pro_Info_GoodsCommentLists.clear();
		try {
			JSONObject jsonObject=new JSONObject(json);
			Log.i("nizaina", "b");
			Log.i("status", jsonObject.getString("status").toString());
			Log.i("msg",jsonObject.getString("msg").toString());
			Log.i("nizaina", "c");
			JSONObject object = jsonObject.getJSONObject("data");
			JSONObject object2 =object.getJSONObject("goods_comment");
			JSONArray array1 = object2.getJSONArray("list");
			Log.i("nizaina", "d");
			for (int j = 0;j < array1.length(); j++)
			{
				JSONObject subobject1 = array1.getJSONObject(j);
				Log.i("nizaina", "e");
				//用户评论数据
				Pro_Info_GoodsCommentList user = new Pro_Info_GoodsCommentList();
				user.setAdd_time(subobject1.getString("add_time"));
				user.setContent(subobject1.getString ("content"));
				user.setGoods_comment_id(subobject1.getString ("goods_comment_id"));
				user.setGoods_id(subobject1.getString ("goods_id"));
				user.setHeadurl(subobject1.getString ("headurl"));
				user.setLike_count(subobject1.getString ("like_count"));
				user.setName(subobject1.getString ("name"));
				user.setPoints(subobject1.getString("points"));
				user.setSon_comment_count(subobject1.getString("son_comment_count"));
				user.setUser_id(subobject1.getString("user_id"));
				Log.i("nizaina", "f");
				//评论图片数据
				JSONArray array2=subobject1.getJSONArray("img");
				Log.i("nizaina", "g");
				List<List_Comment_Img> comment_Imgs=new ArrayList<>();
				for (int k = 0; k < array2.length(); k++)
				{
					JSONObject subobject2 = array2.getJSONObject(k);
					List_Comment_Img img = new List_Comment_Img();
					img.setImg_url(subobject2.getString ("img_url"));
					img.setImg_width(subobject2.getString("img_width"));
					img.setImg_height(subobject2.getString ("img_height"));
					Log.i("nizaina", "h");
					comment_Imgs.add(img);
				}
				//点赞数据
				comment_LikeInfos=new ArrayList<>();
				JSONArray array3=subobject1.getJSONArray("like_info");
				for (int i = 0; i < array3.length(); i++)
				{
					JSONObject subobject3 = array3.getJSONObject(i);
					Pro_Comment_LikeInfo comment_LikeInfo=new Pro_Comment_LikeInfo();
					comment_LikeInfo.setLike_user_id(subobject3.getString("like_user_id"));
					// A comment counts as liked by the current user once any like_user_id equals
					// user_ids; e.g. likes from u1 and u2 with user_ids u2 give true. With
					// user_ids null the comparison is always false.
					user.setAgree(user.isAgree() || comment_LikeInfo.getLike_user_id().equals(user_ids));
					comment_LikeInfos.add(comment_LikeInfo);
				}
				user.setList_Comment_Imgs(comment_Imgs);
				user.setLikeInfos(comment_LikeInfos);
				pro_Info_GoodsCommentLists.add(user);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pro_Info_GoodsCommentLists;
	}
	/**
	 * True until the video surface is tapped; the controls thread started in PrepareListener reads
	 * it.
	 */
	private boolean showflag=true;
	/**
	 * 功能描述:handle的更新UI
	 */
	private Handler handler=new Handler()
	{
		// Created on the main thread as an activity field, so every case runs there and may touch
		// views. Codes: 1 experience users, 2 header, 3 description, 4 parameters, 5 cart result,
		// 6 seek tick, 7 hide controls, 8 comments, 9 like result.
		public void handleMessage(android.os.Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				case 1:
					try
					{
						JSONObject jsonObject=new JSONObject(msg.obj.toString());
						Log.i("产品详细页面这里运行了", msg.obj.toString());
						String q=jsonObject.getString("status");
						// Only status 200 builds the popup adapter; other statuses are ignored
						// without a message to the user.
						if(q.equals("200"))
						{
							list=MyJsonLeft(msg.obj.toString());
							leftAdapter=new Product_information_left_listview_Adapter(Store_Product_information_Activity.this,list);
							Log.i("体验师", list.toString()+"===="+"product_information_left_listview1");
						}
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
					break;
				case 2:
					try {
						JSONObject jsonObject=new JSONObject(msg.obj.toString());
						Log.i("nihao",msg.obj.toString());
						String q=jsonObject.getString("status");
						// On 200 the header is filled and addvideo runs again, so the controls are
						// bound to a player created after goods_video was parsed; 400 shows a
						// network toast.
						if(q.equals("200"))
						{
							listattr=MyJsonTop(msg.obj.toString());
							addvideo();
						}else if(q.equals("400")){
							tusi("加载失败,请检查网络");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 3:
					ctrlProgressDialog.stopProgressDialog();
					if (msg.obj == null)
						break;
					//详情解析
					Log.i("webview",msg.obj.toString());
					// The goodDesc value is used as a URL for the details page's WebView.
					final String urlsss=goodsdescriptionjson(msg.obj.toString());

					if(urlsss!=null)
						addwebviewdata(urlsss);
					break;
				case 4:
					try {
						JSONObject jsonObject=new JSONObject(msg.obj.toString());
						Log.i("这里运行了",msg.obj.toString()+"abc");
						String q=jsonObject.getString("status");
						if(q.equals("200"))
						{
							listgoodsatrr=MyJsonGooddAtrr(msg.obj.toString());
							loading_parameter();
						}else if(q.equals("400")){
							tusi("加载失败,请检查网络");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 5:
					try {
						JSONObject jsonObject=new JSONObject(msg.obj.toString());
						Log.i("!!!购物车界面运行", msg.obj.toString());
						String q=jsonObject.getString("status");
						String msgs=jsonObject.getString("msg");
						// Status 400 shows the server's msg; 200 confirms and plays the
						// fly-to-cart animation, whose end listener bumps the badge.
						if(q.equals("400")){
							tusi(msgs);
						}else if(q.equals("200")){
							tusi("添加购物车成功");
							mAnimImageView.setVisibility(View.VISIBLE);
							//加载购物车动画
							mAnimImageView.startAnimation(mAnimation);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 6:
					// Sent every 500 ms by PrepareListener. The seek bar max is the duration in
					// milliseconds, so the current position maps to progress directly.
					// A tick still queued when the screen is destroyed finds no player.
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						int position = mediaPlayer.getCurrentPosition();
						seekBar.setProgress(position);
					}
					break;
				case 7:
					product_inf_rl_bottom.setVisibility(View.GONE);
					break;
				case 8:
					Log.i("评论页面返回数据", msg.obj.toString());
					//解析评论区
					pro_Info_GoodsCommentLists=CommentJson(msg.obj.toString());
					Log.i("评论页面返回数据集合大小", pro_Info_GoodsCommentLists.size()+"");
					// A fresh adapter gets the list, the current user's like record and this
					// activity as the like callback; the pager is then resized for page 1 because
					// the list height has changed.
					adapter2=new Product_information_viewpager_comment_listview_Adapter(getApplicationContext(),pro_Info_GoodsCommentLists,pro_Comment_LikeInfo,Store_Product_information_Activity.this);
					product_information_viewpager_comment_listview.setAdapter(adapter2);
					resetViewPagerHeight(1);
					break;
				case 9:
					Log.i("点赞页面返回数据", msg.obj.toString());
					//刷新
					adapter2.notifyDataSetChanged();
					break;
				default:
					break;
			}
		};
	};
	private final class SurfaceCallback implements		SurfaceHolder.Callback {

		//Surface发生改变时激发
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

		//Surface被创建时激发
		public void surfaceCreated(SurfaceHolder holder) {
			// Resumes only when a position was saved and videopath is set; position then goes back
			// to 0 so the same spot is not resumed twice.
			if (position > 0 && videopath != null) {
				play(position);
				position = 0;
			}
		}

		//Surface被摧毁时激发
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Saves the position and stops the player if it was playing; a paused player keeps the
			// position the pause button already saved.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				position = mediaPlayer.getCurrentPosition();
				mediaPlayer.stop();
			}
		}
	}
	//更新Seekbar
	private SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {

		public void onStopTrackingTouch(SeekBar seekBar) {
			// Progress is in milliseconds because PrepareListener sets the maximum to the
			// duration, so it goes straight to seekTo; a drag released while paused does not seek.
			int dest = seekBar.getProgress();
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.seekTo(dest);
			}
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}


		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {
		}
	};
	private final class PrepareListener implements	MediaPlayer.OnPreparedListener {
		/**
		 * Start offset for this preparation only; 0 means play from the beginning.
		 */
		private int position = 0;
		public PrepareListener(int position) {
			this.position = position;
		}
		public void onPrepared(MediaPlayer mp) {
			// 直接播放视频
			mediaPlayer.start();
			if (position > 0) {
				mediaPlayer.seekTo(position);
			}
			seekBar.setMax(mediaPlayer.getDuration());
			// Posts code 6 every 500 ms for as long as isPlaying() returns true, and the thread
			// ends once playback pauses or stops; each preparation starts a new one.
			new Thread() {

				@Override
				public void run() {
					try {
						isPlaying = true;
						while (mediaPlayer.isPlaying()) {
							Message message = new Message();
							message.what=6;
							handler.sendMessage(message);
							sleep(500);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				};
			}.start();
			// The first hide message goes out as soon as this loop sees showflag false, and later
			// ones follow 5 s apart.
			new Thread()
			{
				@Override
				public void run() {
					try {
						isPlaying=true;
						while (isPlaying)
						{
							// Posts message 7 to hide the controls every 5 s only after a tap on
							// the video has cleared showflag. onDestroy sets isPlaying back to
							// false, which ends this loop.
							if(showflag==false)
							{
								Message message = new Message();
								message.what=7;
								handler.sendMessage(message);
								sleep(5000);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	}
	@Override
	protected void onDestroy()
	{
		// Releases the player before super.onDestroy. Worker threads that still call it afterwards
		// hit the null field and end in their catch blocks; the controls loop ends on isPlaying.
		mediaPlayer.release();
		mediaPlayer = null;
		isPlaying = false;
		super.onDestroy();
	}
	private int clickedIndex;
	/**
	 * Adapter callback for a like on the comment at position: records the index, then posts
	 * user_id and the comment id to the like endpoint through ThreadTool, handing it this handler
	 * and code 9.
	 */
	@Override
	public void dianzan(int position, String id) {
		index = position;
		//点赞数据
		clickedIndex=position;
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("goods_comment_id",id));
		Log.i("点赞数据", user_id+"aaaa"+id);
		ThreadTool threadTool=new ThreadTool(PathDianZan, params, handler , 9);
		threadTool.startthread();


	}
}
