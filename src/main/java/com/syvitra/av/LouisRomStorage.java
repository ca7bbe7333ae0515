/*
 * Stores config JSON in private SharedPreferences under appid + adType + countryCode and parses it
 * back through LouisConfigData. It also keeps one shared timestamp of the last save.
 */
package com.syvitra.av;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.syvitra.controller.adsmogoconfigsource.LouisConfigData;
import com.syvitra.util.L;

import org.json.JSONException;

/**
 * Configs stored on the device, keyed like the RAM map by appid + ad type + country code.
 */
public class LouisRomStorage {

	private static final String preferencesName = "louis_config";
	private static final String romInfoKey = "romInfo";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
	}

	public static void saveConfig(Context context, String appid, String adType, String countryCode, String json) {
		// The key is plain concatenation, e.g. appid "a1", type "2", country "CN" gives "a12CN".
		// The timestamp is shared by all keys and written by the same synchronous commit.
		preferences(context).edit().putString(appid + adType + countryCode, json)
				.putLong(romInfoKey, System.currentTimeMillis()).commit();
	}

	/**
	 * What the config service stored for this key, or null.
	 */
	public static LouisConfigData readConfig(Activity activity, String appid, String adType, String countryCode) {
		String json = preferences(activity).getString(appid + adType + countryCode, null);
		if (json == null) {
			return null;
		}
		try {
			// Stored JSON that no longer parses is logged and treated like a missing entry.
			return LouisConfigData.parse(json);
		} catch (JSONException e) {
			L.e("AdsMOGO SDK", "stored config err:" + e);
			return null;
		}
	}

	/**
	 * When a config was last stored, 0 if never.
	 */
	public static long readRomInfo(Activity activity) {
		// One value for all keys, so it tells when any config was last saved, not a given one.
		return preferences(activity).getLong(romInfoKey, 0L);
	}
}
