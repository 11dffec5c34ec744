/*
 * Keeps a static, mutable list of activities and an integer setting shared across the app.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
	public static List<Activity> activityList = new ArrayList<Activity>();
	public static int num = 9;
}
