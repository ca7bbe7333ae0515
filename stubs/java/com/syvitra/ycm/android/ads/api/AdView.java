/*
 * Stand-in for the bundled ycm ad network SDK (used by the AdChina adapters): a banner view whose
 * start() answers at once through its listener, with a blank ad, or a failure for an empty key.
 * No ad network stands behind it.
 */
package com.syvitra.ycm.android.ads.api;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	private String key;
	private AdBannerListener listener;

	public AdView(Activity activity, String key, boolean unused, boolean unusedToo) {
		super(activity);
		this.key = key;
	}

	public void setAdRefreshTime(int seconds) {
	}

	public void setAdBannerListener(AdBannerListener listener) {
		this.listener = listener;
	}

	public void start() {
		if (listener == null) {
			return;
		}
		if (key == null || key.isEmpty()) {
			listener.onFailedToReceiveAd(this);
		} else {
			listener.onReceiveAd(this);
		}
	}
}
