/*
 * Banner view that is its own LouisConfigInterface: it gives the core the activity, a config
 * centre set to ad type 2 and a one-thread scheduler. It holds the shown ad as its only child. The
 * constructor starts the core at once. clearThread stops the core and the scheduler. Making the
 * view visible again after that builds a new scheduler and starts the same core.
 */
package com.syvitra.av;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitra.controller.CountryCodeProvider;
import com.syvitra.controller.LouisCore;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.controller.listener.LouisListener;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.util.LouisScheduler;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

/**
 * A banner: loads its config (ad type 2) and shows the ad of the first ration that returns one.
 */
public class LouisLayout extends RelativeLayout implements LouisConfigInterface {

	private WeakReference<Activity> activityReference;
	private LouisConfigCenter configCenter = new LouisConfigCenter();
	/**
	 * A single thread, so the scheduled requests and reports of one banner run one at a time.
	 */
	private LouisScheduler scheduler = new LouisScheduler(Executors.newScheduledThreadPool(1));
	private LouisCore core;
	private boolean cleared;

	public LouisLayout(Activity activity, String appKey, int adSize) {
		super(activity);
		activityReference = new WeakReference<Activity>(activity);
		configCenter.setAppid(appKey);
		configCenter.setAdType(2);
		configCenter.setAdSize(adSize);
		configCenter.setCountryCode(CountryCodeProvider.getCountryCode(activity));
		core = new LouisCore(this);
		core.start();
	}

	public void setLouisListener(LouisListener louisListener) {
		core.setLouisListener(louisListener);
	}

	/**
	 * Stops the banner's requests and drops its ad; made visible again, the banner starts anew.
	 */
	public void clearThread() {
		core.clear();
		// A shut-down scheduler takes no more tasks, which is why setVisibility replaces it before
		// restarting.
		scheduler.shutdown();
		cleared = true;
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Only a visible call after clearThread restarts; other visibility changes just change the
		// view.
		if (visibility == VISIBLE && cleared) {
			cleared = false;
			// The old ad view is dropped before the new run starts.
			removeAllViews();
			scheduler = new LouisScheduler(Executors.newScheduledThreadPool(1));
			core.start();
		}
	}

	/**
	 * Drops the configs cached in memory.
	 */
	public static void clear() {
		// Static and shared: every banner loses its cached configs, not just this one.
		LouisConfigCenter.ramConfigMap.clear();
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
	public void addMogoView(View view, LayoutParams layoutParams) {
		// Any earlier ad is removed first, so the layout holds one ad view at a time.
		removeAllViews();
		addView(view, layoutParams);
	}

	@Override
	public boolean getIsOtherSizes() {
		return true;
	}
}
