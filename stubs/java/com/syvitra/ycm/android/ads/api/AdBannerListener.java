/*
 * Stand-in for the bundled ycm ad network SDK (used by the AdChina adapters): the banner listener.
 */
package com.syvitra.ycm.android.ads.api;

public interface AdBannerListener {

	void onClickBanner(AdView view);

	void onFailedToReceiveAd(AdView view);

	void onReceiveAd(AdView view);
}
