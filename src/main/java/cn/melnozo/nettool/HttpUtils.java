/*
 * Sends a blocking form POST. It encodes each pair as UTF-8 name=value joined by &, writes that as
 * the request body, and returns the body of a 200 response decoded as UTF-8. Any other status, or
 * any exception, gives null; exceptions are also logged.
 */
package cn.melnozo.nettool;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

import android.util.Log;

public class HttpUtils {

	/**
	 * 表单方式（UTF-8）POST 请求，须在子线程中调用。params 可为 null，值为 null 时发送空串。
	 * HTTP 200 时返回内容，其余情况返回 null
	 */
	public static String requestFromHttpPost(String url, List<NameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (NameValuePair pair : params) {
					// The separator goes before every pair except the first, for example a=1&b=2.
					if (body.length() > 0) {
						body.append('&');
					}
					String value = pair.getValue() == null ? "" : pair.getValue();
					body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(value, "UTF-8"));
				}
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Each limit is 10 seconds: one for connecting, one for each read.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200, even another 2xx such as 204, returns null without
			// reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				data.write(buffer, 0, len);
			}
			in.close();
			return new String(data.toByteArray(), "UTF-8");
		} catch (Exception e) {
			Log.i("HttpUtils", url + " " + e);
			return null;
		} finally {
			// disconnect runs on every path, including the early null return and the exception
			// path.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

}
