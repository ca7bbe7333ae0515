/*
 * Forwards an ad's attach and click events to the app's listener, then reports each to the adapter
 * at most once with this ad's AdsCount, using the inherited flags; later repeats are only logged.
 */
package com.syvitra.natives.adapters;

import android.view.ViewGroup;

import com.syvitra.controller.count.AdsCount;
import com.syvitra.util.L;

public final class AdListenerWrapper extends LouisNativeAdapterCountListeneParent
		implements LouisNativeAdapterListener {

	private LouisNativeAdapter adapter;
	private LouisNativeAdapterListener listener;
	private AdsCount count;

	public AdListenerWrapper(
			LouisNativeAdapter adapter,
			AdsCount count, LouisNativeAdapterListener listener) {
		this.adapter = adapter;
		this.count = count;
		this.listener = listener;
	}

	public final void onAttachAdView(ViewGroup adView) {
		if (listener != null) {
			listener.onAttachAdView(adView);
		}
		// The flag starts true and is cleared after the first report, so attaching the same ad's
		// view again is not counted a second time.
		if (isSendShow) {
			adapter.sendOnAttachAdView(count);
			isSendShow = false;
		} else {
			L.d("NativeAdKit", "Do not send OnAttachAdView");
		}

	}

	public final void onClickAd() {
		if (listener != null) {
			listener.onClickAd();
		}
		if (isSendClick) {
			adapter.sendonClickAd(count);
			isSendClick = false;
		} else {
			L.d("NativeAdKit", "Do not send onClickAd");
		}

	}

}
