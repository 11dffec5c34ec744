/*
 * Edits the user's signature and uploads it for the logged-in user, with a live character count
 * and a limit of 25 characters. The complete button copies the text into the shared text field and
 * starts textThread, which posts it from a worker thread and reports back through handler on the
 * main thread. On success, handler sets a RESULT_SIGNATURE result that carries the text under
 * "qianming" and passes the body to myJson, which decides whether the activity closes.
 */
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
import android.view.View.OnClickListener;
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

public class BasicInformationText extends Activity {

	private EditText mEditText ;
    private TextView mTextView;
    private TextView basic_information_tv_complete;
    private String signatureURL = InternetName.InternetName()+"index.php/App/user/updateOneUser";
    private String dataString;
    /**
     * The worker thread sends this value and handler returns it to the caller, so both use the
     * text from the click even if the user keeps typing.
     */
    private String text;
    private MyApplication myApplication;
    private JSONObject jsonObject;
    private int resultCode=0;
    private TextView gexingqianming_tvback;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_information_text);
		initview();

	}

	private void initview() {
		mTextView = (TextView)this.findViewById(R.id.basic_information_et_text_numbers);
        mEditText = (EditText)this.findViewById(R.id.basic_information_et_text);
        basic_information_tv_complete=(TextView) this.findViewById(R.id.basic_information_tv_complete);
        gexingqianming_tvback=(TextView) this.findViewById(R.id.gexingqianming_tvback);
        mEditText.addTextChangedListener(mTextWatcher);
        
		basic_information_tv_complete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("jsonObject", "BasicInformationText=");
			
				
					// The value is read once on click.
					if(mEditText.getText().toString()!=null)
					{
						text=mEditText.getText().toString();
						textThread();
					}
				
				
			}
		});
		gexingqianming_tvback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * Reads the login info on the worker thread. If the user id is null or empty, nothing is
	 * posted and no message reaches handler, so the user gets no feedback. Any exception thrown
	 * here, including a NullPointerException, is only logged.
	 */
	private void textThread() {
	new Thread(new Runnable() {

		private ArrayList<NameValuePair> params;
		private String user_id;

		@Override
		public void run() {
			try {
				myApplication=(MyApplication)getApplication();
				User_Login_Info user_Login_Info=myApplication.getLogin_Info();
				if(user_Login_Info.getUser_id()!=null)
				{
					user_id=user_Login_Info.getUser_id();
					if(!user_id.equals(""))
					{
						params=new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("signature", text));
						params.add(new BasicNameValuePair("user_id", user_id));
						dataString=HttpUtils.requestFromHttpPost(signatureURL,params);
						Log.i("运行la la ", String.valueOf(dataString));
						Message msg=new Message();
						// A null body is sent as what 0; a non-null body is checked against "0"
						// and otherwise sent as what 1 with the body in obj.
						if (dataString!=null) {
							// 请求失败
							if(dataString=="0")
							{
								msg.what = 0;
							}
							// 请求成功
							else
							{
								msg.what=1;
								msg.obj=dataString;
								
							}
								
						}
						else
						{
							// 请求失败
							msg.what = 0;
						}
						 //接收线程传来的数据更新UI
						handler.sendMessage(msg);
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
	 * Bound to the main thread's looper, so it can show toasts and set the activity result; what 0
	 * gives the failure toast and what 1 takes the success path.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 请求失败
			case 0:
				Log.i("运行", "444");
				Toast.makeText(BasicInformationText.this.getApplicationContext(), "网络错误", Toast.LENGTH_LONG).show();
				break;
			// 请求成功
			case 1:
				Log.i("运行", "555");
				String qianming=text;
				Intent intent=new Intent();
				intent.putExtra("qianming", qianming);
				setResult(BasicInformationPageActivity.RESULT_SIGNATURE, intent);
				// myJson finishes with this result on status 200 and withdraws it otherwise.
				myJson(msg.obj.toString());
				break;
			}
		}
	};
	
	 /**
	  * onTextChanged stores the latest text in temp and afterTextChanged reads it, so mTextView
	  * shows the current length after every edit, including edits this watcher makes itself.
	  */
	 TextWatcher mTextWatcher = new TextWatcher() {
         private CharSequence temp;//当前文本  
         private int editStart;//光标开始位置  
         private int editEnd;//光标结束位置  
         @Override  
         public void onTextChanged(CharSequence s, int start, int before, int count) {
                 temp = s;  
        }  
         @Override  
         public void beforeTextChanged(CharSequence s, int start, int count,  
                         int after) {  
         }  
         @Override  
         public void afterTextChanged(Editable s) {  
                 editStart = mEditText.getSelectionStart();  
                 editEnd = mEditText.getSelectionEnd();  
                 // The count is shown before trimming: typing a 26th character shows 26 first,
                 // then the nested call caused by the delete sets it to 25.
                 mTextView.setText(temp.length() + "");  
                 if(temp.length() > 25) {  
                 Toast.makeText(BasicInformationText.this,  
                              "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT)  
                              .show();  
                 // Deletes the character just before the cursor (the first one when the cursor is
                 // at the start). The delete calls this watcher again, which leaves editStart at the
                 // cursor after the deletion. For example, 26 characters with the cursor at the end
                 // loses character 26.
                 s.delete(Math.max(editStart - 1, 0), Math.max(editEnd, 1));  
                 int tempSelection = editStart;  
                 // Putting the trimmed text back with setText moves the cursor, so the position
                 // saved in tempSelection is restored afterwards.
                 mEditText.setText(s);  
                 mEditText.setSelection(tempSelection);
         }  
        }  
     };
     /**
      * Only a status of "200" closes the activity. Any other status shows a data error toast. A
      * body that is not JSON, or has no "status" key, makes getString or the constructor throw
      * JSONException. In both cases RESULT_CANCELED replaces the result and the screen stays open.
      */
     protected void myJson(String dataString) {
     	if(dataString=="0")
     	{			
     		Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_LONG).show();
     		Log.i("运行", "666");
     	}
     	else{
     		Log.i("mEditText", "mEditText=");
     		try {
     		jsonObject=new JSONObject(dataString);
     		Log.i("运行", "777");
     		if(jsonObject.getString("status").equals("200"))
     		{
     			finish();
     			
     		}
     		else
     		{
     		Toast.makeText(getApplicationContext(), "数据加载错误", Toast.LENGTH_SHORT).show();
     		setResult(RESULT_CANCELED);
     		}
     		} catch (JSONException e) {
     		e.printStackTrace();
     		setResult(RESULT_CANCELED);
     		}
     	}
     	
     		
     }
}
