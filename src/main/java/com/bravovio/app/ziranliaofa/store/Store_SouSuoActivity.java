/*
 * Search screen: a button press sends the typed word to the store search service and passes the
 * reply to Store_SouSuo_ResultActivity. Each press starts a new worker thread, which builds the
 * count, page and word parameters and posts them. The reply goes to handler, which runs on the
 * main thread. A reply of "0" shows a network error toast. Any other text starts the result screen
 * with the raw text as the "dataString" extra, so all parsing happens there.
 */
package com.bravovio.app.ziranliaofa.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Store_SouSuoActivity extends Activity {
private Button search_button;
private EditText search_edit;
protected ArrayList<NameValuePair> storeparams;
private String PATHSouShu=MyTool.IP+"/index.php/App/shop/searchGoods";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_sousuo);
		IntitView();
	}
	public void IntitView(){
		
		search_edit=(EditText) findViewById(R.id.search_edit);
		search_button=(Button) findViewById(R.id.search_button);
		search_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							String word =search_edit.getText().toString(); 
							storeparams = new ArrayList<NameValuePair>();
							// Always asks for the first page with ten results; only the word
							// changes between presses.
							NameValuePair count = new BasicNameValuePair("count","10");
							NameValuePair page = new BasicNameValuePair("page","1");
							NameValuePair words = new BasicNameValuePair("word",word);
							storeparams.add(count);
						    storeparams.add(page);
							storeparams.add(words);
						String data =HttpUtils.requestFromHttpPost(PATHSouShu,storeparams);
				
							// A null reply sends no message, so nothing is shown.
							if(data!=null){
								    Message message= new Message();
									if (data != null) {
										if ("0".equals(data.toString())) {
											message.what = 0;
										} else {
											message.what = 1;
											message.obj = data;
										}
									} else {
										//无返回值是网络异常
										message.what = 0;
									}
									handler.sendMessage(message);
					   }
						} catch (Exception e) {
							Log.i("运行了啊", "thread.Exception"
									+ e.getMessage());
							e.printStackTrace();
						}
					}
				}).start();	
			}
		});
	}
	/**
	 * Built on the main thread, so handleMessage runs there and may show a toast or start an
	 * activity.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(getApplicationContext(), "网络异常",
						Toast.LENGTH_SHORT).show();
				
				break;
			case 1:		
				Log.i("搜索页面返回数据", msg.obj.toString());
				Intent intent=new Intent(getApplicationContext(),Store_SouSuo_ResultActivity.class);
				intent.putExtra("dataString", msg.obj.toString());
				startActivity(intent);
				break;
			}

		}
	};

}
