/*
 * Serves a banner ad from an HTTP API. handle() checks the configuration chain, starts a request
 * timer, measures the banner and reads a user agent, then gives an AdRequestTask to the config
 * scheduler. parseAdData turns a JSON response into adData, and showBannerWebView renders HTML in
 * a WebView. Every outcome goes through notifyRequestResult, which cancels the timer and fires the
 * core listener at most once. Clicks come in through openLink or onPageComplete and end in
 * reportClick, which counts each click but sends the event report only once per adapter, on the
 * shared single-thread executor.
 */
package com.syvitra.adapter.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.syvitra.adp.LouisAdapter;
import com.syvitra.av.LouisWebView;
import com.syvitra.controller.LouisCore;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.controller.AdapterRegistry;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.model.obj.ApiAdData;
import com.syvitra.model.obj.Ration;
import com.syvitra.util.L;
import com.syvitra.util.LouisScheduler;
import com.syvitra.util.LouisScreenCalc;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class APIAdapter extends LouisAdapter {

	String sdkVersion = "1.0.1";
	/**
	 * Format string filled by position, so the argument order must match the placeholders exactly.
	 */
	static String adUrlTemplate = "http://api.adsmogo.net/ad.mh?appid=%s&width=%s&height=%s&imei=%s&mac=%s&v=%s&imsi=%s&net=%s&mno=%s&manu=%s&device=%s&os=%s&screen_w=%s&screen_h=%s&la=%s&ua=%s&cell=%s&lac=%s&sd=%s&desity=%s&pkg=%s&pn=%s&androidid=%s";
	static String eventUrlTemplate = "http://api.adsmogo.net/Event.mh?type=%s&appid=%s&sessionid=%s";
	/**
	 * Static, so it is shared by all instances and overwritten by each handle() call.
	 */
	static String userAgent = "";
	private double bannerWidth;
	private double bannerHeight;
	private double density;
	/**
	 * Guards the one-time event report in reportClick and is never reset.
	 */
	private boolean clicked = false;
	
	String sessionId;
	
	ApiAdData adData;
	
	WebView webView;
	
	private static WebView userAgentWebView;
	
	/**
	 * One thread shared by all adapters, so event reports run one at a time.
	 */
	public final static ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

	LouisConfigInterface configInterface;
	LouisConfigCenter configCenter;
	Activity activity;

	public APIAdapter(LouisConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
	}

	@Override
	public void clearCache() {
		if (webView != null) {
			webView.clearView();
			webView = null;
		}
	}

	@Override
	public Ration click() {
		return null;
	}

	/**
	 * Returns 0 when the key is absent or its value can't be read as an int, so a missing field
	 * looks the same as a real 0.
	 */
	static int getJsonInt(JSONObject jsonObject, String key) {
		int value = 0;
		try {
			if (jsonObject.has(key))
				value = jsonObject.getInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Returns the empty string when the key is absent or unreadable, never null.
	 */
	private static String getJsonString(JSONObject jsonObject, String key) {
		String value = "";
		try {
			if (jsonObject.has(key))
				value = jsonObject.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 在内置 WebView 中打开链接，失败时交给系统浏览器并上报点击
	 */
	void openLink(Context context, String link) {
		AdapterRegistry.getInstance();
		// The adapter's toString is the registry key, passed as the sendClickSingleton extra so
		// the opened screen can find this adapter in the map.
		String key = toString();
		try {
			AdapterRegistry.getAdapterMap().put(key, this);
			Intent intent = new Intent(context, LouisWebView.class);
			Bundle bundle = new Bundle();
			bundle.putString("link", link);
			bundle.putString("sendClickSingleton", key);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} catch (Exception e) {
			// On a failed launch, the entry is removed so nothing stays registered, the link goes
			// to an ACTION_VIEW intent instead, and the click is reported here directly.
			AdapterRegistry.getAdapterMap().remove(key);
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setData(Uri.parse(link));
			context.startActivity(intent);
			reportClick();
		}
	}

	/**
	 * Empty or null input and malformed JSON both report failure. A parsed object with missing
	 * keys still yields an ApiAdData with empty strings and zeros, and no result is reported on
	 * that path.
	 */
	void parseAdData(String json) {
		if (TextUtils.isEmpty(json)) {
			L.w("AdsMOGO SDK", "API request Fail at json is null");
			notifyRequestResult(false, null);
		} else {
			try {
				JSONObject jsonObject = new JSONObject(json);
				adData = new ApiAdData();
				adData.setId(getJsonString(jsonObject, "sid"));
				adData.setText(getJsonString(jsonObject, "ad_text"));
				adData.setImg(getJsonString(jsonObject, "ad_img"));
				adData.setLink_Url(getJsonString(jsonObject, "link_url"));
				adData.setApk(getJsonString(jsonObject, "apk"));
				adData.setType(getJsonInt(jsonObject, "ad_type"));
				adData.setLink_Type(getJsonInt(jsonObject, "link_type"));
			} catch (JSONException e) {
				L.w("AdsMOGO SDK", "API analysis json Fail :" + e);
				notifyRequestResult(false, null);
			}
		}
	}

	void showBannerWebView(String html) {
		if (activity != null) {
			L.d("AdsMOGO SDK", "Serving API type: banner");
			webView = new WebView(activity);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setVerticalScrollBarEnabled(false);
			// With a null base URL, relative links in the HTML have no base to resolve against.
			webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setWebViewClient(new BannerWebViewClient(this));
		}
	}

	public final void reportClick() {
		// The core counts the click on every call, including repeats.
		LouisCore core = adsMogoCoreReference.get();
		if(core != null){
			core.countClick(getRation());
		}
		// The server event of type 2 is sent at most once per adapter instance.
		if (!clicked) {
			clicked = true;
			executor.schedule(new EventReportTask(this, "2", sessionId, adData.id), 0, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Cancels the request timer first, then notifies only if the activity is alive and the
	 * listener is still set. Clearing the listener afterwards turns later calls, such as a timeout
	 * after a failure, into no-ops. Banner sizes are cut to int.
	 */
	void notifyRequestResult(boolean success, ViewGroup contentView) {

		shoutdownTimer();

		if (activity != null) {
			if (!activity.isFinishing()) {
				if (adsMogoCoreListener != null) {
					if (!success) {
						adsMogoCoreListener.requestAdFail(contentView);
					} else {
						adsMogoCoreListener.requestAdSuccess(contentView,
								66,
								(int) bannerWidth, (int) bannerHeight);
					}
					adsMogoCoreListener = null;
				}
			}
		}
	}

	@Override
	public void finish() {
		L.d("AdsMOGO SDK", "API Finished");
		adsMogoCoreListener = null;
	}

	@Override
	public void handle() {
		// A missing config interface, activity reference, activity, scheduler or config center
		// makes this return silently, without notifying.
		configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface != null) {
			WeakReference<Activity> activityReference = configInterface.getActivityReference();
			if (activityReference == null) {
				return;
			}
			activity = activityReference.get();
			if (activity != null) {
				LouisScheduler scheduler = configInterface.getScheduler();
				if (scheduler != null) {
					configCenter = configInterface.getLouisConfigCenter();
					if (configCenter != null) {
						// Only ad type 2 is supported. Others fail at once, before any timer
						// starts.
						if (configCenter.getAdType() != 2) {
							L.e("AdsMOGO SDK", "nonsupport type");
							notifyRequestResult(false, null);
							return;
						}

						// Allows 8000 ms beyond the base timeout.
						startTimer(TIMEOUT_TIME + 8000);
						density = LouisScreenCalc
								.getDensity(activity);
						// The banner is 320 by 50 units, scaled by the screen density.
						bannerHeight = LouisScreenCalc.convertToScreenPixels(50,
								density);
						bannerWidth = LouisScreenCalc.convertToScreenPixels(320,
								density);
						configCenter.adsMogoConfigDataList
								.getCurConfigData().getExtra();
						// A throwaway WebView is made only to read the default user agent, then
						// released.
						userAgentWebView = new WebView(activity);
						userAgent = activity == null ? ""
								: userAgentWebView.getSettings()
										.getUserAgentString();
						userAgentWebView = null;
						// 返回 true 表示请求任务未能提交
						if (scheduler.schedule(new AdRequestTask(this, getRation()),
								0, TimeUnit.SECONDS)) {
							notifyRequestResult(false, null);
						}
					}
				}
			}
		}
	}

	@Override
	public void onPageComplete() {
		reportClick();
	}

	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "API time out");
		// Passes webView, which is null unless showBannerWebView built it.
		notifyRequestResult(false, webView);
	}
	
}
