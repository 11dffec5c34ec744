/*
 * Stand-in for the SMS verification code SDK (not served by any registry): told the outcome of
 * each request. The app overrides afterEvent.
 */
package cn.smssdk;

public class EventHandler {
	public void afterEvent(int event, int result, Object data) {
	}
}
