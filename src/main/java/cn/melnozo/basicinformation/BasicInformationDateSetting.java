/*
 * Lets the user pick a birthday, derives an age and a zodiac sign from it, and uploads both for
 * the logged-in user. onCreate builds the views and posts a delayed message whose handler opens
 * the date picker popup, and tapping the age text opens it again. When the popup closes, the
 * picked value goes to age_calculator, which writes the age and sign TextViews. The finish button
 * copies those texts into the shared params list, threadStart posts them from a worker thread, and
 * handler passes the reply to myJson on the main thread, which closes the screen on status "200".
 */
package cn.melnozo.basicinformation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.myview.InternetName;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BasicInformationDateSetting extends Activity {

	
	private TextView basic_information_datesetting_tv_age;
	private TextView basic_information_datesetting_tv_constellation;
	private String content;
	private DatePickerPopWindow popWindow;
	private LinearLayout basic_information_ll_return;
	private TextView dateseting_tv_finish;
	private TextView constellation;
	private int age;
	/**
	 * Filled on the main thread by the finish button and read by the worker thread in threadStart,
	 * so it must be complete before threadStart is called.
	 */
	private ArrayList<NameValuePair> params;
	private String basicinformationURL=InternetName.InternetName()+"index.php/App/user/updateOneUser";
	private JSONObject jsonObject;
	private String dataString;
	private String user_id;
	private MyApplication myApplication;
	private int year, month, day;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basicinformation_datesetting);
		initview();	
		// The first popup is posted 100 ms later instead of being shown inside onCreate, because
		// showAtLocation needs the anchor view to be attached to a window.
		popupHandler.sendEmptyMessageDelayed(0, 100);
	}
	
	
	private Handler popupHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				initpopwindows();
				break;

			default:
				break;
			}
		};
	};
	/**
	 * Created on the main thread, so handleMessage runs there and may touch views; what 0 shows a
	 * network error toast, and what 1 carries the response body in obj.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 请求失败
			case 0:
				Toast.makeText(BasicInformationDateSetting.this.getApplicationContext(), "网络错误", Toast.LENGTH_LONG).show();
				break;
			// 请求成功
			case 1:
				myJson(msg.obj.toString());
				break;
			}
		}
	};
	/**
	 * A "status" of "200" closes the activity and any other status shows a data error toast. Text
	 * that does not parse, or has no "status" key, only prints the stack trace and leaves the
	 * screen open.
	 */
	protected void myJson(String dataString) {
		try {
			jsonObject=new JSONObject(dataString);
			if(jsonObject.get("status").equals("200"))
			{
				finish();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "数据加载错误", Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	private void initpopwindows() {
		final Date date = new Date();
		// The current time, formatted as yyyyMMddHHmmss, is passed to the picker.
		DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		popWindow = new DatePickerPopWindow(
		BasicInformationDateSetting.this, df.format(date));
		WindowManager.LayoutParams lp = BasicInformationDateSetting.this.getWindow()
		.getAttributes();
		// Dims the activity window to half opacity while the popup is showing; the dismiss
		// listener restores full opacity.
		lp.alpha = 0.5f;
		BasicInformationDateSetting.this.getWindow().setAttributes(lp);
		popWindow.showAtLocation((View) findViewById(R.id.basic_information_datesetting_tv_age),
		Gravity.BOTTOM, 0, 0);
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
		WindowManager.LayoutParams lp = BasicInformationDateSetting.this.getWindow()
		.getAttributes();
		lp.alpha = 1f;
		BasicInformationDateSetting.this.getWindow().setAttributes(lp);
		// A null content skips the recalculation, which leaves the age and sign from any earlier
		// pick in place.
		content = popWindow.getContent();
		if (content != null) {
			age_calculator(content);
		}
		}
		});
		}
	private void initview() {
		// This and basic_information_datesetting_tv_constellation look up the same view id, so the
		// sign that age_calculator writes is the value the finish button sends.
		constellation=(TextView)this.findViewById(R.id.basic_information_datesetting_tv_constellation);
		dateseting_tv_finish=(TextView)this.findViewById(R.id.basic_information_dateseting_tv_finish);
		dateseting_tv_finish.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myApplication=(MyApplication) getApplication();
				User_Login_Info user_Login_Info=myApplication.getLogin_Info();
				// If the user id is null or empty, the tap does nothing: no request is made and no
				// message is shown.
				if(user_Login_Info.getUser_id()!=null)
				{
					user_id=user_Login_Info.getUser_id();
					if(!user_id.equals(""))
					{
						params =new ArrayList<NameValuePair>();
						String age=basic_information_datesetting_tv_age.getText().toString();
						String constellations=constellation.getText().toString();
						if(age!=null)
						{
							params.add(new BasicNameValuePair("age", age));
							params.add(new BasicNameValuePair("constellation", constellations));
							params.add(new BasicNameValuePair("user_id", user_id));
							threadStart();
						}
						else
						{
							Toast.makeText(getApplicationContext(), "输入异常", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
		basic_information_ll_return=(LinearLayout)this.findViewById(R.id.basic_information_ll_return);
		basic_information_ll_return.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		basic_information_datesetting_tv_age=(TextView)findViewById(R.id.basic_information_datesetting_tv_age);
		basic_information_datesetting_tv_constellation=(TextView)findViewById(R.id.basic_information_datesetting_tv_constellation);
		basic_information_datesetting_tv_age.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initpopwindows();
			}
		});
	}
	/**
	 * Runs the blocking POST off the main thread and reports back through handler. A null body is
	 * sent as what 0; a non-null body is checked against "0" and otherwise sent as what 1 with the
	 * body in obj.
	 */
	protected void threadStart() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String resultString = HttpUtils.requestFromHttpPost(basicinformationURL, params);
				Message message=new Message();
				if (resultString!=null) {
					//上传失败
					if (resultString=="0") {
						message.what=0;
					}
					//上传成功
					else {
						message.what=1;	
						message.obj=resultString;
					}
				}
				else {
					//上传失败
					message.what=0;
				}
				handler.sendMessage(message);
			}		
			}).start();
	}
	

	/**
	 * 根据生日计算年龄和星座
	 * 
	 * @param birthday
	 */
	private void age_calculator(String birthday) {
		
		// The arithmetic expects an all-digit yyyyMMdd string, and Integer.valueOf throws
		// NumberFormatException on anything else. For example, 12345678 splits into year 1234,
		// month 56 (5678 / 100) and day 78.
		int gettime = Integer.valueOf(birthday);
		// 年
		int getyear = gettime / 10000;
		// 月
		int getmonth = (gettime % 10000) / 100;
		// 日
		int getday = (gettime % 1000000) % 100;

		Log.i("获取时间", gettime + "");
		Log.i("获取年", getyear + "");
		Log.i("获取月", getmonth + "");
		Log.i("获取日", getday + "");
		// Time counts months from zero, which is why one is added to time.month below.
		Time time = new Time("GMT+8");
		time.setToNow();
		// 年
		int year = time.year;
		// 月
		int month = time.month + 1;
		// 日
		int day = time.monthDay;
		// 减去用户的年，月，日
		int years = year - getyear;
		// The age is the year difference, minus one when the birthday has not come yet this year.
		// With equal months, a current day of 10 against a birth day of 15 gives days -5, so the
		// age is years - 1; a current day of 15 or later keeps the full year difference.
		int days = day - getday;
		int months = month - getmonth;
		if (months < 0) {// 未达到生日
			age = years - 1;
		} else if (months == 0) {
			if (days < 0) {
				age = years - 1;// 未到日
			} else {
				// 到日了
				age = years;
			}
		} else if (months > 0) {
			// 到月份
			age = years;
		}
		basic_information_datesetting_tv_age.setText(age + "");
		// The sign depends on the birth month and a cutoff day for that month: on or before the
		// cutoff gives the first sign in the case, and after it gives the second. So month 1 day
		// 20 and month 1 day 21 get different signs. A month outside 1 to 12 matches no case and
		// leaves the sign text unchanged.
		switch (getmonth) {
		case 1:
			if (getday <= 20) {
				basic_information_datesetting_tv_constellation.setText("魔蝎座");
			} else {
				basic_information_datesetting_tv_constellation.setText("水瓶座");
			}
			break;
		case 2:
			if (getday <= 19) {
				basic_information_datesetting_tv_constellation.setText("水瓶座");
			} else {
				basic_information_datesetting_tv_constellation.setText("双鱼座");
			}
			break;
		case 3:
			if (getday <= 20) {
				basic_information_datesetting_tv_constellation.setText("双鱼座");
			} else {
				basic_information_datesetting_tv_constellation.setText("白羊座");
			}
			break;
		case 4:
			if (getday <= 20) {
				basic_information_datesetting_tv_constellation.setText("白羊座");
			} else {
				basic_information_datesetting_tv_constellation.setText("金牛座");
			}
			break;
		case 5:
			if (getday <= 21) {
				basic_information_datesetting_tv_constellation.setText("金牛座");
			} else {
				basic_information_datesetting_tv_constellation.setText("双子座");
			}
			break;
		case 6:
			if (getday <= 21) {
				basic_information_datesetting_tv_constellation.setText("双子座");
			} else {
				basic_information_datesetting_tv_constellation.setText("巨蟹座");
			}
			break;
		case 7:
			if (getday <= 22) {
				basic_information_datesetting_tv_constellation.setText("巨蟹座");
			} else {
				basic_information_datesetting_tv_constellation.setText("狮子座");
			}
			break;
		case 8:
			if (getday <= 23) {
				basic_information_datesetting_tv_constellation.setText("狮子座");
			} else {
				basic_information_datesetting_tv_constellation.setText("处女座");
			}
			break;
		case 9:
			if (getday <= 23) {
				basic_information_datesetting_tv_constellation.setText("处女座");
			} else {
				basic_information_datesetting_tv_constellation.setText("天秤座");
			}
			break;
		case 10:
			if (getday <= 23) {
				basic_information_datesetting_tv_constellation.setText("天秤座");
			} else {
				basic_information_datesetting_tv_constellation.setText("天蝎座");
			}
			break;
		case 11:
			if (getday <= 23) {
				basic_information_datesetting_tv_constellation.setText("天蝎座");
			} else {
				basic_information_datesetting_tv_constellation.setText("射手座");
			}
			break;
		case 12:
			if (getday <= 21) {
				basic_information_datesetting_tv_constellation.setText("射手座");
			} else {
				basic_information_datesetting_tv_constellation.setText("魔蝎座");
			}
			break;
		}
	}
	
}
