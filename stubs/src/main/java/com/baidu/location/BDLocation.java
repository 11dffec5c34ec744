/*
 * Stand-in for the Baidu location SDK (not served by any registry): one location fix, taken
 * from an android.location.Location.
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {
	private double latitude;
	private double longitude;

	BDLocation(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
