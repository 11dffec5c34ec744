/*
 * Stand-in for the cloud IM SDK (not served by any registry): the login parameters. No
 * service checks the key and token here.
 */
package com.yuntongxun.kitsdk.beans;

import com.yuntongxun.ecsdk.ECInitParams;

public class ECAuthParameters {
	private String appKey;
	private String userId;
	private String appToken;
	private ECInitParams.LoginAuthType loginType;
	private ECInitParams.LoginMode loginMode;

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setAppToken(String appToken) {
		this.appToken = appToken;
	}

	public void setLoginType(ECInitParams.LoginAuthType loginType) {
		this.loginType = loginType;
	}

	public void setLoginMode(ECInitParams.LoginMode loginMode) {
		this.loginMode = loginMode;
	}
}
