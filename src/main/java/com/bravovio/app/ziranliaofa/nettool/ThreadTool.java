package com.bravovio.app.ziranliaofa.nettool;

import android.os.Handler;
import android.os.Message;

import cn.melnozo.nettool.HttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ThreadTool {

	private String path;
	private List<NameValuePair> params;
	private Handler handler;
	private int what;

	public ThreadTool(String path, List<NameValuePair> params, Handler handler,
			int what) {

		this.path = path;
		this.params = params;
		this.handler = handler;
		this.what = what;

	}

	/**
	 * Posts in a background thread. The handler gets the given what with the body as obj, or what
	 * = 0 when the body is "0" or the request failed.
	 */
	public void startthread() {
		new Thread(new Runnable() {
			@Override
			public void run() {

				String datas = HttpUtils.requestFromHttpPost(path,
						params);

				Message message = new Message();
				if (datas != null) {

						if ("0".equals(datas)) {

							message.what = 0;

						} else {

							message.what = what;
							message.obj = datas;

						}

					} else {

						message.what = 0;

					}

				handler.sendMessage(message);

			}
		}).start();
	}
}
