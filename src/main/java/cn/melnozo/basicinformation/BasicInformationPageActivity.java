/*
 * Shows the logged-in user's profile and opens editor screens for nickname, sex, birth date,
 * signature and shipping address. onCreate binds the views once. Every onResume posts the stored
 * user_id to the getUser endpoint through ThreadTool with message code 1, and the handler passes
 * the reply to myJson, which fills every field and loads the head photo. Editors started for a
 * result send back a value that onActivityResult shows at once. The next onResume then reloads the
 * whole profile from the server anyway.
 */
package cn.melnozo.basicinformation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.bravovio.app.ziranliaofa.nettool.ThreadTool;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.bravovio.app.ziranliaofa.tool.MyTool;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName 基本信息：头像、昵称、性别、年龄星座、个性签名、等级、积分、注册时间、收货地址
 */
public class BasicInformationPageActivity extends Activity implements View.OnClickListener {
	private ImageView person_headphoto_img;// 头像
	private TextView basic_information_et_nickname;// 昵称
	private TextView basic_information_et_sex;// 性别
	private TextView basic_information_tv_age;// 年龄
	private TextView basic_information_tv_constellation;// 星座
	private TextView basic_information_tv_gexingqianming;// 个性签名
	private TextView basic_information_tv_experience_grade;// 等级
	private TextView basic_information_tv_tegral;// 积分
	private TextView basic_information_et_registration_time;// 注册时间
	/**
	 * Built once per instance from MyTool.IP; onResume posts a single form field, user_id, to it.
	 */
	private String getUserURL = MyTool.IP + "/index.php/App/user/getUser";// 用户信息接口
	// 修改页面返回的结果码
	static final int RESULT_NICKNAME = 2, RESULT_SEX = 3, RESULT_SIGNATURE = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_information);
		// setContentView must run first, because initview looks up views in that layout.
		initview();
	}

	/**
	 * 每次回到本页都重新读取用户信息(年龄页面不返回结果)
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The request is sent only for a logged-in user with a non-empty id; otherwise the views
		// keep whatever text they already hold.
		User_Login_Info uli = ((MyApplication) getApplication()).getLogin_Info();
		if (uli != null && uli.getUser_id() != null && !uli.getUser_id().equals("")) {
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("user_id", uli.getUser_id()));
			// Code 1 routes the reply to myJson in the handler; the handler treats code 0 as a
			// network error.
			new ThreadTool(getUserURL, params, handler, 1).startthread();
		}
	}

	private void initview() {
		person_headphoto_img = (ImageView) findViewById(R.id.person_headphoto_img);
		basic_information_et_nickname = (TextView) findViewById(R.id.basic_information_et_nickname);
		basic_information_et_sex = (TextView) findViewById(R.id.basic_information_et_sex);
		basic_information_tv_age = (TextView) findViewById(R.id.basic_information_tv_age);
		basic_information_tv_constellation = (TextView) findViewById(R.id.basic_information_tv_constellation);
		basic_information_tv_gexingqianming = (TextView) findViewById(R.id.basic_information_et_basic_information_tv_gexingqianming);
		basic_information_tv_experience_grade = (TextView) findViewById(R.id.basic_information_tv_experience_grade);
		basic_information_tv_tegral = (TextView) findViewById(R.id.basic_information_tv_tegral);
		basic_information_et_registration_time = (TextView) findViewById(R.id.basic_information_et_registration_time);
		// Every clickable row reports to this activity, and onClick tells the rows apart by view
		// id.
		findViewById(R.id.basic_info_tvBack).setOnClickListener(this);
		findViewById(R.id.nickname_liner).setOnClickListener(this);
		findViewById(R.id.sex_liner).setOnClickListener(this);
		findViewById(R.id.basic_information_ll_agesetting).setOnClickListener(this);
		findViewById(R.id.basic_information_et_basic_information_ll_gexingqianming).setOnClickListener(this);
		findViewById(R.id.basic_information_ll_shipping_address).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.basic_info_tvBack:// 返回
			finish();
			break;
		case R.id.nickname_liner:// 昵称
			// onActivityResult switches on the result code, so this field updates only if the
			// editor finishes with RESULT_NICKNAME and a "nickname" extra.
			startActivityForResult(new Intent(this, Basic_NickNameFoActivity.class), RESULT_NICKNAME);
			break;
		case R.id.sex_liner:// 性别
			startActivityForResult(new Intent(this, Basic_SexInFoActivity.class), RESULT_SEX);
			break;
		case R.id.basic_information_ll_agesetting:// 年龄星座
			// Started without a result, so the age and constellation shown here change only when
			// onResume reloads the profile.
			startActivity(new Intent(this, BasicInformationDateSetting.class));
			break;
		case R.id.basic_information_et_basic_information_ll_gexingqianming:// 个性签名
			startActivityForResult(new Intent(this, BasicInformationText.class), RESULT_SIGNATURE);
			break;
		case R.id.basic_information_ll_shipping_address:// 收货地址
			startActivity(new Intent(this, RecieverAddressAdministrationActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 修改页面按结果码带回新的值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode; RESULT_OK (-1), RESULT_CANCELED (0) and any
		// other code leave the views unchanged.
		switch (resultCode) {
		case RESULT_NICKNAME:
			basic_information_et_nickname.setText(data.getStringExtra("nickname"));
			break;
		case RESULT_SEX:
			basic_information_et_sex.setText(data.getStringExtra("sex"));
			break;
		case RESULT_SIGNATURE:
			basic_information_tv_gexingqianming.setText(data.getStringExtra("qianming"));
			break;
		default:
			break;
		}
	}

	/**
	 * A Handler built with no arguments uses the creating thread's looper, which is the main
	 * thread here, so handleMessage may update views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 网络错误
				Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// For code 1, msg.obj holds the raw response text.
				myJson(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 解析 data.user 并显示
	 */
	protected void myJson(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// getString coerces a numeric 200 to "200", so both forms pass; any other status shows
			// the server's msg and leaves the fields as they were.
			if (!"200".equals(jsonObject.getString("status"))) {
				Toast.makeText(getApplicationContext(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
				return;
			}
			// If data or data.user is missing, getJSONObject throws, and the catch below only
			// logs.
			JSONObject user = jsonObject.getJSONObject("data").getJSONObject("user");
			basic_information_et_nickname.setText(user.optString("nick_name"));
			String sex = user.optString("sex");// 1 男, 2 女
			// Any sex value other than "1" or "2", including a missing key (optString gives ""),
			// shows an empty text.
			basic_information_et_sex.setText("1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "");
			// optString gives "" for an absent key, so a missing field blanks its view instead of
			// throwing.
			basic_information_tv_age.setText(user.optString("age"));
			basic_information_tv_constellation.setText(user.optString("constellation"));
			basic_information_tv_gexingqianming.setText(user.optString("signature"));
			basic_information_tv_experience_grade.setText(user.optString("rank"));
			basic_information_tv_tegral.setText(user.optString("points"));
			basic_information_et_registration_time.setText(user.optString("reg_time"));
			// ImageLoader fetches headurl asynchronously with the shared display options and puts
			// the result into the head image view.
			ImageLoader.getInstance().displayImage(user.optString("headurl"), person_headphoto_img,
					LoadBitmapByImageOptions.DisplayImageOption());
		} catch (JSONException e) {
			// On malformed JSON the error is logged, the views keep their previous content and no
			// toast is shown.
			Log.i("BasicInformationPage", "json: " + e.getMessage());
		}
	}
}
