/*
 * Shows one life-show post, chosen by the id in the launching intent, with its author, text,
 * images, likers and a two-level comment thread, and lets the signed-in user like or unlike it,
 * post a top-level comment or reply to a comment. Each server call is a blocking HTTP POST on a
 * new worker thread, and its reply string is posted to the main-thread handler under a what code,
 * so every view and list update happens there. The detail reply is parsed by MyJson into the
 * comment, image and liker lists, and addlistjson then fills the views and builds the comment
 * adapter. The adapter calls back through ongenxing when a comment is picked for a reply. The
 * parent_id, user_id_b, user_name_b and index fields are set there and parent_id is cleared by the
 * comment icon; these fields decide whether the send button posts a main comment or a reply, and
 * where a reply is shown. After a successful send, the new comment or reply is added to the
 * adapter locally rather than by reloading the detail.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.exchange.DownImage;
import com.bravovio.app.ziranliaofa.myview.CtrlProgressDialog;
import com.bravovio.app.ziranliaofa.nettool.JsonDataJudgeTool;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.bravovio.app.ziranliaofa.tool.MyTool;
import com.myview.InScrollListView;
import com.myview.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UED_CommentActivity extends Activity implements View.OnClickListener,Comment_MainCommentListviewAdapter.OnReflash {

	// 点赞路径
	private static final String PATHtysLifeDianZan = MyTool.IP
			+ "/index.php/App/Tiyanshi/lifeShowLike";
	// 详情页路径
	private String PATHtysLifeShowDetail = MyTool.IP
			+ "/index.php/App/Tiyanshi/tysLifeShowDetail";
	// 上传主评论路径
	private String PATHtysLifeMainComment = MyTool.IP
			+ "/index.php/App/Tiyanshi/addTysLifeShowComment";
	// 大布局、输入框、点赞grideview、主评论的listview、
	private InputMethodManager imm;
	/**
	 * Header, like-row and input views; the ones bound in Initview are filled from the detail
	 * reply in addlistjson.
	 */
	private TextView tys_comment_writename_tv, tys_comment_writecontent_tv,
			comment_addtime, comment_dianzan_number, comment_person_number,
			comment_comment_writecontent_tv, commen_comment_writename_tv,
			comemnt_comment_addtime_tv, comment_son_writecontent_tv,
			commen_son_writename_tv, comemnt_son_addtime_tv, son_comment_tvAgreeShow,
			huifu, username_a, username_b;
	/**
	 * comment_dz is both the like toggle and its state icon, which ctrlclickpraise switches
	 * between R.drawable.q when the viewer is a liker and R.drawable.s otherwise.
	 */
	private ImageView tys_comment_leftphoto_img, 
	// 分享点赞评论
	comment_dz, comment_share, comment_cmt,
	// 回复点赞
	son_comment_ivAgreeShow, comment_son_leftphoto_img,
			comment_comment_leftphoto_img;
	/**
	 * One input serves both kinds of comment; its text is read when sending, and again when a
	 * main-comment reply arrives.
	 */
	private EditText comment_etComment;
	private Button comment_btnSendComment;
	/**
	 * comment_rl_input's visibility is the open state of the input bar, which the back key checks
	 * before finishing.
	 */
	private RelativeLayout comment_maincomment,comment_rl_input;
	/**
	 * Its column count is set from the number of images in addlistjson.
	 */
	private NoScrollGridView comment_gridview;
	private InScrollListView comment_comment_listview;
	private RelativeLayout tys_comment_relaout;
	private ListView user_experece_comment_listview;

	/**
	 * Started only for main-comment posting, and stopped by the what 2 or what 0 case.
	 */
	private CtrlProgressDialog ctrlProgressDialog;
	private BitmapUtils bitmapUtils;
	private ImageLoader imageLoader;
	// 详情页
	private String user_id, user_name, headurl, add_time, content, comment_count,
			like_count, share_count;
	// 主评论
	private String content2, maincommentname, mainuserid_a;
	private List<Life_Show_Detail> life_Show_Details = new ArrayList<Life_Show_Detail>();
	/**
	 * Replaced with a new list on each MyJson parse; null until a detail reply has been parsed.
	 */
	private List<Comment_IMG> comment_Imgs;
	/**
	 * Likers of the post: replaced by MyJson, then changed in place by like toggles, and its size
	 * is what the like counter shows.
	 */
	private List<Comment_LikeInfo> comment_LikeInfos = new ArrayList<Comment_LikeInfo>();
	private String life_show_id2;
	private List<String> agreeShow = new ArrayList<String>();
	// 设置主评论和灰底列表所有信息数据
	private Comment_MainCommentListviewAdapter maincommentadapter;

	/**
	 * Reply list of the comment being parsed; MyJson makes a new one per main comment, so each
	 * Comment_Comment owns its own list.
	 */
	private List<Comment_Comment_Son> comment_Comment_Sons;
	/**
	 * Main comments in server order, handed to the adapter by reference; ongenxing indexes into it
	 * with the adapter's position.
	 */
	List<Comment_Comment> comment_Comments = new ArrayList<Comment_Comment>();
	LinearLayout groupView, groupView_item;

	private String life_show_comment_id;

	/**
	 * 子评论
	 */
	private String parent_id;

	/**
	 * Author name and id of the comment picked for a reply, copied in ongenxing; user_id_b is sent
	 * to the server and user_name_b is shown in the locally added reply.
	 */
	private String user_name_b, user_id_b;
	private String nestComemntName;
	private String user_id_a;
	/**
	 * Starts as the intent extra and is overwritten in addlistjson with the id from the detail
	 * reply; every request sends it.
	 */
	private String life_show_id;
	/**
	 * 子评论内容
	 */
	private String content3;
	// 判断是否被点赞
	private boolean agree;
	/**
	 * Created on the main thread, so replies that the worker threads post here are handled on the
	 * UI thread, where views may be touched. Each what value matches one request: 1 detail, 2 main
	 * comment, 3 like toggle, 4 reply; 0 is any of them that failed.
	 */
	private Handler handlers = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			// Shared failure path, also reached by the detail, like and reply requests, none of
			// which start the dialog.
			case 0:
				ctrlProgressDialog.stopProgressDialog();
				Toast.makeText(UED_CommentActivity.this, "网络连接错误", Toast.LENGTH_SHORT).show();
				break;
			// Detail reply; it is parsed and bound only when its status is 200.
			case 1:
				// 添加点赞过的名字和数据
				Log.i("详情页面返回数据", msg.obj.toString());
				addlistjson(msg.obj.toString());
				break;
			case 2:
				// 发表评论
				Log.i("评论", msg.obj.toString());
				ctrlProgressDialog.stopProgressDialog();
				// On success the server's new life_show_comment_id is kept on the local comment so
				// it can be replied to at once.
				JsonDataJudgeTool jsonDataJudgeTool=new JsonDataJudgeTool(msg.obj.toString(), "上传评论");
				if(jsonDataJudgeTool.isIssucceed()){
					updateProgressPartly(jsonDataJudgeTool.getJsonObjectdata().optString("life_show_comment_id"));
				}
				break;
			case 3:
				// 添加点赞事件
				Log.i("点赞页面数据", msg.obj.toString());
				
				// The server reports through msg which way the toggle went, and the local liker
				// list is changed to match instead of refetching the detail.
				JsonDataJudgeTool jsonDataJudge = new JsonDataJudgeTool(msg.obj.toString(), "详细页面点赞");
				if ("成功取消关注".equals(jsonDataJudge.getMsg())) {
					// Drops the viewer's entry and clears isshow, so the icon shows not-liked.
					for (int i = 0; i < comment_LikeInfos.size(); i++) {
						if (oneself_UseId.equals(comment_LikeInfos.get(i)
								.getUser_id())) {
							isshow = false;
							comment_LikeInfos.remove(i);
						}
					}
				} else if ("成功关注".equals(jsonDataJudge.getMsg())) {
					// The viewer is added with only the name and id, which is all ctrlclickpraise
					// reads.
					Comment_LikeInfo co = new Comment_LikeInfo();
					co.setName(oneself_Nick_name);
					co.setUser_id(oneself_UseId);
					comment_LikeInfos.add(co);
				}
				// Redraws names, count and icon; for any other msg the list is left unchanged and
				// only redrawn.
				ctrlclickpraise(comment_LikeInfos);

				break;
			case 4:
				// 子评论回复
				Log.i("子评论上传数据", msg.obj.toString());
				JsonDataJudgeTool myJudgeTool=new JsonDataJudgeTool(msg.obj.toString(), "子评论");
				if(myJudgeTool.isIssucceed()){
					// A successful reply is shown under the comment at index; content3 still holds
					// the text that was sent.
					refreshchild();
				}
				
				break;

			}

		};
	};

	
	/**
	 * 刷新子评论
	 */
	protected void refreshchild() {
		// Builds the reply from content3, the viewer's nickname and the replied-to name, then the
		// adapter appends it under main comment index.
		Comment_Comment_Son cSon=new Comment_Comment_Son();
		cSon.setContent(content3);
		cSon.setUser_name_a(oneself_Nick_name);
		cSon.setUser_name_b(user_name_b);
		maincommentadapter.refreshchild(cSon,index);
		comment_etComment.setText("");
		
	}

	// 判断是否被点赞这时间。
	private boolean isshow = false;
	/**
	 * 需要本地的数据
	 * 自己的用户名、头像地址、Id
	 */
	private String oneself_Nick_name,oneself_Headurl,oneself_UseId;

	
	/**
	 * Order matters: the dialog must exist before a handler message stops it, the viewer's id must
	 * be loaded before the detail reply reaches ctrlclickpraise, and views must be bound before
	 * that reply fills them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ued_comment);
		/**
		 * 得到登陆数据
		 */
		ctrlProgressDialog = new CtrlProgressDialog(UED_CommentActivity.this,null);
		life_show_id = getIntent().getStringExtra("life_show_id");
		getoneselfdata();
		Initview();
		getdata();
	}

	/**
	 * Reads the signed-in user from the application object; the headurl, id and nickname label the
	 * viewer's own likes, comments and replies.
	 */
	private void getoneselfdata() {
		MyApplication myApplication=(MyApplication) getApplication();
		User_Login_Info uli = myApplication.getLogin_Info();
		// The three own-user fields stay null unless a user id exists.
		if(uli.getUser_id()!=null){
			oneself_Headurl = uli.getHeadurl();
			oneself_UseId= uli.getUser_id();
			oneself_Nick_name = uli.getNick_name();
		}
		
	}

	/**
	 * 上传评论成功后局部刷新
	 */
	protected void updateProgressPartly(String life_show_comment_id) {
		Comment_Comment comment=new Comment_Comment();
		// With its id, writer and an empty reply list, the new comment can be answered at once.
		comment.setLife_show_comment_id(life_show_comment_id);
		comment.setUser_id_a(oneself_UseId);
		comment.setComment_Comment_Sons(new ArrayList<Comment_Comment_Son>());
		// Text is read from the input box as it is when the reply arrives, then the box is
		// emptied; no add_time is set on the local comment.
		comment.setContent(comment_etComment.getText().toString());
		comment.setHeadurl(oneself_Headurl);
		comment.setUser_name(oneself_Nick_name);
		maincommentadapter.addoneselfcomment(comment);
		comment_etComment.setText("");
	}

	/**
	 * Binds the views used later and registers this activity as click listener on the back area,
	 * like, comment and send controls; the input bar listens too, but its onClick case does
	 * nothing.
	 */
	private void Initview() {
		comment_rl_input=(RelativeLayout) findViewById(R.id.comment_rl_input);
		comment_rl_input.setOnClickListener(this);
		tys_comment_relaout = (RelativeLayout) findViewById(R.id.tys_comment_relaout);
		tys_comment_writename_tv = (TextView) findViewById(R.id.tys_comment_writename_tv);
		tys_comment_writecontent_tv = (TextView) findViewById(R.id.tys_comment_writecontent_tv);
		tys_comment_leftphoto_img = (ImageView) findViewById(R.id.tys_comment_leftphoto_img);

		comment_share = (ImageView) findViewById(R.id.comment_share);
		comment_dz = (ImageView) findViewById(R.id.comment_dz);
		comment_cmt = (ImageView) findViewById(R.id.comment_cmt);

		comment_addtime = (TextView) findViewById(R.id.comment_addtime);
		comment_gridview = (NoScrollGridView) findViewById(R.id.comment_gridview);
		comment_dianzan_number = (TextView) findViewById(R.id.comment_dianzan_number);
		comment_person_number = (TextView) findViewById(R.id.comment_person_number);
		comment_etComment = (EditText) findViewById(R.id.comment_etComment);
		comment_btnSendComment = (Button) findViewById(R.id.comment_btnSendComment);
		son_comment_ivAgreeShow = (ImageView) findViewById(R.id.son_comment_ivAgreeShow);
		son_comment_tvAgreeShow = (TextView) findViewById(R.id.son_comment_tvAgreeShow);
		comment_comment_listview = (InScrollListView) findViewById(R.id.comment_comment_listview);
		// 设置监听
		tys_comment_relaout.setOnClickListener(this);
		comment_dz.setOnClickListener(this);
		comment_cmt.setOnClickListener(this);
		comment_btnSendComment.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_rl_input:
			break;
		case R.id.comment_cmt:
			// Clearing parent_id makes the next send a top-level comment rather than a reply.
			parent_id = null;
			comment_etComment.requestFocus();
			comment_rl_input.setVisibility(View.VISIBLE);
			
			imm = (InputMethodManager) v.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// toggleSoftInput flips the keyboard state; imm is kept here and in ongenxing so the
			// send case can toggle it back.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.tys_comment_relaout:

			finish();

			break;
		// 点赞
		case R.id.comment_dz:

			dianzan();
			break;
		// 主评论
		case R.id.comment_btnSendComment:
			// An empty input sends nothing and leaves the bar open.
			if (TextUtils.isEmpty(comment_etComment.getText())) {
				break;
			} else {

				// 表示是子评论
				if (parent_id != null && !parent_id.equals("")) {
					// A non-empty parent_id, set by ongenxing, means the text is a reply to that
					// comment; it stays set after sending until the comment icon is tapped.
					updatason_comment();

				} else {
					updatamain_comment();
				}

				// 隐藏键盘
				imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
				// 回收软键盘
				comment_rl_input.setVisibility(View.GONE);
				
			}
		// The send case falls through to here after hiding the bar, and it only breaks.
		default:
			break;
		}
	}

	// 获取说说详情
	public void getdata() {
		// Runs once from onCreate; exceptions on the worker are only logged, so no message is sent
		// and the screen stays as it is.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String path = PATHtysLifeShowDetail;

					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("life_show_id",
							life_show_id));

					// Blocking POST, run off the main thread. A failed request is posted as what 0,
					// and the screen keeps its empty views.
					String result = HttpUtils.requestFromHttpPost(path, params);
					Log.i("tys_comment_relaout!!!", life_show_id);
					Message message = new Message();
					message.what = result == null ? 0 : 1;
					message.obj = result;
					handlers.sendMessage(message);
				} catch (Exception e) {
					Log.i("运行", "thread.Exception" + e.getMessage());
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 点赞
	public void dianzan() {
		// Toggles the like without a direction flag; the server decides, and the what 3 case reads
		// its choice from msg.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String path = PATHtysLifeDianZan;
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					// The like is the viewer's own.
					params.add(new BasicNameValuePair("user_id", oneself_UseId));
					params.add(new BasicNameValuePair("life_show_id",
							life_show_id));
					String result = HttpUtils.requestFromHttpPost(path, params);

					Message message = new Message();
					message.what = result == null ? 0 : 3;
					message.obj = result;
					handlers.sendMessage(message);
				} catch (Exception e) {
					Log.i("运行", "thread.Exception" + e.getMessage());
					e.printStackTrace();
				}
			}
		}).start();

	}

	/**
	 * // PATHtysLifeMainComment 上传主评论
	 */
	public void updatamain_comment() {
		// The text is copied on the main thread before the worker starts, so the worker reads a
		// plain string rather than the view.
		content2 = comment_etComment.getText().toString();
		ctrlProgressDialog.startProgressDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String path = PATHtysLifeMainComment;
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("content", content2));
					params.add(new BasicNameValuePair("user_id_a",
							oneself_UseId));
					params.add(new BasicNameValuePair("life_show_id",
							life_show_id));
					Log.i("NameValuePair", content2 + "===" + oneself_UseId
							+ "===" + life_show_id);
					String result = HttpUtils.requestFromHttpPost(path, params);
					Log.i("tys_comment_relaout!!!", life_show_id);
					Message message = new Message();
					message.what = result == null ? 0 : 2;
					message.obj = result;
					handlers.sendMessage(message);
				} catch (Exception e) {
					Log.i("运行啊", "thread.Exception" + e.getMessage());
					e.printStackTrace();
				}
			}
		}).start();

	}

	/**
	 * 上传子评论
	 */
	public void updatason_comment() {
		// content3 is kept after sending because refreshchild shows it once the server confirms.
		content3 = comment_etComment.getText().toString();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Replies go to the same endpoint as main comments; the extra user_id_b and
					// parent_id mark them as replies.
					String path = PATHtysLifeMainComment;
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("content", content3));
					params.add(new BasicNameValuePair("user_id_a",
							oneself_UseId));
					params.add(new BasicNameValuePair("life_show_id",
							life_show_id));
					params.add(new BasicNameValuePair("user_id_b", user_id_b));
					params.add(new BasicNameValuePair("parent_id", parent_id));

					Log.i("NameValuePair", content3 + "===" + oneself_UseId
							+ "===" + life_show_id);
					String result = HttpUtils.requestFromHttpPost(path, params);
					Log.i("tys_comment_relaout!!!", life_show_id);
					Message message = new Message();
					message.what = result == null ? 0 : 4;
					message.obj = result;
					handlers.sendMessage(message);
				} catch (Exception e) {
					Log.i("运行啊", "thread.Exception" + e.getMessage());
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Position of the main comment being replied to, set in ongenxing and passed to the adapter
	 * when the reply succeeds.
	 */
	private int index;

	/**
	 * 需要加监听，为写评论准备的了
	 */
	@Override
	public void ongenxing(int position,View v) {
		// 找到写评论的EditText并让输入框聚焦
		comment_etComment.requestFocus();
		comment_rl_input.setVisibility(View.VISIBLE);
		// 自动弹出键盘
		imm = (InputMethodManager) v.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		// Records the picked comment: its position for the local refresh, its author as the reply
		// target and its id as parent_id, which switches the send button to reply mode.
		index=position;
		user_name_b = comment_Comments.get(position).getUser_name();
		user_id_b = comment_Comments.get(position).getUser_id_a();
		parent_id = comment_Comments.get(position).getLife_show_comment_id();

	}

	// Json解析
	public void MyJson(String jsonString) {
		// 详情
		try {
			// Called only from addlistjson after its status check, on the same JSON string that
			// addlistjson parses again.
			JSONObject jsonObject = new JSONObject(jsonString);
			String jsonStatus = jsonObject.getString("status");
			Log.i("运行啊", "你好5");
			JSONObject jsonObject2 = jsonObject.getJSONObject("data");
			JSONObject jsonObject3 = jsonObject2
					.getJSONObject("life_show_detail");
			// 主评论
			JSONArray array1 = jsonObject3.getJSONArray("comment");

			// comment_Comments is appended to, not replaced, so it collects the comments of every
			// reply parsed.
			for (int i = 0; i < array1.length(); i++) {
				JSONObject subobject1 = array1.getJSONObject(i);

				// getString throws JSONException for any missing key, which ends the whole parse
				// at the catch and leaves the lists as filled so far.
				Comment_Comment user = new Comment_Comment();
				user.setAdd_time(subobject1.getString("add_time"));
				user.setContent(subobject1.getString("content"));
				user.setHeadurl(subobject1.getString("headurl"));
				user.setLife_show_id(subobject1.getString("life_show_id"));
				user.setLife_show_comment_id(subobject1
						.getString("life_show_comment_id"));

				user.setLife_show_id(subobject1.getString("life_show_id"));

				Log.i("运行啊", "你好6");
				user.setParent_id(subobject1.getString("parent_id"));
				user.setUser_id_a(subobject1.getString("user_id_a"));
				user.setUser_id_b(subobject1.getString("user_id_b"));
				user.setUser_name(subobject1.getString("user_name"));
				mainuserid_a = subobject1.getString("user_id_a");

				Log.i("content", subobject1.getString("content"));

				JSONArray array2 = subobject1.getJSONArray("son_comment");

				comment_Comment_Sons = new ArrayList<Comment_Comment_Son>();
				for (int j = 0; j < array2.length(); j++) {
					JSONObject subobject2 = array2.getJSONObject(j);
					Comment_Comment_Son comment_Son = new Comment_Comment_Son();

					comment_Son.setAdd_time(subobject2.getString("add_time"));
					comment_Son.setContent(subobject2.getString("content"));
					comment_Son.setHeadurl(subobject2.getString("headurl"));
					comment_Son.setLife_show_id(subobject2
							.getString("life_show_id"));
					comment_Son.setLife_show_comment_id(subobject2
							.getString("life_show_comment_id"));

					comment_Son.setLife_show_id(subobject2
							.getString("life_show_id"));

					Log.i("运行啊", "你好7");
					comment_Son.setParent_id(subobject2.getString("parent_id"));
					comment_Son.setUser_id_a(subobject2.getString("user_id_a"));
					comment_Son.setUser_id_b(subobject2.getString("user_id_b"));
					comment_Son
							.setUser_name_a(subobject2.getString("user_name_a"));
					comment_Son
							.setUser_name_b(subobject2.getString("user_name_b"));

					comment_Comment_Sons.add(comment_Son);
				}
				user.setComment_Comment_Sons(comment_Comment_Sons);
				comment_Comments.add(user);

			}
			// 设置图片数据

			// 图片
			JSONArray arrayimg = jsonObject3.getJSONArray("img");
			// Unlike comment_Comments, the image and liker lists are replaced on each parse.
			comment_Imgs = new ArrayList<Comment_IMG>();
			Log.i("运行啊", "你好8");
			for (int k = 0; k < arrayimg.length(); k++) {
				JSONObject subobject3 = arrayimg.getJSONObject(k);
				Comment_IMG img = new Comment_IMG();
				img.setImg_url(subobject3.getString("img_url"));
				comment_Imgs.add(img);
			}
			Log.i("详情页面图片数据", comment_Imgs.size() + "");

			// 点赞人数.
			JSONArray arraylikeinfo = jsonObject3.getJSONArray("like_info");
			comment_LikeInfos = new ArrayList<Comment_LikeInfo>();

			Log.i("运行啊", "你好9");
			for (int l = 0; l < arraylikeinfo.length(); l++) {
				JSONObject subobject4 = arraylikeinfo.getJSONObject(l);
				Comment_LikeInfo info = new Comment_LikeInfo();
				info.setUser_id(subobject4.getString("user_id"));
				info.setLife_show_like_id(subobject4
						.getString("life_show_like_id"));
				info.setLife_show_id(subobject4.getString("life_show_id"));
				// 名字
				info.setName(subobject4.getString("name"));
				comment_LikeInfos.add(info);
				Log.i("运行啊", "你好10");
			}

		} catch (JSONException e) {

			Log.i("JSONException", e.getMessage().toString() + "头像");
		}

	}

	/**
	 * @param jsonString
	 * 根据上传的json 数据不断地添加评论
	 */
	private void addlistjson(String jsonString) {
		// Handles the what 1 reply; if status is not the string 200, or the JSON is bad, the views
		// keep their layout defaults.
		try {

			JSONObject jsonObject = new JSONObject(jsonString);
			String jsonStatus = jsonObject.getString("status");
			if (jsonStatus.equals("200")) {
				Log.i("运行啊", "你好");
				// MyJson fills the comment, image and liker lists before the code below reads
				// them.
				MyJson(jsonString);
				JSONObject jsonObject2 = jsonObject.getJSONObject("data");
				JSONObject jsonObject3 = jsonObject2
						.getJSONObject("life_show_detail");

				add_time = jsonObject3.getString("add_time");

				comment_count = jsonObject3.getString("comment_count");
				content = jsonObject3.getString("content");
				headurl = jsonObject3.getString("headurl");
				// From here on, life_show_id holds the server's value, which later like and
				// comment requests send.
				life_show_id = jsonObject3.getString("life_show_id");
				like_count = jsonObject3.getString("like_count");
				share_count = jsonObject3.getString("share_count");
				user_id = jsonObject3.getString("user_id");
				user_name = jsonObject3.getString("user_name");

				tys_comment_writename_tv.setText(user_name);
				tys_comment_writecontent_tv.setText(content);
				comment_dianzan_number.setText(like_count);
				comment_person_number.setText(comment_count);
				comment_addtime.setText(add_time);
				
				Log.i("朱评论的大小", comment_Comments.size() + "");
				// The adapter shares comment_Comments and takes this activity as its OnReflash
				// callback, which is how ongenxing gets called.
				maincommentadapter = new Comment_MainCommentListviewAdapter(
						this, comment_Comments, this);
				comment_comment_listview.setAdapter(maincommentadapter);
				ctrlclickpraise(comment_LikeInfos);
				
				// 点赞人数列表
				agreeShow.add(user_name);

				Log.i("运行啊", "你好1");
				Log.i("运行啊", "你好4");
				
				if (!comment_Imgs.isEmpty()) {

					// Columns follow the image count and stop at three: 1 image gives 1 column, 2
					// give 2, and 5 give 3 columns over two rows.
					if (comment_Imgs.size() == 1) {
						comment_gridview.setNumColumns(1);
					}
                       else if(comment_Imgs.size() ==2)
					{
						comment_gridview.setNumColumns(2);
					}
                       else if (comment_Imgs.size() >=3) {
						comment_gridview.setNumColumns(3);
					}

					UESD_CommentGrideAdapter adapter = new UESD_CommentGrideAdapter(
							getApplicationContext(), comment_Imgs);
					comment_gridview.setAdapter(adapter);
				} else {
					// With no images the grid is hidden instead of given an adapter.
					comment_gridview.setVisibility(View.GONE);
				}

				System.out.println("这里运行了f");
				
				// The logo is a placeholder until DownImage calls back with the author's avatar
				// from headurl.
				tys_comment_leftphoto_img.setImageResource(R.drawable.logo);
				// 下载头像
				DownImage downImage = new DownImage(headurl);
				// 设置回调函数
				downImage.loadImage(new DownImage.ImageCallBack() {
					// 在ImageCallBack接口的实现方法中对控件的图片进行设置
					@Override
					public void getDrawable(Drawable drawable) {
						// 对主UI控件进行设置
						tys_comment_leftphoto_img.setImageDrawable(drawable);
					}
				});


			}

		} catch (JSONException e) {
			Log.i("JSONException", e.getMessage() + "发表说说详情");
		}

	}

	/**
	 * Redraws the like row from the comment_LikeInfos field; each call here passes that same list,
	 * and isshow is set true when the viewer is among the likers.
	 */
	private void ctrlclickpraise(List<Comment_LikeInfo> comment_LikeInfos2) {

		if (comment_LikeInfos.size() > 0) {
			son_comment_ivAgreeShow.setVisibility(View.VISIBLE);

			son_comment_tvAgreeShow.setVisibility(View.VISIBLE);
			StringBuilder stringBuilder = new StringBuilder();
			// Names are joined with commas, e.g. likers A and B give "A,B," before the trailing
			// comma is cut.
			for (int i = 0; i < comment_LikeInfos.size(); i++) {
				stringBuilder.append(comment_LikeInfos.get(i).getName()).append(
						",");
				Log.i("comment_LikeInfos", comment_LikeInfos.toString());
				// equals is called on oneself_UseId, so a viewer id is needed whenever the post
				// has likers.
				if (oneself_UseId.equals(comment_LikeInfos
						.get(i).getUser_id())) {
					isshow = true;

				}
			}
			// The list is non-empty in this branch, so at least one comma was appended for this to
			// remove.
			stringBuilder.deleteCharAt(stringBuilder.length() - 1);
			son_comment_tvAgreeShow.setText(stringBuilder.toString());
		} else {
			son_comment_ivAgreeShow.setVisibility(View.GONE);
			son_comment_tvAgreeShow.setVisibility(View.GONE);
		}
		// Replaces like_count from the detail reply with the list size.
		comment_dianzan_number.setText(String.valueOf(comment_LikeInfos.size()));

		// 设置点赞
		if (isshow) {
			// isshow is set false only by the unlike case, so the icon shows the viewer's like as
			// of the last load or toggle.
			comment_dz.setImageResource(R.drawable.q);
		} else {

			comment_dz.setImageResource(R.drawable.s);
		}
	}
	/**
	 * Back with the input bar open closes the bar instead of leaving; a second back press then
	 * finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first event of a held key is handled; auto-repeats go to the default
			// handling.
			if (event.getRepeatCount() == 0) {
				Log.i("返回键", "keyCode===" + keyCode);
				Log.i("返回键", "View.VISIBLE===" + View.VISIBLE + "comment_rl_input.getVisibility()===="+ comment_rl_input.getVisibility());
				if(comment_rl_input.getVisibility()==View.VISIBLE)
				{
					
					Log.i("返回键", "View.VISIBLE===" + View.VISIBLE + "comment_rl_input.getVisibility()===="+ comment_rl_input.getVisibility());
					
					comment_rl_input.setVisibility(View.GONE);
				}else{
					finish();
				}
				
				// Returning true consumes the back event in both branches.
				result = true;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}

}
