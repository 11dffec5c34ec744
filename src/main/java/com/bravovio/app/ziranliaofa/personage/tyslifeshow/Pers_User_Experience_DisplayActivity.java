/*
 * Shows a paged list of life-show posts with their likes, plus the name and head photo returned
 * for the logged-in user's id, and reloads the list after a new post is published. onCreate reads
 * the logged-in user, binds views, then starts two background POST requests: one for the profile
 * and one for page 1 of the list. Worker threads post their replies to the handlers Handler, which
 * parses them on the UI thread and builds a new adapter for each list reply. Page and
 * resultCodeindex are shared state: pull-down and a successful publish reset Page to 1 and flag a
 * clear, while pull-up increments Page so new rows are appended. A like goes out through dianzan
 * and comes back to clickpraisereturndata, which updates one row in place.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melnozo.nettool.HttpUtils;

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.exchange.DownImage;
import com.bravovio.app.ziranliaofa.myview.CtrlProgressDialog;
import com.bravovio.app.ziranliaofa.myview.ListviewSettingHeight;
import com.bravovio.app.ziranliaofa.myview.PullToRefreshView;
import com.bravovio.app.ziranliaofa.nettool.JsonDataJudgeTool;
import com.bravovio.app.ziranliaofa.nettool.ThreadTool;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.bravovio.app.ziranliaofa.personage.tyslifeshow.activity.Publish_SS_Activity;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.bravovio.app.ziranliaofa.tool.MyTool;
import com.myview.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pers_User_Experience_DisplayActivity extends MyBaseActivity
		implements User_Experience_DisplayAdapter.OnAdapterHandleListener, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	TextView tys_life_name;
	/**
	 * Filled from the login info in getUserSelfInf; user_id is sent with every request and
	 * compared against like_user_id in modificationlist.
	 */
	private String user_id, nick_name, headurl;

	private Button btnSendComment;
	private EditText etComment;
	private TextView tys_list_info_writecontent_tv, tys_list_info_writename_tv, ued_tvback;
	private NoScrollGridView myimage_gridview;
	private ImageView tys_listviewinfo_leftphoto_img, ued_top_backimg, uedl_info_dz, uedl_info_cmt, share,
			ivAgreeShow;
	private TextView tvAgreeShow;
	private LinearLayout content_layout;
	private View view2;
	private String user_id_a;
	private FrameLayout imgview;
	private CtrlProgressDialog ctrlProgressDialog;
	private TextView fabiao_shuoshuo_tv;// 发表说说
	private final String PATHTySInfo = MyTool.IP + "/index.php/App/Tiyanshi/personalInfo";// 体验师信息
	private final String PATHtysLifeShow = MyTool.IP + "/index.php/App/Tiyanshi/tysLifeShowList";// 体验师生活秀列表
	private final String PATHtysLifeDianZan = MyTool.IP + "/index.php/App/Tiyanshi/lifeShowLike";// 体验师生活秀点赞
	private String PATHtysLifeMainComment = MyTool.IP + "/index.php/App/Tiyanshi/addTysLifeShowComment";// 体验师生活秀主评论
	private ListView uesd_listview;
	private User_Experience_DisplayAdapter adapter;
	/**
	 * Backing list shared by all pages: MyJsonUed appends to it and each adapter is built on it,
	 * so it is emptied only when resultCodeindex is 2.
	 */
	private List<Ued_ListInfo> usd_listinfo = new ArrayList<Ued_ListInfo>();
	View view;
	List<String> lists = new ArrayList<String>();
	private LinearLayout groupView;
	private MyApplication application = null;
	private PullToRefreshView refresh_view;

	private BitmapUtils bitmapUtils;
	private String life_show_id;
	private String TAG = "RefreshViewTYS";

	private RelativeLayout tys_life_relaout;
	/**
	 * Like entry for the current user, built once in getUserSelfInf from the login info and handed
	 * to each new adapter.
	 */
	private Tys_LikeInfo tys_LikeInfo;
	private ImageLoader imageLoader;
	private TextView addtime;
	private Context context;
	private TextView uedl_info_number;
	/**
	 * Replies from the worker threads arrive here by msg.what: 0 failed request, 1 profile, 2 list
	 * page, 3 comment, 4 like. The handler is built with the activity, so it runs on the UI thread
	 * and may touch views.
	 */
	private Handler handlers = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:// 网络错误
				refresh_view.onHeaderRefreshComplete();
				refresh_view.onFooterRefreshComplete();
				ctrlProgressDialog.stopProgressDialog();
				tusi("网络连接错误");
				break;
			case 1:// 返回体验师信息
				ctrlProgressDialog.stopProgressDialog();
				try {

					// msg.obj is the raw response string here; a JSONException is only printed,
					// leaving the name and photo unset.
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					String status = jsonObject.getString("status");
					if (status.equals("200")) {
						String name = jsonObject.getJSONObject("data").getString("name");
						final String headurl = jsonObject.getJSONObject("data").getString("headurl");
						tys_life_name.setText(name);
						// The photo is fetched by DownImage, and its callback sets the drawable as
						// the head photo's background.
						DownImage downImage = new DownImage(headurl);
						downImage.loadImage(new DownImage.ImageCallBack() {
							@Override
							public void getDrawable(Drawable drawable) {
								tys_life_headphoto.setBackgroundDrawable(drawable);
							}
						});
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			case 2:// 生活秀数据
				Log.i("体验师野蛮返回数据", msg.obj.toString());
				loadtysdata(msg.obj.toString());
				break;
			case 3:// 主评论返回数据
				Log.i("上传评论返回数据", msg.obj.toString());
				break;
			case 4:// 点赞
				Log.i("上传点赞返回数据", msg.obj.toString());
				clickpraisereturndata(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};
	private ImageView tys_life_headphoto;
	/**
	 * Adapter position of the row whose like reply is being handled; written by the per-request
	 * handler in dianzan just before the reply is passed on.
	 */
	private int index = 0;
	private final int REQUESTCODE = 1;
	/**
	 * 2 makes the next loadtysdata clear the list first; loadtysdata sets it back to 0 so later
	 * pages append.
	 */
	private int resultCodeindex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_experece_display);
		// Order matters: user_id must be set before the profile request sends it, and TysLifePlay
		// creates ctrlProgressDialog, which TysLifeshow then starts.
		getUserSelfInf();
		initview();
		/**
		 * 请求体验师个人信息
		 */
		TysLifePlay();
		/**
		 * 请求体验师生活秀列表
		 */
		TysLifeshow();

		// Moves the first focus onto the back image rather than leaving it to another view such as
		// the comment field.
		ued_top_backimg.setFocusable(true);
		ued_top_backimg.setFocusableInTouchMode(true);
		ued_top_backimg.requestFocus();
		tys_life_relaout = (RelativeLayout) findViewById(R.id.tys_life_relaout);

		// Tapping the header bar closes the screen.
		tys_life_relaout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		fabiao_shuoshuo_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Publish_SS_Activity.class);
				// The result comes back to onActivityResult under REQUESTCODE.
				startActivityForResult(intent, REQUESTCODE);

			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", requestCode + "====requestCode" + resultCode + "=====resultCode" + "data" + "====data");
		super.onActivityResult(requestCode, resultCode, data);
		// resultCodeindex 2 tells loadtysdata to clear the list before adding the reloaded rows.
		// Page goes back to 1, so the new post shows at the top.
		if (resultCode == 2) {
			// 返回成功刷新列表
			if (requestCode == REQUESTCODE) {
				resultCodeindex = resultCode;
				Page = 1;
				Log.i("返回后运行了", "是的");
				TysLifeshow();

			}

		}
	}

	private void getUserSelfInf() {
		application = (MyApplication) getApplication();
		User_Login_Info login_Info = application.getLogin_Info();
		user_id = login_Info.getUser_id();
		nick_name = login_Info.getNick_name();
		headurl = login_Info.getHeadurl();
		tys_LikeInfo = new Tys_LikeInfo();
		tys_LikeInfo.setHeadurl(headurl);
		tys_LikeInfo.setLike_user_id(user_id);
		tys_LikeInfo.setName(nick_name);
	}

	/**
	 * index is the adapter position the reply was sent for (see dianzan). ListView children hold
	 * only the rows on screen, so the position is shifted by the first visible one: index 7 with
	 * first visible 5 is child 2.
	 */
	protected void clickpraisereturndata(String string) {
		JsonDataJudgeTool jsonDataJudgeTool = new JsonDataJudgeTool(string, "点赞之后返回的数据处理");
		if ("200".equals(jsonDataJudgeTool.getStatus())) {

			int firstVisiblePosition = uesd_listview.getFirstVisiblePosition();
			View view = uesd_listview.getChildAt(index - firstVisiblePosition);
			final User_Experience_DisplayAdapter.Heard holder = (User_Experience_DisplayAdapter.Heard) view.getTag();

			// updateclickpraise stores the server's msg in the row data and clickpraise redraws
			// the visible holder; the list height is then set again from its children, since the
			// row may have changed size.
			adapter.updateclickpraise(index, jsonDataJudgeTool.getMsg());
			adapter.clickpraise(index, holder);
			ListviewSettingHeight.setListViewHeightBasedOnChildren(uesd_listview);

		}

	}

	protected List<Ued_ListInfo> modificationlist(List<Ued_ListInfo> usd_listinfo) {
		// Sets agree on each post by looking for the current user's id among its like_info
		// entries. Each non-matching liker sets it false, so the last checked entry decides:
		// likers [a, me, b] end true, [me, a] also true, [a, b] false. A post with no likers keeps
		// its previous flag. The same list is returned.
		for (int j = 0; j < usd_listinfo.size(); j++) {

			for (int k = 0; k < usd_listinfo.get(j).getLikeInfos().size(); k++) {
				if (user_id.equals(usd_listinfo.get(j).getLikeInfos().get(k).getLike_user_id())) {
					Log.i("usd_listinfo2",
							usd_listinfo.get(j).getLikeInfos().get(k).getLike_user_id() + "==11==" + user_id);

					usd_listinfo.get(j).setAgree(true);
					// the current user is among the likers, later entries must not reset it
					break;
				} else {
					Log.i("usd_listinfo2",
							usd_listinfo.get(j).getLikeInfos().get(k).getLike_user_id() + "==22==" + user_id);
					usd_listinfo.get(j).setAgree(false);
				}
			}

		}
		return usd_listinfo;
	};

	// 初始化
	private void initview() {
		refresh_view = (PullToRefreshView) findViewById(R.id.refresh_view);
		refresh_view.onFooterRefreshComplete();
		refresh_view.setOnHeaderRefreshListener(this);
		refresh_view.setOnFooterRefreshListener(this);
		ued_top_backimg = (ImageView) findViewById(R.id.ued_top_backimg);
		imgview = (FrameLayout) findViewById(R.id.frameLayout1);
		tys_life_name = (TextView) findViewById(R.id.tys_life_name);
		tys_life_headphoto = (ImageView) findViewById(R.id.tys_life_headphoto);
		fabiao_shuoshuo_tv = (TextView) findViewById(R.id.fabiao_shuoshuo_tv);

		etComment = (EditText) findViewById(R.id.etComment);
		btnSendComment = (Button) findViewById(R.id.btnSendComment);
		uesd_listview = (ListView) findViewById(R.id.uesd_listview);
		imageLoader = ImageLoader.getInstance();
		// Universal Image Loader pauses image loading while the list scrolls and while it flings.
		uesd_listview.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		uesd_listview.setVerticalScrollBarEnabled(true);
		uesd_listview.setDividerHeight(30);
		uesd_listview.setRecyclerListener(new AbsListView.RecyclerListener() {

			@Override
			public void onMovedToScrapHeap(View view) {

			}
		});
	}

	/**
	 * 体验师信息
	 */
	public void TysLifePlay() {
		// The dialog is created here and reused by every later TysLifeshow call.
		ctrlProgressDialog = new CtrlProgressDialog(Pers_User_Experience_DisplayActivity.this, null);
		ctrlProgressDialog.startProgressDialog();

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String url = PATHTySInfo;
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("user_id", user_id));
					// Runs on the worker thread; a null reply is routed to case 0, and an
					// exception is only printed, so no message is sent for it.
					String data = HttpUtils.requestFromHttpPost(url, params);

					Message message = new Message();
					message.what = data == null ? 0 : 1;
					message.obj = data;
					handlers.sendMessage(message);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 体验师生活秀
	 */
	private int Page = 1;

	public void TysLifeshow() {
		// Requests page Page with five rows per page; the reply goes to case 2 and then
		// loadtysdata. Page is read inside the worker thread, so the request uses the field's
		// value when the thread builds its params.
		ctrlProgressDialog.startProgressDialog();
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					// Http请求需要访问数据层，不宜放在UI线程中执行
					String url = PATHtysLifeShow;
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("page", Page + ""));
					params.add(new BasicNameValuePair("count", "5"));
					String data = HttpUtils.requestFromHttpPost(url, params);

					Log.i("data!!!", "" + data);
					Message message = new Message();
					message.what = data == null ? 0 : 2;
					message.obj = data;
					handlers.sendMessage(message);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 体验师生活秀数据共刷新使用
	 * 
	 * @param data
	 */
	public List<Ued_ListInfo> MyJsonUed(String data) {
		// Parses data.tys_life into Ued_ListInfo rows with their img and like_info arrays and
		// appends each one to usd_listinfo, returning that same field. A missing key throws
		// JSONException, which is logged; rows parsed before it stay added, so a reply that fails
		// on row 3 of 5 still adds rows 1 and 2.
		try {
			JSONObject jsonObject = new JSONObject(data);
			String status = jsonObject.getString("status");

			JSONObject jsonObject2 = jsonObject.getJSONObject("data");

			JSONArray jsonArray = jsonObject2.getJSONArray("tys_life");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject3 = jsonArray.getJSONObject(i);
				Ued_ListInfo listInfo = new Ued_ListInfo();
				listInfo.setAdd_time(jsonObject3.getString("add_time"));
				listInfo.setContent(jsonObject3.getString("content"));
				listInfo.setLife_show_id(jsonObject3.getString("life_show_id"));
				listInfo.setTys_headurl(jsonObject3.getString("tys_headurl"));
				listInfo.setTys_name(jsonObject3.getString("tys_name"));
				listInfo.setUser_id(jsonObject3.getString("user_id"));
				listInfo.setLike_count(jsonObject3.getString("like_count"));
				listInfo.setShare_count(jsonObject3.getString("share_count"));
				listInfo.setComment_count(jsonObject3.getString("comment_count"));
				listInfo.setTitle(jsonObject3.getString("title"));
				listInfo.setUser_id(jsonObject3.getString("user_id"));
				JSONArray jsonImgArray = jsonObject3.getJSONArray("img");
				List<Ued_IMG> myimg = new ArrayList<Ued_IMG>();
				for (int j = 0; j < jsonImgArray.length(); j++) {
					JSONObject jsonImgObject = jsonImgArray.getJSONObject(j);
					Ued_IMG ued_IMG = new Ued_IMG();
					ued_IMG.setImg_url(jsonImgObject.getString("img_url"));
					myimg.add(ued_IMG);
				}
				JSONArray jsonPraiseArray = jsonObject3.getJSONArray("like_info");
				List<Tys_LikeInfo> likeInfos = new ArrayList<Tys_LikeInfo>();
				for (int k = 0; k < jsonPraiseArray.length(); k++) {
					JSONObject jsonLikeObject = jsonPraiseArray.getJSONObject(k);
					Tys_LikeInfo likeInfo = new Tys_LikeInfo();
					likeInfo.setHeadurl(jsonLikeObject.getString("headurl"));
					likeInfo.setLike_user_id(jsonLikeObject.getString("like_user_id"));
					likeInfo.setName(jsonLikeObject.getString("name"));
					likeInfos.add(likeInfo);
				}
				listInfo.setImg(myimg);
				listInfo.setLikeInfos(likeInfos);

				usd_listinfo.add(listInfo);
			}
		} catch (JSONException e) {
			Log.i("JSONException", e.getMessage() + "体验师秀");
		}
		return usd_listinfo;
	}

	@Override
	public void getmore_info(int position) {

	}

	@Override
	public void dianzan(int position, String string) {
		// Posts the like for the life_show_id passed as string together with the user's id;
		// ThreadTool is given 4, the code that case 4 of handlers turns into
		// clickpraisereturndata.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("life_show_id", string));
		Log.i("life_show_id", "life_show_id===" + string + "+++user_id===" + user_id);
		// The reply comes back with the row it was sent for, which clickpraisereturndata reads from
		// index, so replies to taps on several rows each change their own row.
		ThreadTool threadTool = new ThreadTool(PATHtysLifeDianZan, params, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				index = position;
				handlers.handleMessage(msg);
			}
		}, 4);
		threadTool.startthread();
	}

	private void loadtysdata(String string) {
		// Each list reply ends both pull states and the dialog, whichever of them started the
		// request.
		refresh_view.onHeaderRefreshComplete();
		refresh_view.onFooterRefreshComplete();
		ctrlProgressDialog.stopProgressDialog();
		// The clear must come before MyJsonUed, which appends to this same field: with 10 rows
		// from pages 1 and 2, a pull-down clears them and leaves the 5 rows of the new page 1.
		if (resultCodeindex == 2) {
			usd_listinfo.clear();
		}
		usd_listinfo = MyJsonUed(string);
		usd_listinfo = modificationlist(usd_listinfo);
		Log.i("usd_listinfo", usd_listinfo.size() + "====" + modificationlist(usd_listinfo).size());
		// 设置完数据源后刷新列表。
		adapter = new User_Experience_DisplayAdapter(this, usd_listinfo, this, tys_LikeInfo);
		uesd_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		ListviewSettingHeight.setListViewHeightBasedOnChildren(uesd_listview);
		// Reset so that a following pull-up appends instead of clearing.
		resultCodeindex = 0;

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		Log.i(TAG, "onFooterRefresh");
		// Incremented before the request: with page 1 shown, pull-up asks for page 2, and its rows
		// are appended because resultCodeindex is 0.
		Page++;
		TysLifeshow();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Flags a clear and restarts from page 1, the same way a successful publish does.
		resultCodeindex = 2;
		Page = 1;
		TysLifeshow();
		Log.i(TAG, "onHeaderRefresh");
	}

}
