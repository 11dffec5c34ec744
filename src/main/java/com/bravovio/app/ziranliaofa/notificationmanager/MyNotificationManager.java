/*
 * Counts incoming messages per sender in a static map and posts one system notification showing
 * the count for the sender held by this instance. The constructor stores the context, text, sender
 * and flag, then counts; shownotification later reads that sender's count back out of the map. The
 * map and the isshownotification switch are static, so every instance shares them, and clearmap
 * resets every sender's count at once. Because the notification is always posted with id 0, each
 * new one replaces the one already shown.
 */
package com.bravovio.app.ziranliaofa.notificationmanager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class MyNotificationManager {
	/**
	 * Sender account mapped to the number of messages counted since the last clearmap, shared by
	 * all instances.
	 */
	public static Map<String, Integer> mMap = new HashMap<String, Integer>();
	/**
	 * Global switch: when false, shownotification posts nothing, but constructors still keep
	 * counting.
	 */
	public static boolean isshownotification = true;
	public static MyNotificationManager myInstance;
	private static Context mContext;
	private NotificationManager manager;
	private static String mtext;
	private String mName;
	private boolean flag = false;

	public MyNotificationManager(Context context, String text,
			String From_account, boolean flag) {
		mContext = context;
		mtext = text;
		mName = From_account;
		this.flag = flag;
		// Counting happens here, so building an instance with flag true already adds one message
		// for that sender.
		messagenumber(From_account);
	}

	/**
	 * For example, two instances built for sender "a" with flag true leave a=2; with flag false,
	 * the map is left unchanged.
	 */
	public void messagenumber(String FROM) {
		if (flag == true) {
			if (mMap.containsKey(FROM)) {
				int message = mMap.get(FROM);
				message++;
				mMap.put(FROM, message);
			} else {
				int message = 1;
				mMap.put(FROM, message);
			}
		}
	}

	public void clearmap() {
		mMap.clear();
	}

	public void shownotification() {
		if (isshownotification == true) {
			// When flag is true the constructor has already counted this sender, so the value here
			// is at least 1.
			String number = "发来了" + String.valueOf(mMap.get(mName)) + "条消息";
			if (flag == true) {
				// 创建NotificationManager
				manager = (NotificationManager) mContext
						.getSystemService(mContext.NOTIFICATION_SERVICE);
				Notification notification = new Notification(
						R.drawable.ytx_notification_icon, "通知",
						System.currentTimeMillis());
				// ‘点击’之后，就执行这个延期意图
				PendingIntent pendingIntent = PendingIntent.getActivity(
						mContext, 0,
						new Intent(mContext, MainActivity.class), 0);
				// 通知栏下拉时显示的模样，如名字、内容、发送时间等
				notification.setLatestEventInfo(mContext, mName, number,
						pendingIntent);
				// 点击一下就自动去除掉
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				// 通知时播放默认声音
				notification.defaults = Notification.DEFAULT_SOUND;
				// The id is fixed at 0, so any earlier notification from this class is replaced
				// rather than stacked.
				manager.notify(0, notification);
			}
		}
	}
}
