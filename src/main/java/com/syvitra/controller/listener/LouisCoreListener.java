/*
 * Callbacks an adapter makes to the core running it. LouisCore posts each one to the main thread
 * and treats requestAdFail as the signal to try the next ration.
 */
package com.syvitra.controller.listener;

import android.view.ViewGroup;

/**
 * What an adapter tells the core that runs it (banner, interstitial or splash core).
 */
public interface LouisCoreListener {

	/**
	 * LouisCore handles this form as the sized form with WRAP_CONTENT for width and height.
	 */
	void requestAdSuccess(ViewGroup view, int adType);

	void requestAdSuccess(ViewGroup view, int adType, int width, int height);

	void requestAdFail(ViewGroup view);

	/**
	 * 开屏播放结束
	 */
	void playEnd();

	/**
	 * 开屏播放失败
	 */
	void ErrorPlayEnd();
}
