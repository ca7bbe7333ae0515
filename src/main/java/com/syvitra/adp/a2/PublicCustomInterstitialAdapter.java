/*
 * Runs the same server request as PublicCustomAdapter but keeps the AdItem until the interstitial
 * is shown. The result is reported only through the interstitial listener, which starts the
 * stale-dated timer on success. showInterstitialAd builds a dark overlay holding the ad WebView
 * and a close button and adds it to the caller's view. Impressions are reported only then. Clicks
 * are counted through the interstitial listener instead of a core.
 */
package com.syvitra.adp.a2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.model.obj.AdItem;
import com.syvitra.model.obj.Ration;

/**
 * The interstitial of the SDK's own ad server: kept ready, then shown over the caller's view with a
 * close control.
 */
public class PublicCustomInterstitialAdapter extends PublicCustomAdapter {

	public PublicCustomInterstitialAdapter(LouisConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
	}

	@Override
	void sendResult(AdItem item) {
		// No view is built here; a success only marks the ad ready until showInterstitialAd is
		// called.
		sendInterstitialRequestResult(item != null);
	}

	@Override
	public void showInterstitialAd() {
		// The super call cancels the stale-dated timer, so an ad being shown cannot expire.
		super.showInterstitialAd();
		final FrameLayout overlay = new FrameLayout(activity);
		// An ARGB colour, black at alpha 0xCC, so the caller's screen stays faintly visible behind
		// the ad.
		overlay.setBackgroundColor(0xCC000000);
		overlay.addView(newAdView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		Button close = new Button(activity);
		close.setText("关闭");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Closing removes the overlay through finish and reports the close with false.
				finish();
				sendInterstitialCloseed(false);
			}
		});
		overlay.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		// The overlay becomes adView, so finish removes the whole overlay rather than just the
		// WebView.
		adView = overlay;
		configInterface.addMogoView(overlay, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Interstitial impressions are reported at show time, not when the ad was received.
		report(adItem.getImp_url());
		sendInterstitialShowSucceed();
	}

	@Override
	void countClick() {
		sendInterstitialClickCount();
	}
}
