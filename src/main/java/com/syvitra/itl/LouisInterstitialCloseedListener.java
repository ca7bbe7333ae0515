/*
 * Callbacks an interstitial adapter makes to its holder. LouisInterstitial handles them, posting
 * most to the main thread and filtering load results by whether the adapter is still the core's
 * current one.
 */
package com.syvitra.itl;

import com.syvitra.adp.LouisAdapter;

/**
 * What an interstitial adapter tells whatever holds the interstitial.
 */
public interface LouisInterstitialCloseedListener {

	void onInterstitialRequestResult(LouisAdapter adapter, boolean success);

	void onInterstitialShowSucceed(LouisAdapter adapter);

	void onInterstitialClick(LouisAdapter adapter);

	void onInterstitialCloseed(LouisAdapter adapter, boolean closeed);

	void onInterstitialStaleDated(LouisAdapter adapter);
}
