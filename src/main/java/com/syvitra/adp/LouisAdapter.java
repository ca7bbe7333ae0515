/*
 * Base for one ad platform adapter bound to one Ration and run by a banner, interstitial or splash
 * core. Subclasses implement handle, finish and click. The base owns a request time-out Timer
 * started by one of the startTimer variants and cancelled by shoutdownTimer. It also owns a
 * stale-dated Timer, started when an interstitial arrives and cancelled when it is shown or
 * cleared. Cores and listeners are reached through weak references and public listener fields, and
 * each send method does nothing while its listener is null.
 */
package com.syvitra.adp;

import com.syvitra.controller.LouisCore;
import com.syvitra.controller.listener.LouisCoreListener;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.itl.LouisInterstitialCloseedListener;
import com.syvitra.model.obj.Ration;
import com.syvitra.natives.adapters.LouisCustomEventPlatformEnum;
import com.syvitra.natives.adapters.LouisNativeAdapter;
import com.syvitra.splash.LouisSplashCore;
import com.syvitra.util.L;

import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * One ad platform run for one ration by a banner, interstitial or splash core.
 */
public abstract class LouisAdapter {

	/*
	 * 请求超时时间（毫秒），ration 配置了超时时间时使用该时间
	 */
	protected static int TIMEOUT_TIME = 15000;
	/**
	 * Default time-out for full-screen requests when the ration sets none.
	 */
	private static final int FULL_TIMEOUT_TIME = 30000;
	/**
	 * Default time-out for splash requests when the ration sets none.
	 */
	private static final int SPLASH_TIMEOUT_TIME = 5000;
	/**
	 * How long a received interstitial stays fresh (milliseconds).
	 */
	public static long STALE_DATED_TIME = 30 * 60 * 1000L;

	/**
	 * Weak references keep an adapter from holding its config, core or splash core alive; get()
	 * may return null once they are gone.
	 */
	public WeakReference<LouisConfigInterface> adsMogoConfigInterfaceReference;
	public WeakReference<LouisCore> adsMogoCoreReference = new WeakReference<LouisCore>(null);
	public WeakReference<LouisSplashCore> adsmogosplashCoreReference = new WeakReference<LouisSplashCore>(null);
	public LouisCoreListener adsMogoCoreListener;
	public LouisInterstitialCloseedListener adsMogoInterstitialCloseedListener;

	private Ration ration;
	private Timer timer;
	private Timer staleDatedTimer;

	public LouisAdapter(LouisConfigInterface configInterface, Ration ration) {
		adsMogoConfigInterfaceReference = new WeakReference<LouisConfigInterface>(configInterface);
		this.ration = ration;
	}

	/**
	 * The enum of a custom event platform ration type (0x51..0x53), or null for another type.
	 */
	public static LouisCustomEventPlatformEnum getCustomEventPlatform(int type) {
		// Outside the first..third custom platform type range, the answer is null.
		if (type < LouisNativeAdapter.NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_1
				|| type > LouisNativeAdapter.NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_3) {
			return null;
		}
		// The enum index is the offset from the first custom type, e.g. the second custom type
		// gives values()[1].
		return LouisCustomEventPlatformEnum.values()[type - LouisNativeAdapter.NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_1];
	}

	/**
	 * Creates the adapter of adapterClass, or else of the first named class that loads; null when
	 * there is none.
	 */
	public static LouisAdapter newAdapter(LouisConfigInterface configInterface, Ration ration,
			Class<?> adapterClass, String... classNames) {
		// The loop stops as soon as a class is found, so a non-null adapterClass skips the names
		// entirely.
		for (int i = 0; adapterClass == null && i < classNames.length; i++) {
			// Empty names are skipped, so callers may pass "" for platforms they do not have.
			if (classNames[i].length() > 0) {
				try {
					adapterClass = Class.forName(classNames[i]);
				} catch (ClassNotFoundException e) {
					L.d("AdsMOGO SDK", "no adapter class " + classNames[i]);
				}
			}
		}
		if (adapterClass == null) {
			return null;
		}
		try {
			// The class needs a public (LouisConfigInterface, Ration) constructor; any reflection
			// failure is logged and gives null.
			return (LouisAdapter) adapterClass.getConstructor(LouisConfigInterface.class, Ration.class)
					.newInstance(configInterface, ration);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "create adapter err:" + e);
			return null;
		}
	}

	public Ration getRation() {
		return ration;
	}

	public abstract void handle();

	public abstract void finish();

	public abstract Ration click();

	/**
	 * Stops both timers, so neither a time-out nor a stale-dated callback can arrive afterwards.
	 */
	public void clearCache() {
		shoutdownTimer();
		cancelStaleDatedTimer();
	}

	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "request time out, type:" + ration.type);
	}

	/**
	 * 落地页加载完成
	 */
	public void onPageComplete() {
	}

	/**
	 * A shown interstitial no longer expires, so its stale-dated timer is dropped.
	 */
	public void showInterstitialAd() {
		cancelStaleDatedTimer();
	}

	public void startTimer() {
		// A ration time-out of 0 means the default, e.g. 0 gives 15000 ms and 8000 gives 8000 ms.
		startTimer(ration.timeOut != 0 ? ration.timeOut : TIMEOUT_TIME);
	}

	public void startFullTimer() {
		startTimer(ration.timeOut != 0 ? ration.timeOut : FULL_TIMEOUT_TIME);
	}

	public void startSplashTimer() {
		startTimer(ration.timeOut != 0 ? ration.timeOut : SPLASH_TIMEOUT_TIME);
	}

	public void startTimer(int time) {
		// Any running time-out is cancelled first, so an adapter has at most one pending time-out.
		shoutdownTimer();
		timer = new Timer();
		// RequestTimeOutTask runs on the new Timer's own thread after time milliseconds.
		timer.schedule(new RequestTimeOutTask(this), time);
	}

	public void shoutdownTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private void cancelStaleDatedTimer() {
		if (staleDatedTimer != null) {
			staleDatedTimer.cancel();
			staleDatedTimer = null;
		}
	}

	public void onStaleDatedTimeOut() {
		// Runs when the stale-dated timer fires, on that Timer's thread.
		L.d("AdsMOGO SDK", "interstitial stale dated, type:" + ration.type);
		if (adsMogoInterstitialCloseedListener != null) {
			adsMogoInterstitialCloseedListener.onInterstitialStaleDated(this);
		}
	}

	/**
	 * 插屏请求结果；成功时开始过期计时
	 */
	public void sendInterstitialRequestResult(boolean success) {
		// A result ends the request, so the pending time-out is cancelled before the listener
		// hears it.
		shoutdownTimer();
		if (success) {
			// A new success restarts the freshness window, e.g. with the default 30 minutes
			// counted from this answer.
			cancelStaleDatedTimer();
			staleDatedTimer = new Timer();
			staleDatedTimer.schedule(new StaleDatedTimeOutTask(this), STALE_DATED_TIME);
		}
		if (adsMogoInterstitialCloseedListener != null) {
			adsMogoInterstitialCloseedListener.onInterstitialRequestResult(this, success);
		}
	}

	public void sendInterstitialShowSucceed() {
		if (adsMogoInterstitialCloseedListener != null) {
			adsMogoInterstitialCloseedListener.onInterstitialShowSucceed(this);
		}
	}

	public void sendInterstitialClickCount() {
		if (adsMogoInterstitialCloseedListener != null) {
			adsMogoInterstitialCloseedListener.onInterstitialClick(this);
		}
	}

	public void sendInterstitialCloseed(boolean closeed) {
		if (adsMogoInterstitialCloseedListener != null) {
			adsMogoInterstitialCloseedListener.onInterstitialCloseed(this, closeed);
		}
	}
}
