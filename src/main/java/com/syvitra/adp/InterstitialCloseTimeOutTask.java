/*
 * Timer task for a shown interstitial that hasn't been closed in time. It cancels the adapter's
 * close timer, then reports the ad as closed.
 */
package com.syvitra.adp;

import com.syvitra.util.L;

import java.util.TimerTask;

final class InterstitialCloseTimeOutTask extends TimerTask {
	private LouisInterstitialCustomEventPlatformAdapter adapter;
	InterstitialCloseTimeOutTask(
			LouisInterstitialCustomEventPlatformAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		L.d("AdsMOGO SDK",
				"LouisInterstitialCustomEventPlatform colseedTimeOut");
		adapter.cancelCloseTimer();
		adapter.sendInterstitialCloseed(false);
	}

}
