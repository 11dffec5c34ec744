/*
 * Checks that HttpUtils.requestFromHttpPost returns null instead of throwing, both for a path the
 * server does not serve and for an address it cannot connect to.
 */
package cn.melnozo.nettool;

import static org.junit.Assert.assertNull;

import com.bravovio.app.ziranliaofa.tool.MyTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rule the callers rest on: any failure gives null (ThreadTool then reports what 0). */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

	@Test
	public void failureGivesNull() {
		assertNull(HttpUtils.requestFromHttpPost(MyTool.IP + "/index.php/App/no/such", null));
		// Loopback port 1 is expected to fail at connection time, so this case covers a transport
		// failure rather than an error reply.
		assertNull(HttpUtils.requestFromHttpPost("http://127.0.0.1:1/index.php/App/login/login", null));
	}
}
