/*
 * Wraps one native ad's content map and an optional adapter listener. attachAdView and clickAd
 * forward the app's show and click events to that listener, which counts them.
 */
package com.syvitra.natives;

import android.view.ViewGroup;

import com.syvitra.natives.adapters.LouisNativeAdapterListener;

import java.util.HashMap;

/**
 * One native ad: its content, and the two calls an app makes once it uses it.
 */
public class LouisNativeAdInfo {

	/**
	 * Keys and values copied as they are from one ad object of the server's JSON. For example
	 * {"adid":"7","title":"x"} gives two entries.
	 */
	private HashMap<String, Object> content;
	private LouisNativeAdapterListener listener;

	public HashMap<String, Object> getContent() {
		return content;
	}

	public void setContent(HashMap<String, Object> content) {
		this.content = content;
	}

	public void setLouisNativeAdapterListener(LouisNativeAdapterListener listener) {
		this.listener = listener;
	}

	/**
	 * The ad's view was shown.
	 */
	public void attachAdView(ViewGroup adView) {
		// With no listener set, showing or clicking reports nothing.
		if (listener != null) {
			listener.onAttachAdView(adView);
		}
	}

	/**
	 * The ad was clicked.
	 */
	public void clickAd() {
		if (listener != null) {
			listener.onClickAd();
		}
	}
}
