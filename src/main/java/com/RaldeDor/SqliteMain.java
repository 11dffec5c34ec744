/*
 * Fills the local region table from a server when the activity starts. A background thread opens
 * the writable database, POSTs to the region endpoint, and parses the reply's data.region array.
 * Each entry is inserted into tb_city, and then a Handler bound to the main thread shows a toast.
 */
package com.RaldeDor;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.tool.MyTool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SqliteMain extends Activity {

	private MyDatabaseHelper databaseHelper = null;// 声明一个MyDatabaseHelper对象
	private MyTabOperate myTabOperate = null;
	private SQLiteDatabase database = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		databaseHelper = new MyDatabaseHelper(this);

		// Created on the main thread, so handleMessage runs there, where a Toast may be shown; the
		// worker thread signals it with what = 123.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 123) {
				Toast.makeText(SqliteMain.this, "插入数据成功", Toast.LENGTH_SHORT).show();
			}
		    }
		};

		new Thread() {
			public void run() {
				// Opening the writable database can create or upgrade the file, which runs
				// MyDatabaseHelper.onCreate on this worker thread instead of on the main thread.
				database = databaseHelper.getWritableDatabase();// 获得一个SQLiteDatabase对象
				Log.i("======22222====", "ffffff");
				String url= MyTool.IP+"/index.php/App/user/getRegion";
				String data=HttpUtils.requestFromHttpPost(url, null);
				Log.i("!!!!!!!!!!data", String.valueOf(data));
				// With no reply, nothing is inserted and no toast is shown.
				if (data!=null) {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(data);
						Log.i("jsonObject", jsonObject.toString());
						String status=jsonObject.getString("status");
					    String msg=jsonObject.getString("msg");
					    Log.i("!!!!!!!!!!status", status.toString());
					    Log.i("!!!!!!!!!!msg", msg.toString());
						JSONObject dataJsonObject=jsonObject.getJSONObject("data");
						JSONArray citys=dataJsonObject.getJSONArray("region");
						Log.i("======citys====", citys.toString());
						for (int i = 0; i < citys.length(); i++) {
							JSONObject city = citys.getJSONObject(i);
							ContentValues cv = new ContentValues();
							cv.put("region_id", city.getInt("region_id"));
							cv.put("parent_id", city.getInt("parent_id"));
							cv.put("region_name", city.getString("region_name"));
							cv.put("region_type", city.getInt("region_type"));
							cv.put("agency_id", city.getInt("agency_id"));
							Log.i("======city====", city.toString());
							// CONFLICT_IGNORE skips an entry whose region_id primary key is
							// already stored, so running this again adds no duplicate rows and
							// raises no error.
							database.insertWithOnConflict("tb_city", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
						}
					
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Sent after the try block, so the toast also appears when parsing stops at a
					// JSONException; rows inserted before that point stay in the table.
					handler.sendEmptyMessage(123);
				}
			}

		}.start();
		

	}


}
