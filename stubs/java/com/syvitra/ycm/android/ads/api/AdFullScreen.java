/*
 * Stand-in for the bundled ycm ad network SDK (used by the AdChina adapters): a full-screen ad whose
 * start() answers at once through its listener, with a blank ad, or a failure for an empty key;
 * showFs() displays it and ends it at once. No ad network stands behind it.
 */
package com.syvitra.ycm.android.ads.api;

import android.app.Activity;

public class AdFullScreen {

	private String key;
	private AdFsListener listener;

	public AdFullScreen(Activity activity, String key) {
		this.key = key;
	}

	public void setAdFsListener(AdFsListener listener) {
		this.listener = listener;
	}

	public void start() {
		if (listener == null) {
			return;
		}
		if (key == null || key.isEmpty()) {
			listener.onFailedToReceiveFullScreenAd();
		} else {
			listener.onReceiveFullScreenAd();
		}
	}

	public void showFs() {
		if (listener != null) {
			listener.onDisplayFullScreenAd();
			listener.onFinishFullScreenAd();
		}
	}

	public void stop() {
		listener = null;
	}
}
