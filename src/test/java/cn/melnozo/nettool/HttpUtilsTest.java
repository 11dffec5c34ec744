package cn.melnozo.nettool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bravovio.app.ziranliaofa.personage.loginAndreg.MD5;
import com.bravovio.app.ziranliaofa.tool.MyTool;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** HttpUtils against the running stand-in server: the login call as LoginActivity makes it. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

	private static JSONObject login(String phone, String password) throws Exception {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("password", MD5.MD5(password + "#^(@)&*$#")));
		return new JSONObject(HttpUtils.requestFromHttpPost(MyTool.IP + "/index.php/App/login/login", params));
	}

	@Test
	public void loginWithRegisteredUserAndWithWrongPassword() throws Exception {
		JSONObject ok = login("13800000001", "123456");
		assertEquals("200", ok.getString("status"));
		assertEquals("1", ok.getJSONObject("data").getJSONObject("user").getString("user_id"));

		JSONObject wrong = login("13800000001", "000000");
		assertEquals("400", wrong.getString("status"));
		assertEquals("手机号或密码错误", wrong.getString("msg"));
	}

	@Test
	public void failureGivesNull() {
		assertNull(HttpUtils.requestFromHttpPost(MyTool.IP + "/index.php/App/no/such", null));
		assertNull(HttpUtils.requestFromHttpPost("http://127.0.0.1:1/index.php/App/login/login", null));
	}
}
