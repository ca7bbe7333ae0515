/*
 * Owns one interstitial's config center (ad type 8, the device's country), a one-thread scheduler
 * and a LouisCore running the rations. It acts as the interstitial listener for adapters. A
 * successful load from the core's current adapter becomes readyAdapter, and a failed load moves
 * the core on. A close, or a ready ad going stale, restarts the core through reload. Callbacks are
 * posted to the main thread, where readyAdapter is set and cleared.
 */
package com.syvitra.itl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvitra.adp.LouisAdapter;
import com.syvitra.controller.CountryCodeProvider;
import com.syvitra.controller.LouisCore;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.util.LouisScheduler;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

/**
 * An interstitial: loads its config (ad type 8) and an ad, keeps it ready, and shows it in the
 * listener's view.
 */
public class LouisInterstitial implements LouisConfigInterface, LouisInterstitialCloseedListener {

	private WeakReference<Activity> activityReference;
	private LouisConfigCenter configCenter = new LouisConfigCenter();
	/**
	 * A single thread runs config refreshes and click reports one after another. clear shuts it
	 * down.
	 */
	private LouisScheduler scheduler = new LouisScheduler(Executors.newScheduledThreadPool(1));
	private Handler handler = new Handler(Looper.getMainLooper());
	private LouisCore core;
	private LouisInterstitialListener listener;
	/**
	 * The adapter whose ad has loaded and has not yet been shown.
	 */
	private LouisAdapter readyAdapter;

	/**
	 * Package-private, so LouisInterstitialManager creates instances. With manualRefresh true the
	 * constructor starts nothing; the core starts only after a close or a stale ad triggers
	 * reload.
	 */
	LouisInterstitial(Activity activity, String appKey, boolean manualRefresh) {
		activityReference = new WeakReference<Activity>(activity);
		configCenter.setAppid(appKey);
		configCenter.setAdType(8);
		configCenter.setCountryCode(CountryCodeProvider.getCountryCode(activity));
		core = new LouisCore(this);
		core.setInterstitial(this);
		if (!manualRefresh) {
			core.start();
		}
	}

	public void setLouisInterstitialListener(LouisInterstitialListener listener) {
		this.listener = listener;
	}

	public LouisInterstitialListener getLouisInterstitialListener() {
		return listener;
	}

	/**
	 * Shows the ready ad; without one nothing shows.
	 */
	public void interstitialShow(boolean isWait) {
		if (readyAdapter != null) {
			// Cleared before showing, so a second call cannot show the same ad twice.
			LouisAdapter adapter = readyAdapter;
			readyAdapter = null;
			adapter.showInterstitialAd();
		}
	}

	/**
	 * Order: drop the ready ad, cancel posted callbacks, stop the core, then stop the scheduler.
	 */
	void clear() {
		readyAdapter = null;
		handler.removeCallbacksAndMessages(null);
		core.clear();
		scheduler.shutdown();
	}

	/**
	 * Drops the ad shown or ready and loads the next.
	 */
	private void reload() {
		readyAdapter = null;
		core.start();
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

	@Override
	public void addMogoView(View view, RelativeLayout.LayoutParams layoutParams) {
		((ViewGroup) listener.onInterstitialGetView()).addView(view, layoutParams);
	}

	@Override
	public boolean getIsOtherSizes() {
		return false;
	}

	@Override
	public void onInterstitialRequestResult(final LouisAdapter adapter, final boolean success) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Ignores results from adapters the core has already torn down or moved past.
				if (!core.isCurrentAdapter(adapter)) {
					return;
				}
				if (success) {
					readyAdapter = adapter;
				} else {
					// The core posts the advance again, so the next ration is tried on the main
					// thread.
					core.requestAdFail(null);
				}
			}
		});
	}

	@Override
	public void onInterstitialShowSucceed(final LouisAdapter adapter) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onShowInterstitialScreen(adapter.getRation().name);
				}
			}
		});
	}

	@Override
	public void onInterstitialClick(LouisAdapter adapter) {
		// Every click goes through the core, which reports it and tells this interstitial's
		// listener, since no banner listener is set on this core.
		core.countClick(adapter.getRation());
	}

	@Override
	public void onInterstitialCloseed(LouisAdapter adapter, final boolean closeed) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onInterstitialCloseAd(closeed);
				}
				// Reloading after every close means the next ad loads without the caller asking.
				reload();
			}
		});
	}

	@Override
	public void onInterstitialStaleDated(final LouisAdapter adapter) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Only acts on the adapter still held as ready. A listener returning true keeps
				// it; no listener, or a false return, drops it and reloads.
				if (adapter == readyAdapter && (listener == null || !listener.onInterstitialStaleDated(adapter.getRation().name))) {
					reload();
				}
			}
		});
	}
}
