/*
 * Posts an empty form body to the URL through HttpUtils and returns the response text, or null on
 * failure.
 */
package cn.melnozo.nettool;

public class HttpUtil {

	/**
	 * 无参数的 POST 请求，失败返回 null
	 */
	public static String queryStringForPost(String url) {
		return HttpUtils.requestFromHttpPost(url, null);
	}

}
