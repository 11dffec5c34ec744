/*
 * Collects photos from the system content picker, shows their thumbnails in a row, and uploads
 * them one request per photo to the album passed in as album_id. Picked images are appended to
 * images and to the thumbnail row in the same order, and the two must stay in step because the
 * handler removes items from the front of both. upload copies the base64 strings and posts them on
 * a background thread, stopping at the first failure. The handler then drops the photos that went
 * through, so a later upload tap resends only the rest, and when none remain the activity returns
 * RESULT_OK.
 */
package com.bravovio.app.ziranliaofa.personage.photoalbum;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.myview.CtrlProgressDialog;
import com.bravovio.app.ziranliaofa.nettool.JsonDataJudgeTool;
import com.bravovio.app.ziranliaofa.personage.tyslifeshow.util.ImageItem;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.myview.InternetName;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 上传照片：选择照片、写描述，逐张上传到相册(album_id，由上一页传来)，全部成功后返回
 */
public class ConnectPhotoActivity extends MyBaseActivity implements View.OnClickListener {
	private String addUserImgURL = InternetName.InternetName() + "index.php/App/user/addUserImg";
	/**
	 * Request code for the picker, matched in onActivityResult.
	 */
	private final int PICK_IMAGE = 1;
	private EditText connect_photo_desc;
	private LinearLayout connect_photo_imgs;
	/**
	 * Parallel to the child views of connect_photo_imgs: item i of this list is child i of that
	 * layout.
	 */
	private List<ImageItem> images = new ArrayList<ImageItem>();
	private CtrlProgressDialog ctrlProgressDialog;
	private String user_id, album_id;

	/**
	 * arg1 = 上传成功的张数（从前往后），obj = 失败那一张的回复，全部成功时为null
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Stopped first so that every outcome, success or failure, clears the dialog.
			ctrlProgressDialog.stopProgressDialog();
			// 已上传的从列表里去掉，再点上传只传剩下的
			for (int i = 0; i < msg.arg1; i++) {
				// Always index 0, because photos upload in list order and stop at the first
				// failure, so the successful ones are exactly the first arg1. Example: with 3
				// photos where the second fails, arg1 is 1 and two photos remain.
				images.remove(0);
				connect_photo_imgs.removeViewAt(0);
			}
			// An empty list means every photo went through, so RESULT_OK is returned to the
			// caller.
			if (images.isEmpty()) {
				tusi("上传成功");
				setResult(RESULT_OK);
				finish();
			} else if (msg.obj == null) {
				// Reached when a request returned null: obj stayed null and the loop stopped
				// before sending the remaining photos.
				tusi("网络连接错误");
			} else {
				// A non-null obj is the reply that failed the success check, and JsonDataJudgeTool
				// extracts its message for the toast.
				tusi("上传失败 " + new JsonDataJudgeTool(msg.obj.toString(), "上传照片").getMsg());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.connect_photo);
		// Requires a logged-in user; the id is read once and used for every upload request.
		user_id = ((MyApplication) getApplication()).getLogin_Info().getUser_id();
		album_id = getIntent().getStringExtra("album_id");
		ctrlProgressDialog = new CtrlProgressDialog(this, "正在上传...");
		connect_photo_desc = (EditText) findViewById(R.id.connect_photo_desc);
		connect_photo_imgs = (LinearLayout) findViewById(R.id.connect_photo_imgs);
		findViewById(R.id.connect_photo_back).setOnClickListener(this);
		findViewById(R.id.connect_photo_choose).setOnClickListener(this);
		findViewById(R.id.connect_photo_upload).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.connect_photo_back:
			finish();
			break;
		case R.id.connect_photo_choose:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			// Lets the picker return several images at once; these arrive in ClipData and are
			// handled in onActivityResult.
			intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
			startActivityForResult(intent, PICK_IMAGE);
			break;
		case R.id.connect_photo_upload:
			if (images.isEmpty()) {
				tusi("请选择照片");
				break;
			}
			upload();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, an empty result or a result for another request code adds nothing.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
			return;
		}
		// 多选时在ClipData里，单选时在getData()
		ClipData clipData = data.getClipData();
		if (clipData != null) {
			for (int i = 0; i < clipData.getItemCount(); i++) {
				// Each unreadable item is reported on its own and skipped, while the readable ones
				// are still added.
				addImage(ImageItem.load(this, clipData.getItemAt(i).getUri()));
			}
		} else if (data.getData() != null) {
			addImage(ImageItem.load(this, data.getData()));
		}
	}

	private void addImage(ImageItem item) {
		// ImageItem.load returns null for content that cannot be read or decoded, and such an item
		// goes into neither the list nor the row.
		if (item == null) {
			tusi("图片读取失败");
			return;
		}
		// List and thumbnail row are appended together so their indexes stay aligned for the
		// handler's removal from the front.
		images.add(item);
		connect_photo_imgs.addView(item.thumbnailView(this));
	}

	/**
	 * 每张照片一次请求(user_id, album_id, desc, img=base64)，遇到失败就停下
	 */
	private void upload() {
		final String desc = connect_photo_desc.getText().toString().trim();
		// Copied on the main thread so the worker reads only this copy and never touches images,
		// which the handler changes later.
		final List<String> datas = new ArrayList<String>();
		for (ImageItem item : images) {
			datas.add(item.base64);
		}
		ctrlProgressDialog.startProgressDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// arg1 starts at 0 and counts successes; obj stays null unless a request fails.
				Message message = new Message();
				for (String img : datas) {
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("user_id", user_id));
					params.add(new BasicNameValuePair("album_id", album_id));
					params.add(new BasicNameValuePair("desc", desc));
					params.add(new BasicNameValuePair("img", img));
					// A blocking call on the worker thread; the same desc is sent with every
					// photo.
					String result = HttpUtils.requestFromHttpPost(addUserImgURL, params);
					// A null reply and a reply the judge tool rejects both stop the loop, but only
					// the rejected reply is kept in obj, which lets the handler tell the two
					// apart.
					if (result == null || !new JsonDataJudgeTool(result, "上传照片").isIssucceed()) {
						message.obj = result;
						break;
					}
					message.arg1++;
				}
				// Sent once after the loop, whether the loop finished or broke early.
				handler.sendMessage(message);
			}
		}).start();
	}

}
