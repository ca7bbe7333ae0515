/*
 * The four callbacks a native adapter makes to LouisNativeCore. The core posts each one to the
 * main thread, so adapters may call them from any thread.
 */
package com.syvitra.natives.controller;

import com.syvitra.controller.count.AdsCount;
import com.syvitra.natives.LouisNativeAdInfo;

import java.util.List;

/**
 * What a native adapter tells the core that runs it.
 */
public interface LouisNativeCoreListener {

	void onRequestSuccess(List<LouisNativeAdInfo> infos, AdsCount adsCount);

	/**
	 * The core then finishes this adapter and tries the next ration.
	 */
	void onRequestFailure(AdsCount adsCount);

	void onShowSuccess(AdsCount adsCount);

	void onClickAd(AdsCount adsCount);
}
