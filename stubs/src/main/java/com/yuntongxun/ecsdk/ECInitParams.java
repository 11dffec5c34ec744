/*
 * Stand-in for the cloud IM SDK (not served by any registry): the login choices. Login
 * always succeeds locally, whatever is chosen.
 */
package com.yuntongxun.ecsdk;

public class ECInitParams {
	public enum LoginAuthType {
		NORMAL_AUTH
	}

	public enum LoginMode {
		FORCE_LOGIN
	}
}
