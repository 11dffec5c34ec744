/*
 * Fetches the logged-in user's balance and a list of withdrawal methods from two server endpoints
 * on background threads, then updates the screen on the main thread through one shared Handler.
 * InitView must run before the fetches because it reads the user_id that the balance request
 * posts. Replies arrive as messages: what 1 carries balance JSON for the text view, and what 2
 * carries JSON that is parsed into draw_Ways and shown through a new adapter. Tapping a list row
 * opens ZhiFuBaoLieBiaoActivity with that row's way_id as an extra.
 */
package com.bravovio.app.ziranliaofa.personage.yongjin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtil;
import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.bravovio.app.ziranliaofa.tool.DensityUtil;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YongJinTiXianActivity extends MyBaseActivity implements View.OnClickListener{
	private RelativeLayout zhifubao_rel;
	private RelativeLayout yinhang_rel;
	private EditText yongjin_tixian_number_edt;
	private Button querenzhuanchu_btn;
	private ListView yongjin_listview;
	private TextView yongjin_number_tv;
	/**
	 * Balance endpoint; PathZhiFu below serves the withdrawal method list, and both addresses are
	 * prefixed with MyTool.IP.
	 */
	private String PathYongJin=MyTool.IP+"/index.php/App/DrawMoney/drawMoneyIndex";
	private String PathZhiFu=MyTool.IP+"/index.php/App/DrawMoney/drawMoneyWay";
	private String user_id;
	/**
	 * Parsed withdrawal methods; item clicks index into this list by row position, so its order
	 * must match the adapter's rows.
	 */
	List<YongJin_Draw_Way> draw_Ways=new ArrayList<>();
	/**
	 * Created during activity construction on the main thread, so it binds to that looper and
	 * handleMessage can safely touch views.
	 */
	private Handler  handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				tusi("网络异常");
				break;
			case 1:
				Log.i("佣金信息返回数据",msg.obj.toString());
				String yongjin=null;
				try {
					// Expects the path data.user_info.yongjin; a missing key throws JSONException,
					// which is only printed, leaving the balance text unchanged.
					JSONObject jsonObject=new JSONObject(msg.obj.toString());
					JSONObject data=jsonObject.getJSONObject("data");
					JSONObject user_info=data.getJSONObject("user_info");
					yongjin=user_info.getString("yongjin");
					yongjin_number_tv.setText("当前账户佣金："+yongjin+"元");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				Log.i("支付信息返回数据",msg.obj.toString());
				// yongjinMyJson adds entries to draw_Ways and returns that same list object, which
				// the adapter is then built from.
				draw_Ways=yongjinMyJson(msg.obj.toString());
				YongJin_ListviewAdapter   adapter=new YongJin_ListviewAdapter(getApplicationContext(),draw_Ways);
				yongjin_listview.setAdapter(adapter);
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yongjintixian);
        // Shows 480 px converted to dp as a toast.
        int kuang=DensityUtil.px2dip(getApplicationContext(), 480);
        String kaungdu=String.valueOf(kuang);
        Toast.makeText(getApplicationContext(), kaungdu, Toast.LENGTH_SHORT).show();
		InitView();
		// Both requests run concurrently and may answer in either order, since each reply updates
		// a different view.
		getYongJinData();
		getZhiFuData();
	}
	public void InitView(){
		MyApplication application=(MyApplication)getApplication();
		User_Login_Info info=application.getLogin_Info();
		user_id=info.getUser_id();
		yongjin_listview=(ListView)findViewById(R.id.yongjin_listview);
	    yongjin_tixian_number_edt=(EditText)findViewById(R.id.yongjin_tixian_number_edt);
	    querenzhuanchu_btn=(Button)findViewById(R.id.querenzhuanchu_btn);
	    yongjin_number_tv=(TextView)findViewById(R.id.yongjin_number_tv);
	    yongjin_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position maps straight into draw_Ways because the adapter was built from that
				// list.
				String way_id=draw_Ways.get(position).getWay_id();
				Intent intent=new Intent(getApplicationContext(), ZhiFuBaoLieBiaoActivity.class);
				intent.putExtra("way_id", way_id);
				startActivity(intent);
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.querenzhuanchu_btn:
			break;
		default:
			break;
		}
	}
	public void getYongJinData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String url=PathYongJin;
					
                    List<NameValuePair> pairs=new ArrayList<>();
					
					pairs.add(new BasicNameValuePair("user_id",user_id));
					
					// A null response sends no message, so the balance text keeps its layout
					// default; any exception is only logged.
					String data = HttpUtils.requestFromHttpPost(url, pairs);
					
					if (data!= null) {
						Message message = handler.obtainMessage();
						message.what = 1;
						message.obj = data;
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					Log.i("运行", "thread.Exception" + e.getMessage());
					e.printStackTrace();
				}
			}
		}).start();
	}
	public void getZhiFuData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Unlike the balance request, this post carries no parameters.
					String data = HttpUtil.queryStringForPost(PathZhiFu);
					if (data!= null) {
						Message message = handler.obtainMessage();
						message.what = 2;
						message.obj = data;
						handler.sendMessage(message);
					}
				} catch (Exception e) {
					Log.i("运行", "thread.Exception" + e.getMessage());
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Reads data.draw_way as an array of objects, each with name, icon and way_id strings, adding
	 * one YongJin_Draw_Way per element in array order. A missing key at element k stops the loop
	 * there, so entries 0 to k-1 are kept.
	 */
	public List<YongJin_Draw_Way> yongjinMyJson(String str) {
		JSONObject jsonObject=null;
		try {
			jsonObject= new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
			Log.i("异常", e.getMessage());
		}
		JSONArray array1;
		try {
			
			array1 = jsonObject.getJSONObject("data").getJSONArray("draw_way");
			
			
			Log.i("array1++", array1.toString());
			for (int k1 = 0; k1 < array1.length(); k1++) {
				JSONObject subobject1 = array1.getJSONObject(k1);
				
				YongJin_Draw_Way way=new YongJin_Draw_Way();
				way.setName(subobject1.getString("name"));
				way.setIcon(subobject1.getString("icon"));
				way.setWay_id(subobject1.getString("way_id"));
				draw_Ways.add(way);
			}
		} catch (Exception e) {
			e.getMessage();
		}
		
		return draw_Ways;
	}
}
