/*
 * The callbacks LouisNativeCore makes to the app: ads received, every ration failed, and the
 * adapter class for a custom platform.
 */
package com.syvitra.natives;

import com.syvitra.natives.adapters.LouisCustomEventPlatformEnum;
import com.syvitra.natives.adapters.LouisNativeCustomEventPlatformAdapter;

import java.util.List;

/**
 * What an app that asks for native ads hears, on the main thread.
 */
public interface LouisNativeListener {

	void onNativeAdReceived(List<LouisNativeAdInfo> ads);

	void onNativeAdFailed(String reason);

	/**
	 * The returned class needs a public (Ration, Activity) constructor, because the core builds it
	 * by reflection. Returning null makes the core skip that ration.
	 */
	Class<? extends LouisNativeCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
			LouisCustomEventPlatformEnum enumIndex);
}
