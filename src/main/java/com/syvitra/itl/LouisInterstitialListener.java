/*
 * Callbacks an interstitial caller implements. LouisCore and LouisInterstitial call them from
 * posted main-thread runnables. The listener also provides the view ads are shown in and the
 * adapter class for custom event rations.
 */
package com.syvitra.itl;

import android.view.View;

import com.syvitra.adp.LouisInterstitialCustomEventPlatformAdapter;
import com.syvitra.natives.adapters.LouisCustomEventPlatformEnum;

/**
 * What an interstitial's caller hears.
 */
public interface LouisInterstitialListener {

	void onInitFinish();

	/**
	 * The view an interstitial is shown in.
	 */
	View onInterstitialGetView();

	void onShowInterstitialScreen(String adName);

	void onInterstitialClickAd(String adName);

	/**
	 * 每个 ration 的首次点击
	 */
	void onInterstitialRealClickAd(String adName);

	boolean onInterstitialClickCloseButton();

	void onInterstitialCloseAd(boolean closeed);

	/**
	 * A ready ad went stale; returning false drops it and loads another.
	 */
	boolean onInterstitialStaleDated(String adName);

	void onVideoReward(String adName, double reward);

	/**
	 * A null return is passed on to LouisAdapter unchanged.
	 */
	Class<? extends LouisInterstitialCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
			LouisCustomEventPlatformEnum enumIndex);
}
