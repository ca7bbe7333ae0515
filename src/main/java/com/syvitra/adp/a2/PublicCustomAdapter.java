/*
 * Requests one banner or splash ad from the SDK's own server and shows it in a WebView. handle
 * starts a time-out fitting the ad type, builds the request URL and GETs it on the config's
 * scheduler. The parsed AdItem is passed back on the UI thread. answer() lets only the first of
 * the server answer and the time-out call sendResult. sendResult adds the view and reports
 * impressions or hands them to the splash counter. A click reports click URLs, then either starts
 * the download service or opens the link, and counts the click on whichever core is still alive.
 */
package com.syvitra.adp.a2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvitra.adp.LouisAdapter;
import com.syvitra.controller.LouisCore;
import com.syvitra.controller.LouisNetWorkHelper;
import com.syvitra.controller.CountryCodeProvider;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.model.obj.AdItem;
import com.syvitra.model.obj.Ration;
import com.syvitra.splash.LouisSplashCore;
import com.syvitra.util.GetUserInfo;
import com.syvitra.util.L;
import com.syvitra.util.LouisRequestDomain;
import com.syvitra.util.LouisScreenCalc;
import com.syvitra.util.LouisUtilTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The banner or splash ad of the SDK's own ad server, asked for server to server and parsed into an
 * AdItem.
 */
public class PublicCustomAdapter extends LouisAdapter {

	/**
	 * The placeholders, in order: domain, path suffix, ration type, a fixed code, appid, ration
	 * key, ad type, uuid, imei, country, package, screen width, screen height, png size and utdid.
	 */
	private static final String adUrl = "http://cus.%s%s/ad/%s/%s/%s/%s?adtype=%s&uuid=%s&imei=%s&country=%s&pkg=%s&sw=%s&sh=%s&png=%s&utdid=%s";
	/**
	 * How long a splash shows its ad (milliseconds).
	 */
	static int SPLASH_SHOW_TIME = 3000;

	Activity activity;
	LouisConfigInterface configInterface;
	AdItem adItem;
	View adView;
	/**
	 * Set by the first of the server answer or the time-out; read and set only inside the
	 * synchronized answer().
	 */
	private boolean answered = false;
	private Timer showTimer;

	public PublicCustomAdapter(LouisConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
	}

	/**
	 * Returns null for empty text or JSON that is not an object. Missing fields become "" or 0
	 * through the opt getters, and a missing list becomes an empty list.
	 */
	static AdItem parseAdItem(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(json);
			AdItem item = new AdItem();
			item.setAdid(object.optString("adid"));
			item.setTitle(object.optString("title"));
			item.setImgUrl(object.optString("imgUrl"));
			item.setLink(object.optString("link"));
			item.setType(object.optInt("type"));
			item.setImp_url(stringList(object.optJSONArray("imp_url")));
			item.setClk_url(stringList(object.optJSONArray("clk_url")));
			item.setPkg(object.optString("pkg"));
			item.setIurl(object.optString("iurl"));
			item.setRurl(object.optString("rurl"));
			item.setDurl(object.optString("durl"));
			item.setPromptInstall(object.optInt("promptInstall"));
			return item;
		} catch (JSONException e) {
			L.e("AdsMOGO SDK", "public ad json err:" + e);
			return null;
		}
	}

	private static ArrayList<String> stringList(JSONArray array) {
		ArrayList<String> list = new ArrayList<String>();
		// A null array gives an empty list rather than null, so report loops need no null check.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optString(i));
		}
		return list;
	}

	boolean isSplash() {
		// Ad type 32 is the splash type, in the same sense handle uses for picking its timer.
		return configInterface.getLouisConfigCenter().getAdType() == 32;
	}

	@Override
	public void handle() {
		// Without a live config or activity the request is dropped silently: no timer, no result.
		configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface == null || configInterface.getActivityReference().get() == null) {
			return;
		}
		activity = configInterface.getActivityReference().get();
		LouisConfigCenter configCenter = configInterface.getLouisConfigCenter();
		int adType = configCenter.getAdType();
		// Type 32 gets the splash time-out, 2 the banner one, and any other type the full-screen
		// one.
		if (adType == 32) {
			startSplashTimer();
		} else if (adType == 2) {
			startTimer();
		} else {
			startFullTimer();
		}
		int[] wh = LouisScreenCalc.getWidthAndHeight(activity);
		final String url = String.format(adUrl, LouisRequestDomain.getDomain(), LouisRequestDomain.getPathSuffix(),
				getRation().type, "337", Uri.encode(configCenter.getAppid()), Uri.encode(getRation().key), adType,
				GetUserInfo.getDeviceID(activity), GetUserInfo.getImei(activity), CountryCodeProvider.getCountryCode(activity),
				activity.getPackageName(), wh[0], wh[1], LouisScreenCalc.getPngSize(activity), GetUserInfo.getUtdid(activity));
		// Zero delay: the blocking GET runs at once on the scheduler thread, not on the UI thread.
		configInterface.getScheduler().schedule(new Runnable() {
			@Override
			public void run() {
				// A failed GET or bad JSON gives a null item, which sendResult reports as a
				// failure.
				final AdItem item = parseAdItem(new LouisNetWorkHelper().getContentByGetType(url));
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// If the time-out already answered, this late server answer is thrown
						// away.
						if (answer()) {
							// adItem is set before sendResult, because newAdView builds its page
							// from adItem.
							adItem = item;
							sendResult(item);
						}
					}
				});
			}
		}, 0, TimeUnit.SECONDS);
	}

	/**
	 * True only for the first of the answer and the time-out.
	 */
	private synchronized boolean answer() {
		if (answered) {
			return false;
		}
		answered = true;
		// The time-out is cancelled here too, so a server answer that wins stops the pending
		// timer.
		shoutdownTimer();
		return true;
	}

	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		if (answer()) {
			sendResult(null);
		}
	}

	/**
	 * Tells the core the request's result, null for a failure.
	 */
	void sendResult(AdItem item) {
		// With no listener left, the result is dropped, whether it is an ad or a failure.
		if (adsMogoCoreListener == null) {
			return;
		}
		if (item == null) {
			// A failed splash ends the splash through ErrorPlayEnd; a failed banner is a plain
			// request failure.
			if (isSplash()) {
				adsMogoCoreListener.ErrorPlayEnd();
			} else {
				adsMogoCoreListener.requestAdFail(null);
			}
			return;
		}
		adView = newAdView();
		if (isSplash()) {
			LouisSplashCore splashCore = adsmogosplashCoreReference.get();
			if (splashCore != null) {
				// For a splash, impression and click URLs go to the splash core's counter instead
				// of being reported here.
				splashCore.adsCount.setImpList(item.getImp_url());
				splashCore.adsCount.setClickList(item.getClk_url());
			}
			configInterface.addMogoView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			adsMogoCoreListener.requestAdSuccess((ViewGroup) adView, getRation().type);
			// The splash ad stays for SPLASH_SHOW_TIME, 3000 ms, and then playEnd is called from
			// the Timer's thread.
			showTimer = new Timer();
			showTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (adsMogoCoreListener != null) {
						adsMogoCoreListener.playEnd();
					}
				}
			}, SPLASH_SHOW_TIME);
		} else {
			// Banner impressions are reported as soon as the ad is handed over.
			report(item.getImp_url());
			double density = LouisScreenCalc.getDensity(activity);
			// The banner is announced as 320x50 density-independent units converted to pixels for
			// this screen.
			adsMogoCoreListener.requestAdSuccess((ViewGroup) adView, getRation().type,
					LouisScreenCalc.convertToScreenPixels(320, density), LouisScreenCalc.convertToScreenPixels(50, density));
		}
	}

	/**
	 * The ad in a WebView; a click on it reaches onAdClick.
	 */
	View newAdView() {
		// Requires adItem to be set.
		WebView webView = new WebView(activity);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation counts as a click, and returning true keeps the WebView on the
				// ad page.
				onAdClick();
				return true;
			}
		});
		// The title is HTML-escaped into alt, while link and image URLs go in as they are.
		webView.loadDataWithBaseURL(null, "<html><body style=\"margin:0\"><a href=\"" + adItem.getLink() + "\"><img src=\""
				+ adItem.getImgUrl() + "\" alt=\"" + TextUtils.htmlEncode(adItem.getTitle())
				+ "\" style=\"width:100%\"/></a></body></html>", "text/html", "UTF-8", null);
		return webView;
	}

	/**
	 * GETs each URL on the scheduler.
	 */
	void report(final List<String> urls) {
		// All URLs run one after another on one scheduler task; a failing URL is logged and the
		// rest still run.
		configInterface.getScheduler().schedule(new Runnable() {
			@Override
			public void run() {
				for (String url : urls) {
					try {
						L.i("AdsMOGO SDK", "report url:" + url + " code:" + new LouisNetWorkHelper().getStatusCodeByGetType(url));
					} catch (Exception e) {
						L.e("AdsMOGO SDK", "report err:" + e);
					}
				}
			}
		}, 0, TimeUnit.SECONDS);
	}

	/**
	 * Reports the click URLs, downloads a download ad (type 2) or opens the link, and counts the
	 * click.
	 */
	void onAdClick() {
		// Splash click URLs are left to the splash core's counter set in sendResult.
		if (!isSplash()) {
			report(adItem.getClk_url());
		}
		// Type 2 is the download ad; its durl, when present, is passed both directly and as the
		// only end URL.
		if (adItem.getType() == 2) {
			ArrayList<String> endUrls = new ArrayList<String>();
			if (!TextUtils.isEmpty(adItem.getDurl())) {
				endUrls.add(adItem.getDurl());
			}
			LouisUtilTool.startUpdateService(adItem.getPromptInstall(), adItem.getLink(), adItem.getTitle(), activity,
					adItem.getPkg(), adItem.getIurl(), adItem.getRurl(), adItem.getDurl(), endUrls);
		} else {
			// Any other type opens the link through an ACTION_VIEW intent.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adItem.getLink())));
		}
		countClick();
	}

	void countClick() {
		// Both cores are tried, since the adapter may belong to either; one that is already gone
		// is skipped.
		LouisCore core = adsMogoCoreReference.get();
		if (core != null) {
			core.countClick(getRation());
		}
		LouisSplashCore splashCore = adsmogosplashCoreReference.get();
		if (splashCore != null) {
			splashCore.countClick(getRation());
		}
	}

	@Override
	public Ration click() {
		return getRation();
	}

	@Override
	public void finish() {
		// Stopping the show timer keeps playEnd from firing after the ad is finished.
		if (showTimer != null) {
			showTimer.cancel();
			showTimer = null;
		}
		if (adView != null && adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
	}
}
