/*
 * Wraps a server reply that is a JSON object with msg, status and data keys. The constructor
 * parses it once, and the three getters expose the values. isIssucceed is true only when status is
 * the string 200, so a reply that fails to parse before status is read reports false.
 */
package com.bravovio.app.ziranliaofa.nettool;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 说明：解析json数据，并判断状态，，为200时候，返回true，反正false
 * 
 */
public class JsonDataJudgeTool {

	// 返回的json节点数据
	private String msg;
	private String status;
	private JSONObject jsonObjectdata;

	private boolean issucceed;

	// 进行解析的数据信息
	private String data;
	private String logString;

	public JsonDataJudgeTool(String data, String logString) {

		this.data = data;
		this.logString = logString;

		parseJson();
	}

	private void parseJson() {

		try {

			// Keys are read in the order msg, status, data, and the first missing or mistyped key
			// stops the parse. For example, a reply whose data is an array still keeps its msg and
			// status, while jsonObjectdata stays null.
			JSONObject jsonObject = new JSONObject(data);
			// 设置节点与值的对应
			msg = jsonObject.getString("msg");
			status = jsonObject.getString("status");
			jsonObjectdata = jsonObject.getJSONObject("data");

		} catch (JSONException e) {

			// 打印错误信息
			if (logString != null) {

				// The caller's logString is put before the exception text so the caller can tag
				// the log line; with a null logString the error is dropped without logging.
				Log.i("JSONException", logString + e.getMessage());
			}

		}
	}

	public String getMsg() {
		return msg;
	}

	public String getStatus() {
		return status;
	}

	public JSONObject getJsonObjectdata() {
		return jsonObjectdata;
	}

	public boolean isIssucceed() {

		// Putting the literal first means a null status gives false rather than throwing.
		if ("200".equals(status)) {
			issucceed = true;

		} else {
			issucceed = false;
		}
		return issucceed;
	}

}
