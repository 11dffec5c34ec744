package cn.melnozo.nettool;

/**
 * The same as HttpUtil (queryStringForPost: a POST with no body, null on failure).
 */
public class MyHttpUtil extends HttpUtil {

}
