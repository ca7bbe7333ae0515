/*
 * Stand-in for the bundled ycm ad network SDK (used by the AdChina adapters): its global settings,
 * which the stand-in ads do not use.
 */
package com.syvitra.ycm.android.ads.common;

import android.app.Activity;
import android.location.LocationManager;

public class AdManager {

	public static void setAnimation(boolean animation) {
	}

	public static void setLocationManager(LocationManager locationManager) {
	}

	public static void setDebugMode(boolean debugMode) {
	}

	public static void setLogMode(boolean logMode) {
	}

	public static void setRelateScreenRotate(Activity activity, boolean relate) {
	}
}
