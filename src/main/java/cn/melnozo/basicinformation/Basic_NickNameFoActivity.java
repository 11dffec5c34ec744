package cn.melnozo.basicinformation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 昵称修改接口：
 */
public class Basic_NickNameFoActivity extends Activity {
	private EditText mEditText;
	private TextView mTextView,basic_information_tv_complete,nick_tvback;
	/**
	 * Same endpoint the sex screen posts to; the server tells the two updates apart by the field
	 * names sent.
	 */
	private String nicknameURL=InternetName.InternetName()+"index.php/App/user/updateOneUser";
	private String text;
	private MyApplication myApplication;
	private JSONObject jsonObject;
	private int resultCode=0;
	private String dataString;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_information_nickname);
		initview();
		
	}
private void initview() {
	mTextView = (TextView) findViewById(R.id.basic_information_nickname_text_numbers);
	mEditText = (EditText) findViewById(R.id.basic_information_nickanme_text);
	basic_information_tv_complete=(TextView) findViewById(R.id.basic_information_nickname_complete);
	nick_tvback=(TextView) findViewById(R.id.nick_tvback);
	mEditText.addTextChangedListener(mTextWatcher);
	//完成
	basic_information_tv_complete.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.i("jsonObject", "BasicInformationText="+"");
			if(mEditText.getText().toString()!=null){
				text=mEditText.getText().toString();
				//访问网络
				textThread();
			}
			
		}
	});
	//返回按钮
	nick_tvback.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	});
}

/**
	 * 上传网络
	 */
private void textThread() {
	new Thread(new Runnable() {
		private String user_id;

		private ArrayList<NameValuePair> params;
		@Override
		public void run() {
			try {
				
				// Runs on a worker thread; results reach the screen only through handler.
				myApplication = (MyApplication) getApplication();
				User_Login_Info uli = myApplication.getLogin_Info(); 
				if(uli.getUser_id() != null)
				{
					
				user_id = uli.getUser_id();
				// With a null or empty user id nothing is posted and no message is sent, so the
				// screen stays open with no feedback.
				if(!user_id.equals("")){
				 params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("nick_name",text));
				params.add(new BasicNameValuePair("user_id",user_id));
				 dataString=HttpUtils.requestFromHttpPost(nicknameURL,params);
                 Log.i("运行la !!!la ", String.valueOf(dataString));
					Message message=new Message();
					if(dataString!=null){
						//操作失败
						if("0".equals(dataString)){
							//提醒网络错误
							message.what=0;
						}else{
							message.what=1;
							message.obj=dataString;
						}
					}else{
						message.what=0;
					}
					// handler was created on the main thread, so handleMessage runs there, where
					// Toast and finish are allowed.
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
private Handler handler=new Handler(){
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 0://网络错误
			Log.i("运行", "444");
			Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_LONG).show();
			break;
		case 1:
			Log.i("运行", "555");
			//结束
			String nickname=text;
			Intent intent=new Intent();
			intent.putExtra("nickname",nickname);
			Basic_NickNameFoActivity.this.setResult(BasicInformationPageActivity.RESULT_NICKNAME, intent);
			// myJson finishes with this result on status 200 and withdraws it otherwise.
			myJson(msg.obj.toString());
			break;
		default:
			break;
		}
	};
};

/**
 * 
 * @param result
 * json 解析
 */
	protected void myJson(String result) {
	// textThread already turns "0" into message 0, so this branch only matters for other callers.
	if("0".equals(result)){
		Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_LONG).show();
		Log.i("运行", "666");
	}else{
		Log.i("mEditText", "mEditText="+"");
		try {
			jsonObject=new JSONObject(result);
			Log.i("运行", "777");
			// Success is the string "200" in field status. A missing field or non-JSON body throws
			// JSONException, which is printed and withdraws the result.
			if(jsonObject.getString("status").equals("200")){
				//上传服务器成功
				Basic_NickNameFoActivity.this.finish();
				
			}else{
				//失败
				Toast.makeText(getApplicationContext(), "数据加载错误", Toast.LENGTH_SHORT).show();
				Basic_NickNameFoActivity.this.setResult(RESULT_CANCELED);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Basic_NickNameFoActivity.this.setResult(RESULT_CANCELED);
		}
	}
		
	}
TextWatcher mTextWatcher = new TextWatcher() {
	
	private int editStart;
	private int editEnd;
	private CharSequence temp;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// temp is the same sequence afterTextChanged receives; its length there is the current
		// length.
		temp = s;
	}
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		/** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
		editStart = mEditText.getSelectionStart();
		editEnd = mEditText.getSelectionEnd();
		// 设置mTextView显示的内容，将已经输入的字数显示到TextView上
		mTextView.setText(temp.length() + "");
		// At 25 characters the one before the cursor is removed (the first one when the cursor is
		// at the start); the delete calls this watcher again, which leaves editStart at the cursor
		// after the deletion. Example: typing the 25th character at the end deletes range 24..25
		// and leaves 24, so at most 24 are kept. setText below calls this watcher again, but by
		// then the length is under 25, so it does not loop.
		if (temp.length() >= 25) {
			// 提示用户输入内容超过最大字数限制
			Toast.makeText(Basic_NickNameFoActivity.this, "你输入的字数已经超过了限制！",
					Toast.LENGTH_SHORT).show();
			s.delete(Math.max(editStart - 1, 0), Math.max(editEnd, 1));// 删除掉超出部分的内容
			int tempSelection = editStart;
			mEditText.setText(s);// 设置mEditText内容
			mEditText.setSelection(tempSelection);
		}
	}
};
}
