/*
 * IP is fixed when the class loads, from the server.port system property.
 */
package com.bravovio.app.ziranliaofa.tool;

public class MyTool {

	// Base URL of the server, no trailing slash.
	public static String IP = "http://127.0.0.1:" + System.getProperty("server.port", "8765");

}
