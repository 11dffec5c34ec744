/*
 * Stand-in for the cloud IM SDK (not served by any registry): the result code of a request;
 * 200 is success.
 */
package com.yuntongxun.ecsdk;

public class ECError {
	public int errorCode;

	public ECError(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public String toString() {
		return "ECError " + errorCode;
	}
}
