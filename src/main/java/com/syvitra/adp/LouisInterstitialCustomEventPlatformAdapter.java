/*
 * Base class for custom interstitial platforms. Subclasses implement the request, show and cleanup
 * hooks and call the protected notify methods to report outcomes. handle() starts the full-request
 * timer before calling startRequestInterstitialAd, so a subclass that never reports ends in
 * requestTimeOut as a failure. After a show succeeds, a 90-second close timer is armed. The user's
 * close callback or InterstitialCloseTimeOutTask cancels it and reports the close, and finish()
 * cancels it too.
 */
package com.syvitra.adp;

import android.app.Activity;

import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.model.obj.Ration;
import com.syvitra.util.L;

import java.lang.ref.WeakReference;
import java.util.Timer;

import org.json.JSONObject;

public abstract class LouisInterstitialCustomEventPlatformAdapter extends LouisAdapter {
	/**
	 * Holds at most one pending close timer; null when none is armed.
	 */
	private Timer closeTimer = null;
	public LouisInterstitialCustomEventPlatformAdapter(LouisConfigInterface louisConfigInterface, Ration ration) {
		super(louisConfigInterface, ration);
		L.d("AdsMOGO SDK","LouisInterstitialCustomEventPlatform start,name:"+ration.name);
	}
	
	/**
	 * The ration key is read as a JSON object. For example, a key whose JSON sets APPID-1 to abc
	 * yields abc. A missing field or a key that isn't JSON yields the empty string.
	 */
	private String getAppIdValue(String key){
		L.d("AdsMOGO SDK","LouisInterstitialCustomEventPlatform getAPPID");
		String id = "";
		try {
			JSONObject json = new JSONObject(getRation().key);
			id = json.getString(key);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "CustomEventPlatform getAPPID error:" + e.getMessage());
		}
		return id;
	}
	
	/**
	 * 读取 key 中 APPID-1 的值
	 */
	public String getAPPID_1() {
		L.d("AdsMOGO SDK","LouisInterstitialCustomEventPlatform getAPPID_1");
		return getAppIdValue("APPID-1");
	}
	/**
	 * 读取 key 中 APPID-2 的值
	 */
	public String getAPPID_2() {
		L.d("AdsMOGO SDK","LouisInterstitialCustomEventPlatform getAPPID_2");
		return getAppIdValue("APPID-2");
	}

	protected String getAdsPlatformName() {
		L.d("AdsMOGO SDK","LouisInterstitialCustomEventPlatform getAdsPlatformName:"+ (getRation() == null ? "" : getRation().name)	);
		return getRation() == null ? "" : getRation().name;
	}

	/**
	 * Returns null if the config interface, its activity reference or the activity itself is gone.
	 */
	protected Activity getCurrActivity() {
		L.d("AdsMOGO SDK","LouisInterstitialCustomEventPlatform getLouisActivity");
		LouisConfigInterface configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface == null) {
			return null;
		}
		WeakReference<Activity> activityReference = configInterface.getActivityReference();
		return activityReference == null ? null : activityReference.get();
	}
	
	@Override
	public void clearCache() {
		L.d("AdsMOGO SDK","LouisInterstitialCustomEventPlatform onFinishClearCache");
		super.clearCache();
		onFinishClearCache();
	}
	
	public abstract void onFinishClearCache();

	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void finish() {
		cancelCloseTimer();
	}

	/**
	 * 启动超时计时器并发起插屏广告请求
	 */
	@Override
	public void handle() {
		startFullTimer();
		L.d("AdsMOGO SDK","LouisInterstitialCustomEventPlatform startRequestInterstitialAd");
		startRequestInterstitialAd();
	}
	
	public abstract void startRequestInterstitialAd();
	
	@Override
	public void showInterstitialAd() {
		L.d("AdsMOGO SDK","LouisInterstitialCustomEventPlatform startShowInterstitialAd");
		super.showInterstitialAd();
		startShowInterstitialAd();
	}
	
	public abstract void startShowInterstitialAd();
	
	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "ad : " + getAdsPlatformName() + " time out");
		// A timeout is reported as a failed request.
		sendInterstitialRequestResult(false);
	}
	
	/**
	 * Nulling the field makes repeated calls no-ops.
	 */
	final void cancelCloseTimer(){
		L.d("AdsMOGO SDK","LouisInterstitialCustomEventPlatform shoutdownColseedTimer");
		if(closeTimer != null){
			closeTimer.cancel();
			closeTimer = null;
		}
	}

	/**
	 * 通知广告被点击
	 */
	protected void notifyAdsmogoAdClicked() {
		L.d("AdsMOGO SDK","LouisInterstitialCustomEventPlatform notifyAdsmogoAdClicked");
		sendInterstitialClickCount();
	}

	/**
	 * 通知广告请求失败
	 */
	protected void notifyAdsmogoAdRequestAdFail() {
		L.d("AdsMOGO SDK","LouisInterstitialCustomEventPlatform notifyAdsmogoAdRequestAdFail");
		sendInterstitialRequestResult(false);
	}

	/**
	 * 通知广告请求成功
	 */
	protected void notifyAdsmogoAdRequestAdSuccess() {
		L.d("AdsMOGO SDK","LouisInterstitialCustomEventPlatform notifyAdsmogoAdRequestAdSuccess");
		sendInterstitialRequestResult(true);
	}

	/**
	 * 通知展示成功，并启动 90 秒的关闭超时计时器
	 */
	protected void notifyAdsmogoAdShowSuccess() {
		sendInterstitialShowSucceed();
		L.d("AdsMOGO SDK","LouisInterstitialCustomEventPlatform startColseedTimer");
		// Any earlier timer is cancelled first, so a repeated show leaves only one timer pending.
		// The delay is 1000 * 90 = 90000 ms.
		cancelCloseTimer();
		closeTimer = new Timer();
		closeTimer.schedule(new InterstitialCloseTimeOutTask(this), 1000 * 90);
	}
	
	/**
	 * 用户关闭当前插屏广告
	 */
	protected void notifyAdsmogoAdCloseed() {
		L.d("AdsMOGO SDK","LouisInterstitialCustomEventPlatform notifyAdsmogoAdCloseed");
		// Cancelled first so the timeout task does not later report a second close.
		cancelCloseTimer();
		sendInterstitialCloseed(false);
	}

}
