/*
 * Process-wide singleton that lazily creates the default interstitial from static settings. The
 * interstitial reads these settings only at creation, so they must be set before
 * initDefaultInterstitial. Removing an instance clears it, which stops its core, its posted
 * callbacks and its scheduler. videoInstances maps app keys to interstitials and is only removed
 * from here.
 */
package com.syvitra.itl;

import android.app.Activity;

import java.util.HashMap;

/**
 * Holds the app's interstitials: the default one, made from the static settings.
 */
public class LouisInterstitialManager {

	private static Activity initActivity;
	private static boolean defaultInitManualRefresh = false;
	private static String defaultInitAppKey = "";
	private static LouisInterstitialManager instance;

	private LouisInterstitial defaultInterstitial;
	private HashMap<String, LouisInterstitial> videoInstances = new HashMap<String, LouisInterstitial>();

	public static void setInitActivity(Activity activity) {
		initActivity = activity;
	}

	public static void setDefaultInitManualRefresh(boolean manualRefresh) {
		defaultInitManualRefresh = manualRefresh;
	}

	public static void setDefaultInitAppKey(String appKey) {
		defaultInitAppKey = appKey;
	}

	/**
	 * Synchronized, so concurrent first calls still create only one manager.
	 */
	public static synchronized LouisInterstitialManager shareInstance() {
		if (instance == null) {
			instance = new LouisInterstitialManager();
		}
		return instance;
	}

	public void initDefaultInterstitial() {
		// Once created, later calls return without rebuilding, even if the settings have changed.
		// Remove the instance first to rebuild it.
		if (defaultInterstitial == null) {
			defaultInterstitial = new LouisInterstitial(initActivity, defaultInitAppKey, defaultInitManualRefresh);
		}
	}

	public LouisInterstitial defaultInterstitial() {
		return defaultInterstitial;
	}

	public boolean containDefaultInterstitia() {
		return defaultInterstitial != null;
	}

	public void removeDefaultInterstitialInstance() {
		if (defaultInterstitial != null) {
			defaultInterstitial.clear();
			defaultInterstitial = null;
		}
	}

	public void removeVideoInstanceByAppKey(String appKey) {
		// An unknown key removes nothing and clears nothing.
		LouisInterstitial video = videoInstances.remove(appKey);
		if (video != null) {
			video.clear();
		}
	}
}
