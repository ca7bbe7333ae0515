/*
 * The native-ad entry point wires one ad request together. It keeps the config center (fixed to ad
 * type 16, the app id and the device's country code), a one-thread scheduler, the app's listener
 * and the activity, held weakly. It then hands itself to LouisNativeCore, which reads all of these
 * back through the LouisConfigInterface getters. loadAd only forwards to the core. Config loading,
 * the adapter chain and counting happen later, on the scheduler and the main thread.
 */
package com.syvitra.natives;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitra.controller.CountryCodeProvider;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.natives.controller.LouisNativeCore;
import com.syvitra.util.LouisScheduler;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

/**
 * 原生广告入口：加载配置（ad type 16）并向 listener 交付广告
 */
public class LouisNative implements LouisConfigInterface {

	private WeakReference<Activity> activityReference;
	private LouisConfigCenter configCenter = new LouisConfigCenter();
	/**
	 * A single thread, so the config load in LouisNativeCore.start and each count request it
	 * schedules run one after another, never at once.
	 */
	private LouisScheduler scheduler = new LouisScheduler(Executors.newScheduledThreadPool(1));
	private LouisNativeListener listener;
	private LouisNativeCore core;

	public LouisNative(Activity activity, String appId, LouisNativeListener listener) {
		// Held weakly so the activity can be collected. Once it is, the core starts no more
		// rations and drops counts.
		activityReference = new WeakReference<Activity>(activity);
		this.listener = listener;
		configCenter.setAppid(appId);
		configCenter.setAdType(16);
		// The country code is read once, here, and reused for every later loadAd.
		configCenter.setCountryCode(CountryCodeProvider.getCountryCode(activity));
		core = new LouisNativeCore(this);
	}

	/**
	 * Asks for adNum ads; the listener hears them or the failure.
	 */
	public void loadAd(int adNum) {
		// Returns at once. The result reaches the listener later, on the main thread.
		core.start(adNum);
	}

	public LouisNativeListener getLouisNativeListener() {
		return listener;
	}

	@Override
	public WeakReference<Activity> getActivityReference() {
		return activityReference;
	}

	@Override
	public LouisConfigCenter getLouisConfigCenter() {
		return configCenter;
	}

	@Override
	public LouisScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Native ads are laid out by the app; no view is added here.
	 */
	@Override
	public void addMogoView(View view, RelativeLayout.LayoutParams layoutParams) {
	}

	@Override
	public boolean getIsOtherSizes() {
		return false;
	}
}
