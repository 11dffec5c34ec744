/*
 * Lets the user pick a sex by tapping one of two rows; each tap starts a worker thread that posts
 * a sex code and the logged-in user id to the update endpoint, then passes the outcome to the
 * main-thread handler as a Message. On success the handler returns the text label to the caller
 * under RESULT_SEX and finishes; on failure it shows a toast. If the user id is null or empty, or
 * any exception is thrown, no message is sent and the screen stays as it is.
 */
package cn.melnozo.basicinformation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.myview.InternetName;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 性别修改接口：
 */
public class Basic_SexInFoActivity extends Activity {
	//男女选择
	LinearLayout sexman,sexwoman;
	//文本框显示的数据
	TextView sexmantext,sexwomantext;
	//网络接口
	private  String  PATHgenxin=InternetName.InternetName()+"index.php/App/user/updateOneUser";
	/**
	 * Holds the raw reply of the latest request; it is written and read only on the worker
	 * threads.
	 */
	private String dataString;
	private MyApplication myApplication;
	String sex;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic__sex_in_fo);
		sexman=(LinearLayout) findViewById(R.id.sexman);
		sexwoman=(LinearLayout) findViewById(R.id.sexwoman);
		sexmantext=(TextView) findViewById(R.id.sexmantext);
		sexwomantext=(TextView) findViewById(R.id.sexwomantext);
		
		// Each tap starts a new thread, so repeated taps send repeated requests.
		sexman.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//访问网络
				sexManThread();
			}
		});
		sexwoman.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//访问网络
				sexWomanThread();
			}
		});
	}

/**
 * Posts sex=1; a status "200" reply maps to message 1, shown as 男. sexWomanThread is the same with
 * sex=2 and message 2.
 */
private void sexManThread() {
	new Thread(new Runnable() {
		private String user_id;
		private ArrayList<NameValuePair> params;
		@Override
		public void run() {
			try {
				myApplication = (MyApplication) getApplication();
				User_Login_Info uli = myApplication.getLogin_Info(); 
				// With a null or empty user id the thread ends without sending a message, so the
				// user sees no feedback.
				if(uli.getUser_id() != null)
				{
					
				user_id = uli.getUser_id();
				if(!user_id.equals("")){
					Log.i("运行le lelellel  ", user_id.toString());
				 params = new ArrayList<NameValuePair>();
				 params.add(new BasicNameValuePair("sex","1"));
				 params.add(new BasicNameValuePair("user_id",user_id));
				 // The code treats a null reply or the string "0" as failure; any other reply is
				 // parsed as JSON for its status.
				 dataString=HttpUtils.requestFromHttpPost(PATHgenxin, params);
				 Log.i("运行IIIIIII ", String.valueOf(dataString));
					Message message=new Message();
					// Only a reply with status "200" counts as success; a body that is not JSON ends
					// in the catch below with no message.
					if(dataString!=null){
						//操作失败
						if("0".equals(dataString)||!"200".equals(new JSONObject(dataString).getString("status"))){
							//提醒网络错误
							message.what=0;
						}else{
							message.what=1;
							message.obj=dataString;
						}
					}else{
						message.what=0;
					}
					// The handler was created with the activity on the main thread, so
					// handleMessage runs there and may touch views.
					handler.sendMessage(message);
				}
				}
			} catch (Exception e) {
				// JSON parse errors, a null login info or a failed request all end here without a
				// message.
				e.printStackTrace();
				Log.i("运行", "BasicInformationText=111");
			}
		}
	}).start();
}
private void sexWomanThread() {
	new Thread(new Runnable() {
		private String user_id;
		private ArrayList<NameValuePair> params;
		@Override
		public void run() {
			try {
				myApplication = (MyApplication) getApplication();
				User_Login_Info uli = myApplication.getLogin_Info(); 
				if(uli.getUser_id() != null)
				{
					
				user_id = uli.getUser_id();
				if(!user_id.equals("")){
				 params = new ArrayList<NameValuePair>();
				 params.add(new BasicNameValuePair("sex","2"));
				 params.add(new BasicNameValuePair("user_id",user_id));
				 dataString=HttpUtils.requestFromHttpPost(PATHgenxin, params);
				 Log.i("运行la la ", String.valueOf(dataString));
					Message message=new Message();
					if(dataString!=null){
						//操作失败
						if("0".equals(dataString)||!"200".equals(new JSONObject(dataString).getString("status"))){
							//提醒网络错误
							message.what=0;
						}else{
							// What 2 picks the 女 branch in the handler, where 1 picks 男.
							message.what=2;
							message.obj=dataString;
						}
					}else{
						message.what=0;
					}
					handler.sendMessage(message);
				}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("运行", "BasicInformationText=111");
			}
		}
	}).start();
}

/**
 * 主线程判断成功与失败
 */
	private Handler handler=new Handler(){
		// Message 0 shows a toast, and messages 1 and 2 build the result; msg.obj is not read.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0://网络错误
				Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_LONG).show();
				break;
			case 1://男
				Intent intent=new Intent();
				intent.putExtra("sex","男");
				// The extra carries the display label, not the posted code, so the caller receives
				// 男 or 女 rather than 1 or 2.
				Basic_SexInFoActivity.this.setResult(BasicInformationPageActivity.RESULT_SEX, intent);
				Basic_SexInFoActivity.this.finish();
				break;
			case 2://女
				Intent intents=new Intent();
				intents.putExtra("sex","女");
				Basic_SexInFoActivity.this.setResult(BasicInformationPageActivity.RESULT_SEX, intents);
				Basic_SexInFoActivity.this.finish();
				break;
			default:
				break;
			}
		};
	};
}
