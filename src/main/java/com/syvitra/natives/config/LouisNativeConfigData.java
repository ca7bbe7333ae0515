/*
 * Reads the device's last known network-provider location once, at construction. It keeps it as
 * "latitude,longitude" (for example "31.2,121.5"), or as an empty string when there is no fix or
 * no permission.
 */
package com.syvitra.natives.config;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * What native requests add from the device: its last known location as "latitude,longitude".
 */
public class LouisNativeConfigData {

	private String latitudeAndlongitude = "";

	public LouisNativeConfigData(Context context) {
		try {
			// Only the network provider is asked. It returns null when it has no fix, and the
			// value then stays empty.
			Location location = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location != null) {
				latitudeAndlongitude = location.getLatitude() + "," + location.getLongitude();
			}
		} catch (SecurityException e) {
			// Thrown when the app lacks location permission.
			latitudeAndlongitude = "";
		}
	}

	public String getLatitudeAndlongitude() {
		return latitudeAndlongitude;
	}
}
