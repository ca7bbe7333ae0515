/*
 * Runs a splash ad's rations in order. start takes the first ration, and requestAdFail finishes
 * the adapter, counts a blank and rotates to index + 1 until rotate runs past the end and reports
 * an error. Success, click and close are counted on the splash executor and passed to the caller's
 * listener on the main thread. adsCount is rebuilt for each ration, so counts always describe the
 * ration now running.
 */
package com.syvitra.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.syvitra.adp.LouisAdapter;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigData;
import com.syvitra.controller.count.AdsCount;
import com.syvitra.controller.listener.LouisCoreListener;
import com.syvitra.model.PlatformInfo;
import com.syvitra.model.obj.Ration;
import com.syvitra.util.L;
import com.syvitra.util.LouisUtilTool;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a splash's rations in priority order, counts them, and tells the splash's caller. Adapters
 * may answer on any thread; the core acts on the main thread.
 */
public class LouisSplashCore implements LouisCoreListener {

	/**
	 * Replaced for each ration by setCount and read by the count tasks.
	 */
	public AdsCount adsCount = new AdsCount();
	private LouisSplash splash;
	private Handler handler = new Handler(Looper.getMainLooper());
	private List<Ration> rations;
	/**
	 * Index of the ration now running. requestAdFail reads it when it picks the next one.
	 */
	private int index;
	private LouisAdapter adapter;

	public LouisSplashCore(LouisSplash splash) {
		this.splash = splash;
	}

	private Activity activity() {
		return splash.getActivityReference().get();
	}

	/**
	 * Starts the first ration, counting the request.
	 */
	public void start() {
		LouisConfigData configData = splash.config.adsMogoConfigDataList.getCurConfigData();
		rations = configData == null ? null : configData.getRations();
		// A missing or empty config ends the splash with an error, and no ration runs.
		if (rations == null || rations.isEmpty()) {
			fail("no splash config");
			return;
		}
		// Only the first ration goes through RationContextTask. Later ones go through rotate and
		// RationTask.
		handler.post(new RationContextTask(this, rations.get(0), activity()));
	}

	private void fail(final String reason) {
		L.e("AdsMOGO SDK", "splash failed: " + reason);
		handler.post(new Runnable() {
			@Override
			public void run() {
				splash.listener.onSplashError(reason);
			}
		});
	}

	void handleRationWithContext(Ration ration, Context context) {
		setCount(ration);
		// Counts a request on the executor while the adapter starts on the current thread.
		splash.executor.execute(new ExrequestCountTask(this, context));
		startAdapter(ration);
	}

	void handleRation(Ration ration) {
		// Used for later rations. It counts no request.
		setCount(ration);
		startAdapter(ration);
	}

	private void startAdapter(Ration ration) {
		PlatformInfo info = LouisUtilTool.getPlatformInfo(ration.type);
		adapter = LouisAdapter.newAdapter(splash, ration, null, info.splashApiAdapter, info.splashSdkAdapter);
		// A type with no adapter is treated as a failed ration, so rotation goes on.
		if (adapter == null) {
			L.e("AdsMOGO SDK", "no splash adapter for type:" + ration.type);
			requestAdFail(null);
			return;
		}
		adapter.adsmogosplashCoreReference = new WeakReference<LouisSplashCore>(this);
		// The listener is set before handle, so the adapter's answer reaches the core.
		adapter.adsMogoCoreListener = this;
		adapter.handle();
	}

	private void setCount(Ration ration) {
		adsCount = new AdsCount();
		adsCount.setAppid(splash.config.getAppid());
		adsCount.setNid(ration.nid);
		adsCount.setType(ration.type);
	}

	/**
	 * Tries the ration at index, or tells the caller that every ration failed.
	 */
	void rotate(int index) {
		// For example, with three rations, rotate(3) reports "all splash rations failed".
		if (index >= rations.size()) {
			fail("all splash rations failed");
			return;
		}
		this.index = index;
		handler.post(new RationTask(this, rations.get(index)));
	}

	private void clearAdapter() {
		if (adapter != null) {
			// Detached before finish so that the old adapter's late callbacks are ignored.
			adapter.adsMogoCoreListener = null;
			adapter.finish();
			adapter.clearCache();
			adapter = null;
		}
	}

	@Override
	public void requestAdSuccess(ViewGroup view, int adType) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				splash.executor.execute(new ImpExmetCountTask(LouisSplashCore.this, activity()));
				splash.listener.onSplashShow();
			}
		});
	}

	@Override
	public void requestAdSuccess(ViewGroup view, int adType, int width, int height) {
		// The width and height are ignored.
		requestAdSuccess(view, adType);
	}

	/**
	 * Counts a blank for the failed ration, then rotates to the next.
	 */
	@Override
	public void requestAdFail(ViewGroup view) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The adapter is cleared first, and index + 1 is read on the main thread, where
				// rotate also writes it.
				clearAdapter();
				splash.executor.execute(new BlkCountTask(LouisSplashCore.this, activity()));
				splash.executor.schedule(new RotateTimerTask(LouisSplashCore.this, index + 1), 0L, TimeUnit.SECONDS);
			}
		});
	}

	@Override
	public void playEnd() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				clearAdapter();
				splash.listener.onSplashClose();
			}
		});
	}

	@Override
	public void ErrorPlayEnd() {
		// A playback error is handled as a failed ration, so the next one is tried.
		requestAdFail(null);
	}

	public void countClick(Ration ration) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				splash.executor.execute(new ClickCountTask(LouisSplashCore.this, activity()));
				splash.listener.onSplashClickAd();
			}
		});
	}
}
