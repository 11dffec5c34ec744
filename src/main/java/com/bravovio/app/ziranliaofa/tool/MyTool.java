package com.bravovio.app.ziranliaofa.tool;

public class MyTool {

	// The setting: base URL of the server (the stand-in server on this machine), no trailing slash.
	public static String IP = "http://127.0.0.1:" + System.getProperty("server.port", "8765");

}
