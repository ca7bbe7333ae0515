/*
 * Base that callers extend for their own banner platform. handle starts the time-out and calls
 * startRequestBannerAd. The subclass then calls notifyAdsmogoAdRequestAdSuccess or
 * notifyAdsmogoAdRequestAdFail. Either call, or a time-out, stops the timer and answers the core
 * once.
 */
package com.syvitra.adp;

import android.view.ViewGroup;

import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.model.obj.Ration;
import com.syvitra.util.L;

/**
 * What a caller's custom banner platform (ration types 0x51..0x53) extends.
 */
public abstract class LouisBannerCustomEventPlatformAdapter extends LouisAdapter {

	public LouisBannerCustomEventPlatformAdapter(LouisConfigInterface louisConfigInterface, Ration ration) {
		super(louisConfigInterface, ration);
		L.d("AdsMOGO SDK", "LouisBannerCustomEventPlatform start,name:" + ration.name);
	}

	@Override
	public Ration click() {
		return getRation();
	}

	@Override
	public void finish() {
	}

	/**
	 * 启动超时计时器并发起横幅广告请求
	 */
	@Override
	public void handle() {
		// The timer starts before the request, so a request that never answers still ends in a
		// failure.
		startTimer();
		startRequestBannerAd();
	}

	public abstract void startRequestBannerAd();

	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		// A time-out is reported as an ordinary request failure.
		notifyAdsmogoAdRequestAdFail();
	}

	/**
	 * 通知广告请求成功
	 */
	protected void notifyAdsmogoAdRequestAdSuccess(ViewGroup adView) {
		shoutdownTimer();
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.requestAdSuccess(adView, getRation().type);
			// The listener is dropped after answering, so a late success, failure or time-out
			// reaches the core only once.
			adsMogoCoreListener = null;
		}
	}

	/**
	 * 通知广告请求失败
	 */
	protected void notifyAdsmogoAdRequestAdFail() {
		shoutdownTimer();
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.requestAdFail(null);
			adsMogoCoreListener = null;
		}
	}
}
