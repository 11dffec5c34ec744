/*
 * Composes a life-show post with a title, text and up to PublicWay.num images, then sends
 * everything in a single POST. Each add-image tap opens the content picker for one image, and
 * onActivityResult loads it into an ImageItem and appends both the item and its thumbnail. send
 * validates the input, packs the images as numbered base64 fields and posts them on a background
 * thread. The handler, back on the main thread, stops the progress dialog and then either returns
 * result code 2 or shows the failure.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.myview.CtrlProgressDialog;
import com.bravovio.app.ziranliaofa.nettool.JsonDataJudgeTool;
import com.bravovio.app.ziranliaofa.personage.tyslifeshow.util.ImageItem;
import com.bravovio.app.ziranliaofa.personage.tyslifeshow.util.PublicWay;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 发表说说：写标题和内容，选最多PublicWay.num张图片，上传成功后以结果码2返回生活秀列表
 */
public class Publish_SS_Activity extends MyBaseActivity implements View.OnClickListener {
	// 发表生活秀
	private final String PATHaddTysLifeShow = MyTool.IP + "/index.php/App/Tiyanshi/addTysLifeShow";
	/**
	 * Request code for the image picker, checked in onActivityResult.
	 */
	private final int PICK_IMAGE = 1;
	private EditText publish_ss_title, publish_ss_content;
	private LinearLayout publish_ss_imgs;
	/**
	 * The order of this list is the order of the img0, img1, ... fields sent to the server.
	 */
	private List<ImageItem> images = new ArrayList<ImageItem>();
	private CtrlProgressDialog ctrlProgressDialog;
	private String user_id;

	/**
	 * Bound to the main thread at construction, so the toasts and finish below run there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ctrlProgressDialog.stopProgressDialog();
			// obj is the raw reply; null is treated as a failed connection, and the page stays
			// open for another try.
			if (msg.obj == null) {
				tusi("网络连接错误");
				return;
			}
			JsonDataJudgeTool judgeTool = new JsonDataJudgeTool(msg.obj.toString(), "发表说说");
			if (judgeTool.isIssucceed()) {
				tusi("发表成功");
				// The returned intent carries no extras; only the code 2 marks success.
				setResult(2, new Intent());
				finish();
			} else {
				tusi("发表失败 " + judgeTool.getMsg());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_ss);
		user_id = ((MyApplication) getApplication()).getLogin_Info().getUser_id();
		ctrlProgressDialog = new CtrlProgressDialog(this, "正在发表...");
		publish_ss_title = (EditText) findViewById(R.id.publish_ss_title);
		publish_ss_content = (EditText) findViewById(R.id.publish_ss_content);
		publish_ss_imgs = (LinearLayout) findViewById(R.id.publish_ss_imgs);
		findViewById(R.id.publish_ss_back).setOnClickListener(this);
		findViewById(R.id.publish_ss_send).setOnClickListener(this);
		findViewById(R.id.publish_ss_addimg).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publish_ss_back:
			finish();
			break;
		case R.id.publish_ss_addimg:
			// Checked before the picker opens, and each pick adds at most one image, so the count
			// can reach PublicWay.num but never exceed it.
			if (images.size() >= PublicWay.num) {
				tusi("最多选择" + PublicWay.num + "张图片");
				break;
			}
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			// Only one image per pick; the limit check above depends on this.
			startActivityForResult(intent, PICK_IMAGE);
			break;
		case R.id.publish_ss_send:
			send();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks, empty results and other request codes are ignored without any message.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		// Reads the whole file into memory; a null return means the content could not be read or
		// decoded as an image.
		ImageItem item = ImageItem.load(this, data.getData());
		if (item == null) {
			tusi("图片读取失败");
			return;
		}
		images.add(item);
		// 缩略图排在选图按钮前面的一行里
		publish_ss_imgs.addView(item.thumbnailView(this));
	}

	/**
	 * 内容和图片都没有时不发；图片作为img0..imgN的base64字段，img_count为张数
	 */
	private void send() {
		final String title = publish_ss_title.getText().toString().trim();
		final String content = publish_ss_content.getText().toString().trim();
		// A title alone is not enough: with no content and no images nothing is sent, while images
		// without text are allowed.
		if (TextUtils.isEmpty(content) && images.isEmpty()) {
			tusi("请输入内容");
			return;
		}
		// Built completely on the main thread and captured as final, so the worker only reads a
		// finished list.
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("content", content));
		// Example: two images send img_count=2 along with the fields img0 and img1.
		params.add(new BasicNameValuePair("img_count", String.valueOf(images.size())));
		for (int i = 0; i < images.size(); i++) {
			params.add(new BasicNameValuePair("img" + i, images.get(i).base64));
		}
		// Shown before the thread starts; the handler is the only place that stops it, and it does
		// so for every reply.
		ctrlProgressDialog.startProgressDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				// A blocking call on the worker thread; its reply, or null, goes to the handler
				// without being parsed.
				message.obj = HttpUtils.requestFromHttpPost(PATHaddTysLifeShow, params);
				handler.sendMessage(message);
			}
		}).start();
	}

}
