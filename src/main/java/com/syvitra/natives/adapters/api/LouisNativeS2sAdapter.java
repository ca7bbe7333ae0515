/*
 * Fetches native ads server to server. handle records the number asked for, starts the adapter's
 * timer and runs getRequestUrl plus an HTTP GET on a shared pool. parse turns each element of the
 * answer's "ads" array into a LouisNativeAdInfo with its own counting record. The result goes back
 * to the main thread, where sendResult reports success only if at least one ad came back.
 * requestTimeOut reports a failure with zero ads received.
 */
package com.syvitra.natives.adapters.api;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.syvitra.controller.LouisNetWorkHelper;
import com.syvitra.controller.count.AdsCount;
import com.syvitra.model.obj.Ration;
import com.syvitra.natives.LouisNativeAdInfo;
import com.syvitra.natives.adapters.AdListenerWrapper;
import com.syvitra.natives.adapters.LouisNativeAdapter;
import com.syvitra.util.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A native platform asked server to server: GETs getRequestUrl and turns each ad of the answer
 * ({"ads":[{...}]}) into a LouisNativeAdInfo.
 */
public abstract class LouisNativeS2sAdapter extends LouisNativeAdapter {

	/**
	 * One cached pool for every instance, so no network call runs on the main thread.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * The web view's user agent, URL-encoded for the request.
	 */
	protected static String userAgent = "";

	public LouisNativeS2sAdapter(Ration ration, Activity context) {
		super(ration, context);
	}

	protected static String encodeValue(String value) {
		return Uri.encode(value == null ? "" : value);
	}

	protected abstract String getRequestUrl(int adNum);

	@Override
	public void handle(final int adNum) {
		// The number asked for goes into the count before anything can fail.
		ads.setAdn(adNum);
		// If the activity has been collected, the method returns before the timer starts and
		// reports nothing.
		activity = weakReference.get();
		if (activity == null) {
			L.e("NativeAdKit", "activity is null!");
			return;
		}
		if (TextUtils.isEmpty(userAgent)) {
			// A WebView has to be built on the main thread, which is where the core calls handle.
			userAgent = encodeValue(new WebView(activity).getSettings().getUserAgentString());
		}
		// The timer starts before the request, so requestTimeOut can fire while the GET is still
		// running.
		startTimer();
		// A fresh list for each call, filled later on the main thread.
		infos = new ArrayList<LouisNativeAdInfo>();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String url = getRequestUrl(adNum);
				// A null URL skips the network. parse then gets null and returns an empty list,
				// which is reported as a failure.
				String json = url == null ? null : new LouisNetWorkHelper().getContentByGetType(url);
				final ArrayList<LouisNativeAdInfo> received = parse(json);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						infos.addAll(received);
						ads.setAdr(infos.size());
						// For example, an answer with two ads gives adr = 2 and success. An empty
						// "ads" array gives adr = 0 and failure.
						sendResult(!infos.isEmpty(), ads);
					}
				});
			}
		});
	}

	/**
	 * Null or empty input gives an empty list. On malformed JSON, ads parsed before the error are
	 * kept and the rest are dropped, with a log line.
	 */
	private ArrayList<LouisNativeAdInfo> parse(String json) {
		ArrayList<LouisNativeAdInfo> received = new ArrayList<LouisNativeAdInfo>();
		if (TextUtils.isEmpty(json)) {
			return received;
		}
		try {
			JSONArray array = new JSONObject(json).getJSONArray("ads");
			for (int i = 0; i < array.length(); i++) {
				JSONObject ad = array.getJSONObject(i);
				HashMap<String, Object> content = new HashMap<String, Object>();
				for (Iterator<String> keys = ad.keys(); keys.hasNext();) {
					String key = keys.next();
					content.put(key, ad.get(key));
				}
				AdsCount count = new AdsCount();
				count.setAppid(getAppID());
				count.setNid(getRation().nid);
				count.setType(getRation().type);
				// The network id is set to the ration type as well.
				count.setNwid(getRation().type);
				count.setAdsize("80");
				// An ad without "adid" counts with an empty id.
				count.setAdid(ad.optString("adid"));
				LouisNativeAdInfo info = new LouisNativeAdInfo();
				info.setContent(content);
				// Each ad gets its own wrapper and count, so shows and clicks are reported per ad.
				info.setLouisNativeAdapterListener(new AdListenerWrapper(this, count, null));
				received.add(info);
			}
		} catch (JSONException e) {
			L.e("NativeAdKit", "native json err:" + e);
		}
		return received;
	}

	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("NativeAdKit", "s2s time out, type:" + getRation().type);
		// A timeout always reports zero ads received.
		ads.setAdr(0);
		sendResult(false, ads);
	}

	@Override
	public void finish() {
	}
}
