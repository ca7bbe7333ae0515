/*
 * Fetches one API banner ad on a background thread and moves to the UI thread to show it. run()
 * builds the request from device, network and screen values, does a blocking GET and hands the
 * JSON to APIAdapter.parseAdData. If parsing leaves adData set, it builds a small HTML link page
 * for the adapter's WebView and reports success. A new sessionId is set for each response before
 * parsing.
 */
package com.syvitra.adapter.api;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.syvitra.controller.LouisNetWorkHelper;
import com.syvitra.model.obj.Ration;
import com.syvitra.util.GetUserInfo;
import com.syvitra.util.LouisScreenCalc;

import java.util.UUID;

/**
 * 请求 API 广告：后台取数据，主线程解析、展示并回报结果
 */
final class AdRequestTask implements Runnable {

	private APIAdapter adapter;
	private Ration ration;

	AdRequestTask(APIAdapter adapter, Ration ration) {
		this.adapter = adapter;
		this.ration = ration;
	}

	/**
	 * Takes the IMSI's first five characters, e.g. a 15-digit IMSI gives its first five digits; a
	 * shorter one gives "".
	 */
	private static String carrier(String imsi) {
		return imsi.length() >= 5 ? imsi.substring(0, 5) : "";
	}

	@Override
	public final void run() {
		Activity activity = adapter.activity;
		String imsi = GetUserInfo.getImsi(activity);
		int[] wh = LouisScreenCalc.getWidthAndHeight(activity);
		// The order must match the placeholders of APIAdapter.adUrlTemplate; 320 and 50 are fixed
		// banner width and height.
		Object[] values = { ration.key, 320, 50, GetUserInfo.getImei(activity), GetUserInfo.getIDByMAC(activity),
				adapter.sdkVersion, imsi, GetUserInfo.getS2sNetworkType(activity), carrier(imsi), Build.MANUFACTURER,
				Build.MODEL, Build.VERSION.RELEASE, wh[0], wh[1], GetUserInfo.getLanguage(), APIAdapter.userAgent,
				GetUserInfo.getCell(activity), GetUserInfo.getLac(activity), GetUserInfo.IsCanUseSdCard() ? 1 : 0,
				LouisScreenCalc.getDensity(activity), activity.getPackageName(),
				activity.getApplicationInfo().loadLabel(activity.getPackageManager()), GetUserInfo.getAndroidId(activity) };
		// Every value, numbers included, is turned to text and URL-encoded in place before
		// formatting.
		for (int i = 0; i < values.length; i++) {
			values[i] = Uri.encode(values[i].toString());
		}
		final String json = new LouisNetWorkHelper().getContentByGetType(String.format(APIAdapter.adUrlTemplate, values));
		// Parsing and showing run on the UI thread because the adapter's WebView is touched there.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.sessionId = UUID.randomUUID().toString();
				adapter.parseAdData(json);
				// When no ad was parsed, nothing is shown and no request result is reported at
				// all.
				if (adapter.adData != null) {
					String image = TextUtils.isEmpty(adapter.adData.getImg()) ? ""
							: "<img src=\"" + adapter.adData.getImg() + "\" style=\"max-height:100%\"/>";
					// The ad text is HTML-escaped, and the img tag is left out when there is no
					// image URL.
					adapter.showBannerWebView("<html><body style=\"margin:0\"><a href=\"" + adapter.adData.getLink_Url()
							+ "\">" + image + TextUtils.htmlEncode(adapter.adData.getText()) + "</a></body></html>");
					adapter.notifyRequestResult(true, adapter.webView);
				}
			}
		});
	}
}
