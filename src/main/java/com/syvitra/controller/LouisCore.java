/*
 * Runs a waterfall of rations for one banner or interstitial owner. start refreshes the config on
 * the owner's scheduler, then on the main thread takes a fresh sorted list of rations and tries
 * them one at a time. Each try builds an adapter, registers this core as its listener and lets it
 * request. A failure report moves to the next ration, and a banner success places the view. The
 * fields rations, rationIndex and adapter are changed inside runnables posted to the main-thread
 * handler. If louisListener is set, it hears init and clicks; otherwise the interstitial's
 * listener does.
 */
package com.syvitra.controller;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvitra.adp.LouisAdapter;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigData;
import com.syvitra.controller.listener.LouisCoreListener;
import com.syvitra.controller.listener.LouisListener;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.itl.LouisInterstitial;
import com.syvitra.itl.LouisInterstitialListener;
import com.syvitra.model.PlatformInfo;
import com.syvitra.model.obj.Ration;
import com.syvitra.natives.adapters.LouisCustomEventPlatformEnum;
import com.syvitra.util.GetUserInfo;
import com.syvitra.util.L;
import com.syvitra.util.LouisRequestDomain;
import com.syvitra.util.LouisUtilTool;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a banner's (ad type 2) or an interstitial's rations in priority order until one returns an
 * ad. Adapters may answer on any thread; the core acts on the main thread.
 */
public class LouisCore implements LouisCoreListener {

	/**
	 * Format template that countClick fills in this order: the second and third domain parts, app
	 * id, ration nid, ration type, owner ad type, country, device id and utdid.
	 */
	private static final String clickUrl = "http://clk.%s%s/click.ashx?appid=%s&nid=%s&type=%s&adtype=%s&country=%s&uuid=%s&utdid=%s";

	private LouisConfigInterface configInterface;
	/**
	 * Bound to the main looper, so callbacks that adapters make from any thread are handled on one
	 * thread, one after another.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private LouisListener louisListener;
	private LouisInterstitial interstitial;
	private List<Ration> rations;
	/**
	 * Index of the next ration to try. nextRation increments it before building the adapter, so a
	 * ration with no adapter is skipped for good in this run.
	 */
	private int rationIndex;
	/**
	 * The adapter now running. It is null before the first ration, after every ration has failed
	 * and after clear.
	 */
	private LouisAdapter adapter;

	public LouisCore(LouisConfigInterface configInterface) {
		this.configInterface = configInterface;
	}

	public void setLouisListener(LouisListener louisListener) {
		this.louisListener = louisListener;
	}

	public void setInterstitial(LouisInterstitial interstitial) {
		this.interstitial = interstitial;
	}

	/**
	 * Compares by identity. LouisInterstitial uses this to ignore results from an adapter the core
	 * has already left.
	 */
	public boolean isCurrentAdapter(LouisAdapter adapter) {
		return adapter != null && adapter == this.adapter;
	}

	/**
	 * Loads the config on the scheduler, then tries the rations from the first.
	 */
	public void start() {
		// The refresh may read storage or the network, so it runs on the scheduler and posts its
		// result back to the main thread.
		configInterface.getScheduler().schedule(new Runnable() {
			@Override
			public void run() {
				LouisConfigCenter configCenter = configInterface.getLouisConfigCenter();
				configCenter.refreshConfig(configInterface);
				// This is the newest config the chain produced. When it is null, rations becomes
				// null and nextRation reports that every ration failed.
				final LouisConfigData configData = configCenter.adsMogoConfigDataList.getCurConfigData();
				handler.post(new Runnable() {
					@Override
					public void run() {
						rations = configData == null ? null : configData.getRations();
						// Each start restarts from the first ration, so an interstitial reload
						// runs the whole waterfall again.
						rationIndex = 0;
						// The banner listener takes precedence. The interstitial listener is told
						// only when no banner listener is set.
						if (louisListener != null) {
							louisListener.onInitFinish();
						} else if (interstitialListener() != null) {
							interstitialListener().onInitFinish();
						}
						nextRation();
					}
				});
			}
		}, 0, TimeUnit.SECONDS);
	}

	private LouisInterstitialListener interstitialListener() {
		return interstitial == null ? null : interstitial.getLouisInterstitialListener();
	}

	private LouisAdapter newAdapter(Ration ration) {
		// A non-null enum marks a custom event ration. Its adapter class comes from whichever
		// listener is set, and stays null when neither is.
		LouisCustomEventPlatformEnum custom = LouisAdapter.getCustomEventPlatform(ration.type);
		Class<?> customClass = null;
		if (custom != null) {
			if (louisListener != null) {
				customClass = louisListener.getCustomEvemtPlatformAdapterClass(custom);
			} else if (interstitialListener() != null) {
				customClass = interstitialListener().getCustomEvemtPlatformAdapterClass(custom);
			}
			return LouisAdapter.newAdapter(configInterface, ration, customClass);
		}
		// Other rations take adapter class names from the platform info: banner names when no
		// interstitial is set, interstitial names otherwise.
		PlatformInfo info = LouisUtilTool.getPlatformInfo(ration.type);
		if (interstitial == null) {
			return LouisAdapter.newAdapter(configInterface, ration, null, info.bannerApiAdapter, info.bannerSdkAdapter);
		}
		return LouisAdapter.newAdapter(configInterface, ration, null, info.interstitialApiAdapter, info.interstitialSdkAdapter);
	}

	private void nextRation() {
		// Tears down the previous adapter first, so its late callbacks find no listener and cannot
		// drive the waterfall.
		clearAdapter();
		while (rations != null && rationIndex < rations.size()) {
			// Post-increment. With three rations and index 0, this tries rations[0] and leaves the
			// index at 1 for the next failure.
			Ration ration = rations.get(rationIndex++);
			LouisAdapter next = newAdapter(ration);
			if (next == null) {
				L.e("AdsMOGO SDK", "no adapter for type:" + ration.type);
				continue;
			}
			adapter = next;
			// The adapter reaches the core both weakly and as its listener. The interstitial, if
			// any, hears the interstitial events.
			adapter.adsMogoCoreReference = new WeakReference<LouisCore>(this);
			adapter.adsMogoCoreListener = this;
			adapter.adsMogoInterstitialCloseedListener = interstitial;
			if (louisListener != null) {
				louisListener.onRequestAd(ration.name);
			}
			// Starts exactly one adapter and returns. Its outcome arrives later through
			// requestAdSuccess or requestAdFail, or through the interstitial callbacks.
			adapter.handle();
			return;
		}
		// Reached when rations is null, empty or used up. Only a banner listener is told of the
		// failure.
		L.e("AdsMOGO SDK", "all rations failed");
		if (louisListener != null) {
			louisListener.onFailedReceiveAd();
		}
	}

	private void clearAdapter() {
		if (adapter != null) {
			// The listeners are cut before finish, so anything finish triggers cannot call back
			// into this core.
			adapter.adsMogoCoreListener = null;
			adapter.adsMogoInterstitialCloseedListener = null;
			adapter.finish();
			adapter.clearCache();
			adapter = null;
		}
	}

	/**
	 * Stops the ration in progress and drops the rations.
	 */
	public void clear() {
		// Drops posted runnables not yet run, including a pending init and first ration from
		// start, and pending results from adapters.
		handler.removeCallbacksAndMessages(null);
		rations = null;
		clearAdapter();
	}

	@Override
	public void requestAdSuccess(ViewGroup view, int adType) {
		requestAdSuccess(view, adType, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void requestAdSuccess(final ViewGroup view, int adType, final int width, final int height) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// An interstitial gets its load result through
				// LouisInterstitial.onInterstitialRequestResult instead. A null adapter means the
				// core was cleared or has finished the waterfall.
				if (adapter == null || interstitial != null) {
					return;
				}
				// Only a view without a parent is added, because Android rejects adding a view
				// that already has one.
				if (view != null && view.getParent() == null) {
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					configInterface.addMogoView(view, layoutParams);
				}
				if (louisListener != null) {
					louisListener.onReceiveAd(view, adapter.getRation().name);
				}
			}
		});
	}

	@Override
	public void requestAdFail(ViewGroup view) {
		// Posting keeps the advance to the next ration on the main thread, whichever thread the
		// adapter failed on.
		handler.post(new Runnable() {
			@Override
			public void run() {
				nextRation();
			}
		});
	}

	@Override
	public void playEnd() {
	}

	@Override
	public void ErrorPlayEnd() {
	}

	/**
	 * Reports the click, then tells the listener of it, and of the first click of each ration.
	 */
	public void countClick(final Ration ration) {
		// Without a live activity there is no device id to send, so the click is neither reported
		// nor passed to listeners.
		final Activity activity = configInterface.getActivityReference().get();
		if (activity == null) {
			return;
		}
		final LouisConfigCenter configCenter = configInterface.getLouisConfigCenter();
		final String url = String.format(clickUrl, LouisRequestDomain.getSecondDomain(), LouisRequestDomain.getThirdDomain(),
				Uri.encode(configCenter.getAppid()), Uri.encode(ration.nid), ration.type, configCenter.getAdType(),
				configCenter.getCountryCode(), GetUserInfo.getDeviceID(activity), GetUserInfo.getUtdid(activity));
		// The HTTP request runs on the scheduler. Its status code and any error are only logged.
		configInterface.getScheduler().schedule(new Runnable() {
			@Override
			public void run() {
				try {
					L.i("AdsMOGO SDK", "countClick url:" + url + " code:" + new LouisNetWorkHelper().getStatusCodeByGetType(url));
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "countClick err:" + e);
				}
			}
		}, 0, TimeUnit.SECONDS);
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The flag lives on this Ration object, so only its first click also fires the
				// "real click" callback.
				boolean first = !ration.isClicked;
				ration.isClicked = true;
				if (louisListener != null) {
					louisListener.onClickAd(ration.name);
					if (first) {
						louisListener.onRealClickAd();
					}
				} else if (interstitialListener() != null) {
					interstitialListener().onInterstitialClickAd(ration.name);
					if (first) {
						interstitialListener().onInterstitialRealClickAd(ration.name);
					}
				}
			}
		});
	}
}
