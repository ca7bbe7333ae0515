/*
 * Builds the config request URL from the center's app id, ad type and country plus the timestamp
 * of the config already held, and fetches it. A non-empty answer is parsed and then stored on the
 * device through LouisRomStorage.
 */
package com.syvitra.controller.adsmogoconfigsource;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.syvitra.av.LouisRomStorage;
import com.syvitra.controller.LouisNetWorkHelper;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.util.L;
import com.syvitra.util.LouisRequestDomain;

import org.json.JSONException;

/**
 * Asks the config server for the config of one app and ad type. The server answers with no body
 * when it holds nothing newer than the timestamp sent.
 */
public class LouisConfigCallService {

	/**
	 * Format template filled with the second and third domain parts, app id, ad type, country and
	 * timestamp.
	 */
	private static final String configUrl = "http://cfg.%s%s/config.ashx?appid=%s&adtype=%s&country=%s&timestamp=%s";

	private LouisConfigInterface configInterface;
	/**
	 * Timestamp of the config already held, sent so the server can tell whether it has anything
	 * newer.
	 */
	private String timeStamp;

	public LouisConfigCallService(LouisConfigInterface configInterface, String timeStamp) {
		this.configInterface = configInterface;
		this.timeStamp = timeStamp;
	}

	/**
	 * Returns the fresh config, stored on the device, or null when the server has nothing newer
	 * or fails.
	 */
	public LouisConfigData callService() {
		LouisConfigCenter configCenter = configInterface.getLouisConfigCenter();
		Activity activity = configInterface.getActivityReference().get();
		// Returns null without a request when the center or the activity is missing.
		if (configCenter == null || activity == null) {
			return null;
		}
		String appid = configCenter.getAppid();
		String adType = configCenter.getAdType() + "";
		String countryCode = configCenter.getCountryCode();
		// The app id and timestamp are URL-encoded. The ad type and country go in as they are.
		String url = String.format(configUrl, LouisRequestDomain.getSecondDomain(), LouisRequestDomain.getThirdDomain(),
				Uri.encode(appid), adType, countryCode, Uri.encode(timeStamp));
		String json = new LouisNetWorkHelper().getContentByGetType(url);
		// An empty or null body also covers a non-200 answer or a network failure, which are
		// logged the same way.
		if (TextUtils.isEmpty(json)) {
			L.i("AdsMOGO SDK", "config service has nothing newer");
			return null;
		}
		try {
			// Parsing happens before saving, so JSON that does not parse is never stored.
			LouisConfigData configData = LouisConfigData.parse(json);
			LouisRomStorage.saveConfig(activity, appid, adType, countryCode, json);
			return configData;
		} catch (JSONException e) {
			L.e("AdsMOGO SDK", "config json err:" + e);
			return null;
		}
	}
}
