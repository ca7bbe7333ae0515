/*
 * Callbacks fired when a native ad's view is attached or the ad is clicked.
 */
package com.syvitra.natives.adapters;

import android.view.ViewGroup;

public interface LouisNativeAdapterListener {
	public void onAttachAdView(ViewGroup adView);

	public void onClickAd();
}
