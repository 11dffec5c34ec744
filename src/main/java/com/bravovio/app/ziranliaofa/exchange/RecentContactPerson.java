/*
 * Builds the list of recent chat conversations from the chat SDK's local conversation cursor and
 * asks the server for profile data about those contacts. getRecentContactPerson reads every row
 * into an ECConversation; on its first call, and only if isloadalluser was passed true and there
 * are sessions, it sends the joined session ids to getVoipUsers through ThreadTool, which is given
 * the handler and the code 4. onChanged reacts to a changed session: a new session triggers a
 * server request for that one id, while a known one is reported to the listener. MyJson turns the
 * server's reply into UserInfo objects.
 */
package com.bravovio.app.ziranliaofa.exchange;

import android.database.Cursor;
import android.os.Handler;
import android.util.Log;

import com.bravovio.app.ziranliaofa.nettool.ThreadTool;
import com.bravovio.app.ziranliaofa.tool.MyTool;
import com.yuntongxun.kitsdk.db.ConversationSqlManager;
import com.yuntongxun.kitsdk.db.OnMessageChange;
import com.yuntongxun.kitsdk.ui.chatting.model.ECConversation;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentContactPerson implements OnMessageChange {
	private OnRecentContactListeners onContactListeners;
	private Handler handler;
	private String TAG = "RecentContactPerson";
	private final String getVoipUsers = MyTool.IP + "/index.php/App/User/getVoipUsers";
	private List<UserInfo> uInfoslist = new ArrayList<UserInfo>();;
	/**
	 * Null until getRecentContactPerson runs, so that method must be called before onChanged,
	 * which loops over this list.
	 */
	private List<ECConversation> ecconversationlist;
	private boolean isloadalluser = false;

	public RecentContactPerson(Handler handler, boolean isloadalluser,
			OnRecentContactListeners onContactListeners) {
		this.handler = handler;
		this.isloadalluser = isloadalluser;
		this.onContactListeners = onContactListeners;
	}

	public interface OnRecentContactListeners {
		public void RecentContact(String Contactids);
	}

	public List<ECConversation> getRecentContactPerson() {
		Cursor cursor = ConversationSqlManager.getConversationCursor();
		ecconversationlist = new ArrayList<ECConversation>();
		// Walks from the first row to past the last; an empty cursor is already after last, so it
		// gives an empty list.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ECConversation ecConversation = new ECConversation();
			ecConversation.setCursor(cursor);
			ecconversationlist.add(ecConversation);
			cursor.moveToNext();
		}
		cursor.close();
		Log.i(TAG, "" + ecconversationlist.toString());
		StringBuilder sbd = new StringBuilder();
		for (int i = 0; i < ecconversationlist.size(); i++) {
			sbd.append(ecconversationlist.get(i).getSessionId() + ",");
		}
		// Example: sessions a and b give "a,b," and deleting the last character leaves "a,b". The
		// flag is cleared even when there were no sessions, so only the first call can ever
		// request all users.
		if (isloadalluser && sbd.length() > 0) {
			String contactuserlist = sbd.deleteCharAt(sbd.length() - 1)
					.toString();
			getallrecentcontacts(contactuserlist);
		}
		isloadalluser = false;

		return ecconversationlist;

	}

	private void getallrecentcontacts(String contactids) {
		ArrayList<NameValuePair> userparams = new ArrayList<NameValuePair>();
		userparams
				.add(new BasicNameValuePair("voipAccounts", contactids));

		ThreadTool threadTool = new ThreadTool(getVoipUsers, userparams,
				handler, 4);
		threadTool.startthread();

	}

	@Override
	public void onChanged(String sessionId) {
		Log.i(TAG, sessionId);
		boolean iscontains = false;
		for (int i = 0; i < ecconversationlist.size(); i++) {
			if (ecconversationlist.get(i).getSessionId().equals(sessionId)) {
				iscontains = true;
			}
			Log.i(TAG, "" + iscontains);
		}
		// Either way the conversation list is rebuilt first, so the check on the next change sees
		// this session; only a new session costs a server request, and only for its own id.
		if (!iscontains) {
			getRecentContactPerson();
			getallrecentcontacts(sessionId);
			Log.i(TAG, "" + iscontains);
		} else {
			getRecentContactPerson();
			onContactListeners.RecentContact(sessionId);
		}

	}

	/**
	 * Parsed users are appended to uInfoslist, which is never cleared, so repeated calls return
	 * one growing list that also holds earlier replies. A status other than "200" returns that
	 * list unchanged; a missing key or bad JSON returns null, though users read before the failure
	 * stay in the list.
	 */
	public List<UserInfo> MyJson(String result) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);

			String status = jsonObject.getString("status");
			String statustrue = "200";
			if (statustrue.equals(status)) {
				String msg = jsonObject.getString("msg");
				Log.i("msg", msg.toString());
				JSONObject data = jsonObject.getJSONObject("data");

				JSONArray array1 = data.getJSONArray("users");
				Log.i("infos", msg.toString());
				for (int i = 0; i < array1.length(); i++) {
					JSONObject subobject1 = array1.getJSONObject(i);
					UserInfo uInfo = new UserInfo();
					uInfo.setUser_id(subobject1.getString("user_id"));
					uInfo.setNick_name(subobject1.getString("nick_name"));
					uInfo.setHeardurl(subobject1.getString("headurl"));
					uInfo.setSignature(subobject1.getString("signature"));
					uInfo.setTys_rank(subobject1.getString("tys_rank"));
					uInfo.setVoipAccount(subobject1.getString("voipAccount"));

					JSONArray array2 = subobject1.getJSONArray("goods");
					List<User_Goods> lists = new ArrayList<User_Goods>();

					for (int j = 0; j < array2.length(); j++) {
						JSONObject subobject2 = array2.getJSONObject(j);
						User_Goods goods = new User_Goods();
						goods.setGoods_name(subobject2.getString("goods_name"));
						lists.add(goods);
						Log.i("名字", subobject2.getString("goods_name"));
					}

					uInfo.setLists(lists);
					uInfoslist.add(uInfo);

				}

			}
			Log.i("status---------------", status.toString());
			return uInfoslist;

		} catch (JSONException e) {
		}

		return null;
	}
}
