/*
 * Lets the user create a new album. On start it POSTs the user id to addUserAlbumView and lists
 * the themes returned. The finish button POSTs the title, the description and the chosen theme id
 * to addUserAlbum. Both requests run on background threads and report through handlers: message 0
 * for a "0" reply, 1 for theme data and 2 for the create reply. On a successful create the
 * activity sets result code 2 and finishes.
 */
package com.bravovio.app.ziranliaofa.personage.photoalbum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.JsonDataJudgeTool;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.myview.InternetName;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewPhotoActivity extends MyBaseActivity implements View.OnClickListener,NewPhotoAdapter.SelectListern {
	ListView new_photo_list;

	private TextView basic_information_tv_finish;
	private EditText listviewnewest_tv_photoname;
	private EditText listviewnewest_tv_photodescribe;
	private CheckBox listviewnewest_parent_child_checkBox;
	private CheckBox listviewnewest_travel_checkBox;
	private CheckBox listviewnewest_ll_common_checkBox;

	private MyApplication application = null;
	/**
	 * One theme list is shared by myJson, the adapter and select, so a position given to select
	 * indexes straight into it.
	 */
	List<Theme> list = new ArrayList<Theme>();
	private String getNewphotoURL = InternetName.InternetName()
			+ "index.php/App/user/addUserAlbumView";
	private String setNewphotoURL = InternetName.InternetName()
			+ "index.php/App/user/addUserAlbum";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 标题栏去掉
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listviewnewest_newphoto);
		// Must be set before getnewphotoshuju, whose thread reads the login info from it.
		application = (MyApplication) getApplication();
		initview();
		getnewphotoshuju();

	}


	private void initview() {
		listviewnewest_tv_photoname = (EditText) findViewById(R.id.listviewnewest_tv_photoname);
		listviewnewest_tv_photodescribe = (EditText) findViewById(R.id.listviewnewest_tv_photodescribe);
		new_photo_list = (ListView) findViewById(R.id.new_photo_list);

		findViewById(R.id.newphoto_ll_return).setOnClickListener(this);
		findViewById(R.id.basic_information_tv_finishs).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.newphoto_ll_return:
			finish();
			break;
		case R.id.basic_information_tv_finishs:
			new Thread(new Runnable() {
				private ArrayList<NameValuePair> param;

				@Override
				public void run() {
					try {
						// album_theme_id is whatever select last stored, or null if the user never
						// picked a theme.
						String user_id = application.getLogin_Info()
								.getUser_id();

						String title = listviewnewest_tv_photoname.getText()
								.toString();
						String desc = listviewnewest_tv_photodescribe.getText()
								.toString();
						Log.i("新建相册返回数据user_id", user_id + title + desc + "===="
								+ album_theme_id);
						param = new ArrayList<NameValuePair>();
						param.add(new BasicNameValuePair("user_id", user_id));
						param.add(new BasicNameValuePair("title", title));
						param.add(new BasicNameValuePair("desc", desc));
						param.add(new BasicNameValuePair("album_theme_id",
								album_theme_id));
						String resultString = HttpUtils.requestFromHttpPost(
								setNewphotoURL, param);
						if (resultString != null) {
							Message message = new Message();
							// Only an exact "0" reply counts as a connection error; a null reply
							// sends no message and the form stays open.
							if ("0".equals(resultString)) {
								message.what = 0;
							} else {
								message.what = 2;
								message.obj = resultString;// 发出去数据
							}
							handlers.sendMessage(message);// handler更新数据
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
			break;
		default:
			break;
		}
	}
	
	private void getnewphotoshuju() {
		new Thread(new Runnable() {
			private ArrayList<NameValuePair> params;

			@Override
			public void run() {
				try {
					String user_id = application.getLogin_Info()
							.getUser_id();
					Log.i("新建相册返回数据user_id", user_id);
					params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("user_id", user_id));
					String resultString = HttpUtils.requestFromHttpPost(
							getNewphotoURL, params);
					if (resultString != null) {
						Message message = new Message();
						if ("0".equals(resultString)) {
							message.what = 0;
						} else {
							message.what = 1;
							message.obj = resultString;// 发出去数据
						}
						handlers.sendMessage(message);// handler更新数据
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Created with the activity on the main thread, so the list view, toasts and finish all run
	 * there.
	 */
	private Handler handlers = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				tusi("网络连接错误");
				break;
			case 1:
				Log.i("新建相册返回数据", msg.obj.toString());
				// myJson appends into the list field and returns it, so this activity is passed to
				// the adapter as its SelectListern and the adapter works on the same list that
				// select reads.
				list = myJson(msg.obj.toString());

				NewPhotoAdapter adapter=new NewPhotoAdapter(NewPhotoActivity.this, list, NewPhotoActivity.this);
				new_photo_list.setAdapter(adapter);
				 adapter.notifyDataSetChanged();
				break;
			case 2:
				Log.i("创建数据", msg.obj.toString());
				// A refusal (status other than "200") keeps the form open and shows the reason.
				JsonDataJudgeTool jsonDataJudgeTool = new JsonDataJudgeTool(msg.obj.toString(), "创建相册");
				if (!jsonDataJudgeTool.isIssucceed()) {
					tusi(jsonDataJudgeTool.getMsg());
					break;
				}


				Toast.makeText(getApplicationContext(), "运行", Toast.LENGTH_SHORT)
						.show();

				// Result code 2 with an empty intent; ListNewestPhotoActivity only logs it and
				// shows its album list again on resume.
				Intent intent = new Intent();

				setResult(2, intent);
				finish();
				break;
			default:
				break;
			}
		}
	};
	private String album_theme_id;

	/**
	 * Parses data.album.theme into Theme entries appended to list. If the first parse fails,
	 * jsonObject stays null, the second step throws, and its catch returns list unchanged. An
	 * error partway through keeps the themes added before it.
	 */
	public List<Theme> myJson(String string) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(string);
		} catch (JSONException e) {
			e.printStackTrace();
			Log.i("异常", e.getMessage());
		}
		try {
			JSONObject jsonObject1 = jsonObject.getJSONObject("data")
					.getJSONObject("album");
			JSONArray array1 = jsonObject1.getJSONArray("theme");
			for (int i = 0; i < array1.length(); i++) {
				JSONObject subobject1 = array1.getJSONObject(i);
				Theme theme=new Theme();
				theme.setTheme_name(subobject1.getString("theme_name"));
				theme.setAlbum_theme_id(subobject1.getString("album_theme_id"));
				Log.i("array-----", "运行道理这里");
				list.add(theme);
			}


		} catch (Exception e) {
			e.getMessage();
		}
		return list;
	}


	/**
	 * Called through NewPhotoAdapter.SelectListern with a row position; the id stored here is sent
	 * as album_theme_id when the finish button is tapped.
	 */
	@Override
	public void select(int position) {
		album_theme_id=list.get(position).getAlbum_theme_id();
		Log.i("album_theme_id", album_theme_id+"==========="+list.toString());
	}
}
