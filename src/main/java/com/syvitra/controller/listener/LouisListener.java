/*
 * Callbacks a banner caller implements. LouisCore calls them on the main thread. The listener also
 * supplies the adapter class for custom event rations; a null return is passed on to LouisAdapter
 * as is.
 */
package com.syvitra.controller.listener;

import android.view.ViewGroup;

import com.syvitra.adp.LouisBannerCustomEventPlatformAdapter;
import com.syvitra.natives.adapters.LouisCustomEventPlatformEnum;

/**
 * What a banner's caller hears.
 */
public interface LouisListener {

	void onInitFinish();

	void onRequestAd(String adName);

	void onReceiveAd(ViewGroup adView, String adName);

	void onFailedReceiveAd();

	void onClickAd(String adName);

	/**
	 * 每个 ration 的首次点击
	 */
	void onRealClickAd();

	boolean onCloseAd();

	void onCloseMogoDialog();

	/**
	 * Called by LouisCore for each custom event ration it builds, before that ration is tried.
	 */
	Class<? extends LouisBannerCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
			LouisCustomEventPlatformEnum enumIndex);
}
