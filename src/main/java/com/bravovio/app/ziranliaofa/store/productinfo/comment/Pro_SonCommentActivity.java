/*
 * Shows the replies under one product comment and lets the logged-in user reply to one of them.
 * onCreate reads the parent comment id from the intent and fetches the replies on a background
 * thread. The handler then parses them with MyJson on the main thread and builds the adapter over
 * the shared reply list. Tapping a row's reply button calls huifu, which stores the sender, parent
 * comment and target user and shows the input bar. The send button posts those stored values on
 * another thread, and a successful result makes updateProgressPartly append the user's own reply
 * to the list. Before any huifu call, the stored ids are still null when a send happens.
 */
package com.bravovio.app.ziranliaofa.store.productinfo.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.myview.CtrlProgressDialog;
import com.bravovio.app.ziranliaofa.nettool.JsonDataJudgeTool;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 产品详情页面---评论点击生成---二级评论
 *
 */
public class Pro_SonCommentActivity extends Activity
		implements Pro_SonCommentAdapter.OnAdapterHandleListener, View.OnClickListener {
	private ListView pro_son_comment_listview;// 二级评论ListView
	private RelativeLayout son_comment_rl_input;// 输入框以及发送的布局
	private RelativeLayout comment_son_tvback_rel;// 布局
	private EditText son_comment_etComment;// 在二级评论页面,输入你要评论的内容
	private Button son_comment_btnSendComment;// 发送
	private Pro_SonCommentAdapter adapter;// 适配器

	/**
	 * Assigned only in huifu from the tapped row's context, then reused by onClick to toggle the
	 * keyboard after a send.
	 */
	InputMethodManager imm;// 输入法管理

	/**
	 * One list object is shared with the adapter: MyJson appends fetched replies to it and the
	 * adapter's addoneselfcomment appends the user's own reply to it.
	 */
	List<Son_Comment_Son_CommentInfo> son_Comment_Son_CommentInfos = new ArrayList<Son_Comment_Son_CommentInfo>();// 二级评论的集合

	/**
	 * Fetches the replies of one comment; the POST body carries only goods_comment_id.
	 */
	private String PaTHComment = MyTool.IP + "/index.php/App/goods/getGoodsSonComment";
	/**
	 * Adds a reply; the POST body carries user_id_a, goods_comment_id, user_id_b and content.
	 */
	private String PaTHAddComment = MyTool.IP + "/index.php/App/goods/addGoodsSonComment";

	/**
	 * These three are filled by huifu from the tapped row and read by the send thread.
	 */
	private String user_id_a;
	private String user_id_bs;
	private String goods_comment_ids;
	/**
	 * Copied from the input field on the main thread just before the send thread starts, and read
	 * by that thread.
	 */
	private String content;
	/**
	 * Parent comment id from the launching intent, sent by getcommentdata.
	 */
	private String goods_comment_id;
	private String oneself_UseId;
	private String oneself_Nick_name;
	private String oneself_Headurl;

	private CtrlProgressDialog ctrlProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pro_son_comment);// 二级评论界面
		// InitView has to run first, because the fetch thread reads goods_comment_id, which
		// InitView sets.
		InitView();
		getcommentdata();
		getoneselfdata();// 获取个人的信息

	}

	/**
	 * 实例化空间并且执行点击事件
	 */
	public void InitView() {
		ctrlProgressDialog = new CtrlProgressDialog(this, null);
		goods_comment_id = this.getIntent().getStringExtra("goods_comment_id");
		pro_son_comment_listview = (ListView) findViewById(R.id.pro_son_comment_listview);// 二级评论的ListView
		son_comment_rl_input = (RelativeLayout) findViewById(R.id.son_comment_rl_input);// 输入二级评论的布局输入框以及发送按钮
		comment_son_tvback_rel = (RelativeLayout) findViewById(R.id.comment_son_tvback_rel);// 返回按钮
		son_comment_etComment = (EditText) findViewById(R.id.son_comment_etComment);
		son_comment_btnSendComment = (Button) findViewById(R.id.son_comment_btnSendComment);
		son_comment_btnSendComment.setOnClickListener(this);// 发送按钮，点击之后传数据给后台
		comment_son_tvback_rel.setOnClickListener(this);// 点击返回按钮，返回至Activity
		Log.i("goods_comment_id", goods_comment_id);

	}

	/**
	 * 获取个人的数据
	 * 
	 * */
	private void getoneselfdata() {
		// 获取登陆用户信息
		MyApplication myApplication = (MyApplication) getApplication();
		User_Login_Info uli = myApplication.getLogin_Info();
		// The own-profile fields are set only when a user is logged in with a user id; otherwise
		// they stay null.
		if (uli != null && uli.getUser_id() != null) {
				oneself_Headurl = uli.getHeadurl();
				oneself_UseId = uli.getUser_id();
				oneself_Nick_name = uli.getNick_name();
		}
	}

	/**
	 * 更新二级评论ListView
	 */
	protected void updateProgressPartly() {
		// Only content, avatar and name are set, so the appended row has no add_time or ids of its
		// own.
		Son_Comment_Son_CommentInfo soncomment = new Son_Comment_Son_CommentInfo();
		soncomment.setContent(son_comment_etComment.getText().toString());
		soncomment.setUser_a_headurl(oneself_Headurl);
		soncomment.setUser_a_name(oneself_Nick_name);
		// The adapter exists only after handler case 1 has run, and this method is called only
		// from case 2.
		adapter.addoneselfcomment(soncomment);// 调用这里的addoneselfcomment(soncomment)把自己的信息设置进去；
		son_comment_etComment.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_son_tvback_rel:// 返回按钮
			finish();
			break;
		case R.id.son_comment_btnSendComment:// 发送按钮
			// Empty input does nothing: no request is sent and the input bar stays visible.
			if (!TextUtils.isEmpty(son_comment_etComment.getText())) {
				updatason_comment();// 更新二级评论发送的数据
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 切换软键盘
				// The bar stays hidden until the next huifu call shows it again.
				son_comment_rl_input.setVisibility(View.GONE);
			}
			break;

		}
	}

	/**
	 * 接受刚刚进来获取二级评论的数据 解析
	 */
	@SuppressLint("HandlerLeak")
	public void getcommentdata() {
		// The request runs off the main thread, and the result goes through the handler because
		// Android views may only be touched on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String url = PaTHComment;
					Log.i("运行了啊", "aaa");
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					Log.i("运行了啊", "bbb");
					params.add(new BasicNameValuePair("goods_comment_id", goods_comment_id));// 加参数传给后台的是那个goods_comment_id
					Log.i("运行了啊", "ccc");
					String data = HttpUtils.requestFromHttpPost(url, params);
					Log.i("运行了啊", "ddd");
					// A null response sends no message, so the list is never shown; exceptions are
					// only logged.
					if (data != null) {
						Log.i("你好啊data", data.toString());
						Message message = new Message();
						// what=1 carries the initial comment list, what=2 the result of posting a
						// reply and what=3 a post that got no reply. handleMessage switches on these
						// values.
						message.what = 1;
						message.obj = data;
						handler.sendMessage(message);// 发送到handler，由MyJson(String json)去解析
					}
				} catch (Exception e) {// 网络访问失败

					Log.i("运行了啊", "thread.Exception" + e.getMessage());
					e.printStackTrace();
				}
			}
		}).start();

	}

	/**
	 * 解析二级评论展示数据
	 */
	public List<Son_Comment_Son_CommentInfo> MyJson(String json) {
		try {
			// Expects {"status":"200","msg":...,"data":{"son_comment":[...]}}. With status 200 and
			// two array items, two rows are appended, for example going from 0 rows to 2.
			JSONObject jsonObject = new JSONObject(json);
			String str_msg;
			String str_s = jsonObject.getString("status");
			if ("200".equals(str_s)) {// 状态码为200，那么正式开始解析json
				str_msg = jsonObject.getString("msg");// 信息
				Log.i("运行了啊", "eee");
				// Every field is read with getString, so one missing key aborts the whole parse.
				// Any rows already added stay in the list, which the caller receives.
				JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("son_comment");
				Log.i("", str_msg.toString());
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jbd = jsonArray.getJSONObject(i);
					Log.i("运行了啊", "fff");

					Son_Comment_Son_CommentInfo user = new Son_Comment_Son_CommentInfo();
					user.setAdd_time(jbd.getString("add_time"));
					user.setContent(jbd.getString("content"));
					Log.i("运行了啊", "ggg");
					user.setGoods_comment_id(jbd.getString("goods_comment_id")); // 使用JSON中的属性结合set方法给实例化的对象赋值
					user.setSon_comment_id(jbd.getString("son_comment_id"));
					user.setUser_a_headurl(jbd.getString("user_a_headurl"));
					user.setUser_a_name(jbd.getString("user_a_name"));
					user.setUser_b_name(jbd.getString("user_b_name"));
					Log.i("运行了啊", "hhh");
					user.setUser_id_a(jbd.getString("user_id_a"));
					user.setUser_id_b(jbd.getString("user_id_b"));
					Log.i("运行了啊", "jjj");

					son_Comment_Son_CommentInfos.add(user); // 把以上数据用add方法加到最初创建的集合当中
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The shared field is returned even when the status is not 200 or parsing fails.
		return son_Comment_Son_CommentInfos; // 返回到handler中
	}

	/***
	 * 处理手机发送过来的新的2级评论(也就是在二评页面发送你想发送的评论)
	 */
	public void updatason_comment() {
		content = son_comment_etComment.getText().toString();
		// The dialog is stopped by handler case 2 or case 3.
		ctrlProgressDialog.startProgressDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String url = PaTHAddComment;
					Log.i("运行了啊", "aaa");
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					Log.i("运行了啊", "bbb");
					params.add(new BasicNameValuePair("user_id_a", user_id_a));// 传参数给后台
					params.add(new BasicNameValuePair("goods_comment_id", goods_comment_ids));
					params.add(new BasicNameValuePair("user_id_b", user_id_bs));
					params.add(new BasicNameValuePair("content", content));
					String data = HttpUtils.requestFromHttpPost(url, params);
					if (data != null) {
						Log.i("你好啊data", data.toString());
						Message message = new Message();
						message.what = 2;
						message.obj = data;
						handler.sendMessage(message);
					} else {
						// A null response becomes message 3, which stops the dialog and shows a
						// network-error toast.
						handler.sendEmptyMessage(3);
					}

				} catch (Exception e) {// 网络访问失败
					Log.i("运行了啊", "thread.Exception" + e.getMessage());
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 更新二级评论
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Log.i("产品详细页面评论", msg.obj.toString());
				// MyJson appends to this same list and returns it, so the field, the adapter's
				// list and the positions that huifu uses all refer to one list object. If the
				// status is not 200, the list comes back unchanged, which is empty on first load.
				// On a JSONException it holds the rows parsed before it.
				son_Comment_Son_CommentInfos = MyJson(msg.obj.toString());
				adapter = new Pro_SonCommentAdapter(getApplicationContext(), son_Comment_Son_CommentInfos,
						Pro_SonCommentActivity.this);// 创建一个适配器，使用适配器
				pro_son_comment_listview.setAdapter(adapter);// 把适配器放在listview中
				break;
			case 2:
				ctrlProgressDialog.stopProgressDialog();
				Log.i("更新评论返回数据", msg.obj.toString());
				// updateProgressPartly reads the input field again rather than content, so the row
				// it adds shows the text the field holds when the result arrives.
				JsonDataJudgeTool jsonDataJudgeTool = new JsonDataJudgeTool(
						msg.obj.toString(),"上传评论");
				if (jsonDataJudgeTool.isIssucceed()) {
					updateProgressPartly();
				}
				break;
			case 3:
				ctrlProgressDialog.stopProgressDialog();
				Toast.makeText(Pro_SonCommentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	/**
	 * adapter实现回复点击事件接口方法
	 * 
	 */
	@Override
	public void huifu(int position, View v) {
		imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		son_comment_etComment.requestFocus();// 切换至输入框
		son_comment_rl_input.setVisibility(View.VISIBLE);// 让输入框布局显示
		// The reply is addressed to the author of the tapped row. For example, tapping a row whose
		// user_id_a is "15" sends user_id_b=15 with that row's goods_comment_id; position indexes
		// the list shared with the adapter.
		user_id_a = oneself_UseId;// user_id_a
		goods_comment_ids = son_Comment_Son_CommentInfos.get(position).getGoods_comment_id();// goods_comment_id
		user_id_bs = son_Comment_Son_CommentInfos.get(position).getUser_id_a();// user_id_b

	}

}
