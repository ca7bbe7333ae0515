/*
 * The splash entry point. It takes the caller's activity, app id, view, mode and listener,
 * measures the screen, then queues SplashConfigTask on a one-thread executor and returns at once.
 * LouisSplashCore and the counting tasks reach the config, executor and listener through the
 * package-private fields and the LouisConfigInterface getters. addMogoView places an adapter's
 * view into the view the config holds.
 */
package com.syvitra.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.util.LouisScheduler;
import com.syvitra.util.LouisScreenCalc;
import com.syvitra.util.LouisSplashMode;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 开屏广告入口：加载配置（ad type 32，快速模式）并在调用者的 view 中展示广告
 */
public class LouisSplash implements LouisConfigInterface {

	/**
	 * Read by GetInfoTask and LouisSplashCore. getLouisConfigCenter returns it as it is, so it is
	 * null until something in the package assigns it.
	 */
	LouisConfigCenter config;
	/**
	 * One thread, so config loading, ad loading and every count task run strictly in the order
	 * they were queued.
	 */
	ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
	LouisSplashListener listener;
	/**
	 * Wraps the same executor, so work scheduled through the interface shares that single thread
	 * and its order.
	 */
	private LouisScheduler scheduler = new LouisScheduler(executor);
	private WeakReference<Activity> activityReference;

	public LouisSplash(Activity activity, String appId, ViewGroup view, LouisSplashMode mode, LouisSplashListener listener) {
		this.activityReference = new WeakReference<Activity>(activity);
		this.listener = listener;
		// Measured in pixels, in the activity's current orientation, before the work leaves the
		// caller's thread.
		int[] wh = LouisScreenCalc.getWidthAndHeight(activity);
		executor.schedule(new SplashConfigTask(this, activity, appId, view, null, wh[0], wh[1], mode), 0L,
				TimeUnit.SECONDS);
	}

	@Override
	public WeakReference<Activity> getActivityReference() {
		return activityReference;
	}

	@Override
	public LouisConfigCenter getLouisConfigCenter() {
		return config;
	}

	@Override
	public LouisScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public void addMogoView(View view, RelativeLayout.LayoutParams layoutParams) {
		// Changes the view tree, so it must be called on the main thread.
		config.getView().addView(view, layoutParams);
	}

	@Override
	public boolean getIsOtherSizes() {
		return false;
	}
}
