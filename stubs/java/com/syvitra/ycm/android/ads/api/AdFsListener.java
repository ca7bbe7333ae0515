/*
 * Stand-in for the bundled ycm ad network SDK (used by the AdChina adapters): the full-screen ad
 * listener.
 */
package com.syvitra.ycm.android.ads.api;

public interface AdFsListener {

	void onClickFullScreenAd();

	void onDisplayFullScreenAd();

	void onEndFullScreenLandpage();

	void onFailedToReceiveFullScreenAd();

	void onFinishFullScreenAd();

	void onReceiveFullScreenAd();

	void onStartFullScreenLandPage();
}
