/*
 * The splash events the caller's listener receives, each posted by LouisSplashCore to the main
 * thread.
 */
package com.syvitra.splash;

/**
 * What a splash's caller hears, on the main thread.
 */
public interface LouisSplashListener {

	void onSplashShow();

	void onSplashClickAd();

	/**
	 * 开屏结束
	 */
	void onSplashClose();

	void onSplashError(String reason);
}
