/*
 * Lets the user write a review of one ordered goods item and posts it together with the user id,
 * rec_id and goods_id. onCreate reads the ids and the goods image address from the launching
 * intent, and reads the user id from the application's login info. A submit click builds the form
 * and hands it to ThreadTool along with the handler and the number 1. The handler runs on the main
 * thread: what 0 shows a network error, and what 1 parses the reply and, when status is "200",
 * sets RESULT_REVIEWED and closes the page.
 */
package com.bravovio.app.ziranliaofa.personage.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.bravovio.app.ziranliaofa.nettool.ThreadTool;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.bravovio.app.ziranliaofa.tool.MyTool;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价订单商品。由 MyOrderActivity 以 startActivityForResult 打开，传入 goodsimgurl、rec_id、goods_id；
 * 评价提交成功后返回结果码 2，待评价列表据此重新加载。
 */
public class MyOrderReviewActivity extends MyBaseActivity implements View.OnClickListener {
	/**
	 * A back click finishes without setting any result, so the caller then receives the default
	 * canceled code instead of this one.
	 */
	public static final int RESULT_REVIEWED = 2;// 评价完成的返回码
	private String reviewURL = MyTool.IP + "/index.php/App/order/review";
	private RelativeLayout myorder_review_back;
	private ImageView myorder_review_img;
	private EditText myorder_review_content;
	private Button myorder_review_submit;
	private String user_id, rec_id, goods_id;

	/**
	 * Built during construction on the main thread, so handleMessage runs there and can show
	 * toasts and finish the activity.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				tusi("网络错误");
				break;
			case 1:
				Log.i("评价返回数据", msg.obj.toString());
				try {
					// A reply that is not valid JSON or has no status field only prints a stack
					// trace; the page stays open and no toast is shown.
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					if ("200".equals(jsonObject.getString("status"))) {
						tusi("评价成功");
						setResult(RESULT_REVIEWED);
						finish();
					} else {
						// optString supplies the default failure text when the reply carries no
						// msg field.
						tusi(jsonObject.optString("msg", "评价失败"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorder_review);
		Intent intent = getIntent();
		rec_id = intent.getStringExtra("rec_id");
		goods_id = intent.getStringExtra("goods_id");
		// Requires a logged-in user; the id is read once here and reused for every submit.
		user_id = ((MyApplication) getApplication()).getLogin_Info().getUser_id();

		myorder_review_back = (RelativeLayout) findViewById(R.id.myorder_review_back);
		myorder_review_img = (ImageView) findViewById(R.id.myorder_review_img);
		myorder_review_content = (EditText) findViewById(R.id.myorder_review_content);
		myorder_review_submit = (Button) findViewById(R.id.myorder_review_submit);
		myorder_review_back.setOnClickListener(this);
		myorder_review_submit.setOnClickListener(this);
		ImageLoader.getInstance().displayImage(intent.getStringExtra("goodsimgurl"),
				myorder_review_img, LoadBitmapByImageOptions.DisplayImageOption());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myorder_review_back:
			finish();
			break;
		case R.id.myorder_review_submit:
			// Trimmed so that input made only of spaces counts as empty and is rejected below.
			String content = myorder_review_content.getText().toString().trim();
			if (content.equals("")) {
				tusi("请输入评价内容");
				break;
			}
			// 提交评价：用户、订单商品、商品、内容
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("user_id", user_id));
			params.add(new BasicNameValuePair("rec_id", rec_id));
			params.add(new BasicNameValuePair("goods_id", goods_id));
			params.add(new BasicNameValuePair("content", content));
			// The request runs away from the main thread; 1 is passed along with handler, and case
			// 1 in the handler is the branch that parses a reply.
			new ThreadTool(reviewURL, params, handler, 1).startthread();
			break;
		default:
			break;
		}
	}
}
