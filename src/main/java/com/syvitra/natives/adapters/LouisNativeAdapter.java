/*
 * Base class for native ad adapters, holding the Ration that configures one network, a weak
 * reference to the Activity and the core listener that receives results. A subclass's handle
 * starts a request and startTimer arms a timeout that ends in requestTimeOut. sendResult cancels
 * that timer and reports success or failure at most once. Show and click events for single ads go
 * to the same core listener through sendonClickAd and sendOnAttachAdView.
 */
package com.syvitra.natives.adapters;

import android.app.Activity;

import com.syvitra.natives.LouisNativeAdInfo;
import com.syvitra.natives.config.LouisNativeConfigData;
import com.syvitra.natives.controller.LouisNativeCoreListener;
import com.syvitra.model.obj.Ration;
import com.syvitra.controller.count.AdsCount;
import com.syvitra.util.L;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;

public abstract class LouisNativeAdapter {

	// adwo nativeapi type
	public static final int NETWORK_TYPE_ADWO = 33;

	// exchange type
	public static final int NETWORK_TYPE_EXCHANGE = 45;
	public static final int NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_1 = 0x51;
	public static final int NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_2 = 0x52;
	public static final int NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_3 = 0x53;
	public static final int NETWORK_TYPE_CUSTOM = 9;

	// mobisage nativeapi type = 31
	public static final int NETWORK_TYPE_MOBISAGE = 31;
	// inmobi,public 18.
	public static final int NETWORK_TYPE_INMOBI = 18;

	// guang dian tong type = 107
	public static final int NETWORK_TYPE_GUANGDIANTONG = 107;

	/**
	 * Compared against Ration.type by LouisNativePublicAdapter to pick the request URL that
	 * carries extra parameters.
	 */
	public static final int NETWORK_TYPE_PREMIUMAD = 48;

	// tanx的advert_id为55
	public static final int NETWORK_TYPE_TANX = 55;

	/**
	 * 推荐广告的Advert_Id为54
	 */
	public static final int NETWORK_TYPE_RECOMMENDAD = 54;

	public String getAppID() {
		return this.appId;
	}

	/**
	 * @Title: setAppID
	 * @Description: 设置AppId
	 * @param appId
	 */
	public void setAppID(String appId) {
		this.appId = appId;
	}

	/*
	 * 请求超时时间
	 */
	private int currentTimeOut = 8000;
	protected static int TIMEOUT_TIME = 15000;

	private LouisNativeConfigData configData;

	private Ration ration = null;

	private String appId = "";

	/**
	 * A subclass's handle fills this strong reference from weakReference; sendResult returns
	 * silently while it is null or finishing.
	 */
	public Activity activity;
	public WeakReference<Activity> weakReference;

	public LouisNativeCoreListener adsMogoNativeCoreListener;

	// 定时器
	private Timer timer;

	// 保证请求结果只回调一次
	private boolean canSendResult = true;

	/**
	 * Request-level counter; it stays null until initAdsCount runs.
	 */
	public AdsCount ads;

	/**
	 * Ads gathered for the current request and handed to onRequestSuccess.
	 */
	public List<LouisNativeAdInfo> infos;
	public LouisNativeAdInfo adsMogoNativeAdInfo;

	public LouisNativeAdapter(Ration ration, Activity activity) {
		super();
		this.ration = ration;
		this.weakReference = new WeakReference<Activity>(activity);
	}

	public abstract void handle(int adNum);

	public abstract void finish();

	/**
	 * Copies name, nid and type from the Ration and the current appId, so setAppID must run first;
	 * appId defaults to an empty string.
	 */
	public void initAdsCount() {
		ads = new AdsCount();
		ads.setName(ration.name);
		ads.setNid(ration.nid);
		ads.setType(ration.type);
		ads.setAppid(this.appId);
		ads.setAdsize("80");
	}

	public void changeCurrentActivity() {
	}

	public void clearCache() {

	}

	@Override
	protected void finalize() {
		L.v("NativeAdKit", "LouisNativeAdapter finalize,type:" + getRation().type);
	}

	@Override
	public Object clone() {
		LouisNativeAdapter o = null;
		try {
			// Object.clone makes a shallow copy that shares the Ration, listener, timer and lists;
			// if the runtime class is not Cloneable, the exception is caught and null is returned.
			o = (LouisNativeAdapter) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	/**
	 * 发送当前广告请求结果
	 * 
	 * @param result
	 *            true success,false fail
	 */
	public synchronized void sendResult(boolean result, AdsCount ads) {

		// Cancelling first keeps the timeout task from firing after a real result, even when one
		// of the early returns below is taken.
		shoutdownTimer();// 及时把计时器关闭

		// Returning here leaves canSendResult true, so a later call may still report.
		if (activity == null || activity.isFinishing()) {
			return;
		}

		// 每次请求只回调一次结果
		if (adsMogoNativeCoreListener == null || !canSendResult) {
			L.e("NativeAdKit", "Do not send,isSendRequstSuccessOrFailure is "
					+ canSendResult);
			return;
		}

		if (!result) {
			adsMogoNativeCoreListener.onRequestFailure(ads);
		} else {
			adsMogoNativeCoreListener.onRequestSuccess(infos, ads);
		}
		// Cleared only here and never reset in this class, so one adapter instance reports one
		// result; because the method is synchronized, a timeout on the Timer thread and a real
		// result cannot both pass the check.
		canSendResult = false;
	}

	/**
	 * 点击广告
	 * 
	 * @param count
	 */
	public void sendonClickAd(AdsCount count) {
		if (adsMogoNativeCoreListener != null) {
			adsMogoNativeCoreListener.onClickAd(count);
		}
	}

	public void sendOnAttachAdView(AdsCount count) {
		if (adsMogoNativeCoreListener != null) {
			adsMogoNativeCoreListener.onShowSuccess(count);
		}
	}

	public void shoutdownTimer() {
		L.i("NativeAdKit", "shoutdownTimer");
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void requestTimeOut() {
	}

	/*
	 * 启动请求超时计时器，ration 配置了超时时间时使用该时间
	 */
	public void startTimer() {

		// A nonzero Ration timeOut replaces the value and keeps it for later calls: 0 keeps 8000
		// ms, 5000 gives 5000 ms, and -1 fails the check below so no timer starts.
		if (this.getRation().timeOut != 0) {
			currentTimeOut = this.getRation().timeOut;
		}
		L.i("NativeAdKit", "startTimer time:" + currentTimeOut);
		if (currentTimeOut < 0) {
			L.e("NativeAdKit", "startTimer time < 0");
			return;
		}
		// Only one pending timeout is kept per adapter.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		timer.schedule(new RequestTimeOutTask(this), currentTimeOut);
	}

	public LouisNativeCoreListener getLouisNativeCoreListener() {
		return adsMogoNativeCoreListener;
	}

	public void setLouisNativeCoreListener(
			LouisNativeCoreListener adsMogoNativeCoreListener) {
		this.adsMogoNativeCoreListener = adsMogoNativeCoreListener;
	}

	public Ration getRation() {
		return ration;
	}

	public void setRation(Ration ration) {
		this.ration = ration;
	}

	public LouisNativeConfigData getLouisNativeConfigData() {
		return configData;
	}

	public void setLouisNativeConfigData(LouisNativeConfigData data) {
		this.configData = data;
	}
}
