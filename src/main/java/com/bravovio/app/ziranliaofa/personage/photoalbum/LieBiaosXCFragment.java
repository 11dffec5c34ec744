/*
 * Fetches the logged-in user's albums from the server and shows them in a RefreshListView.
 * onCreateView reads the user id from the application's login info. Each onResume then empties
 * listss and calls addnet, which posts the user id on a background thread. The reply reaches the
 * main thread through handler, where myJson turns it into ListPhotoBean entries and a new
 * Listshowadapter is set on the list. listss is shared by onResume, myJson and the handler, so it
 * must be reset before each load.
 */
package com.bravovio.app.ziranliaofa.personage.photoalbum;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;
import cn.melnozo.nettool.OnRefreshListener;
import cn.melnozo.nettool.RefreshListView;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.adapter.Listshowadapter;
import com.bravovio.app.ziranliaofa.bean.ListPhotoBean;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.myview.InternetName;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the logged-in user's albums. The load starts on every resume, and both refresh
 * callbacks do nothing.
 */
public class LieBiaosXCFragment extends Fragment implements OnRefreshListener {
	private View newsLayout;
	private RefreshListView listview_add;
	private Listshowadapter listshowadapter;
	
	/**
	 * Holds the host activity from onAttach; the toast and the adapter both use it as their
	 * Context.
	 */
	private Context context;
	private String listtphotoURL = InternetName.InternetName()
			+ "index.php/App/user/getUserAlbum";
	private JSONObject jsonObject;
	private JSONArray jsonArray;
	private String user_id;
	private User_Login_Info login_Info;
	private MyApplication application;

	/**
	 * myJson appends to this list rather than replacing it, so a fresh empty list before each load
	 * is what keeps albums from being listed twice.
	 */
	private List<ListPhotoBean> listss = new ArrayList<ListPhotoBean>();
	private String dataString;

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	/**
	 * Built when the fragment is created on the main thread, so view updates run there. Message 0
	 * shows a network-error toast, and message 1 carries the raw reply string in obj.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(context, "网络错误", Toast.LENGTH_LONG).show();
				break;
			case 1:
				Log.i("列表相册返回数据", msg.obj.toString());
				// myJson returns listss itself, so this keeps the same list object that it just
				// filled.
				listss = myJson(msg.obj.toString());

				Log.i("列表相册返回数据listss", listss.toString());
				// A new adapter on every load means the list shows only the latest reply's albums.
				listshowadapter = new Listshowadapter(listss, context);
				listview_add.setAdapter(listshowadapter);
				break;
			default:
				break;
			}
		}
	};

	// 返回json中的数据
	public List<ListPhotoBean> myJson(String dataString2) {
		// Reads the dataString field that addnet stored, expects status "200" and walks
		// data.user_album.list into ListPhotoBean entries. Any other status posts message 0 and
		// returns listss unchanged. A JSON error, such as one entry missing a key, is only logged
		// and keeps the entries added before it.
		try {
			jsonObject = new JSONObject(dataString);
			if (jsonObject.get("status").equals("200")) {
				jsonArray = jsonObject.getJSONObject("data")
						.getJSONObject("user_album").getJSONArray("list");
				Log.i("运行", "你好1111");
				for (int i = 0; i < jsonArray.length(); i++) {
					ListPhotoBean listPhotoBean = new ListPhotoBean();
					JSONObject jSubObject = jsonArray.getJSONObject(i);
					Log.i("运行", "你好3333");
					listPhotoBean.setAlbum_id(jSubObject.getString("album_id"));
					listPhotoBean.setTitle(jSubObject.getString("title"));
					listPhotoBean.setDesc(jSubObject.getString("desc"));
					listPhotoBean
							.setImg_count(jSubObject.getString("img_count"));
					listPhotoBean
							.setCover_img(jSubObject.getString("cover_img"));
					listPhotoBean.setUser_id(jSubObject.getString("user_id"));
					listss.add(listPhotoBean);
				}
			} else {
				Message message = new Message();
				message.what = 0;
				handler.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listss;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		newsLayout = inflater.inflate(R.layout.listshow, container, false);
		listview_add = (RefreshListView) newsLayout
				.findViewById(R.id.listshow_listView);


		// The user id is read here because onCreateView runs before onResume, where addnet sends
		// it in the request.
		application = (MyApplication) this.getActivity().getApplication();
		login_Info = application.getLogin_Info();
		user_id = login_Info.getUser_id();

	
		return newsLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loads again each time the screen comes back, so new albums and photos show.
		listss = new ArrayList<ListPhotoBean>();
		addnet();
	}

	private void addnet() {
		// The POST runs off the main thread, and its result is passed back only through handler.
		new Thread(new Runnable() {

			private ArrayList<NameValuePair> params;

			@Override
			public void run() {
				Log.i("Json", "1");
				try {
					params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("user_id", user_id));

					dataString = HttpUtils.requestFromHttpPost(listtphotoURL,
							params);

					// A null reply sends no message, so no error is shown and the list keeps
					// whatever adapter it had.
					if (dataString != null) {
						Message message = new Message();
						if (dataString == "0") {
							message.what = 0;
						} else {
							message.what = 1;
							message.obj = dataString;
						}
						handler.sendMessage(message);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	@Override
	public void onDownPullRefresh() {

	}

	@Override
	public void onLoadingMore() {

	}
}
