/*
 * Intercepts every link opened inside the API banner WebView. When the current ad carries an apk,
 * the download starts and a ClickTask runs on APIAdapter.executor; otherwise the adapter opens the
 * URL itself.
 */
package com.syvitra.adapter.api;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvitra.util.LouisUtilTool;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * A click on the API banner: an apk ad is downloaded and counted, any other opens its link.
 */
final class BannerWebViewClient extends WebViewClient {

	private APIAdapter adapter;

	BannerWebViewClient(APIAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		String apk = adapter.adData.getApk();
		if (!TextUtils.isEmpty(apk)) {
			LouisUtilTool.startUpdateService(1, apk, adapter.adData.getText(), view.getContext(), "", "", "", "",
					new ArrayList<String>());
			// A zero delay runs the click task on the executor right away, off the UI thread that
			// delivers this callback.
			APIAdapter.executor.schedule(new ClickTask(adapter), 0, TimeUnit.MILLISECONDS);
		} else {
			adapter.openLink(view.getContext(), url);
		}
		// Returning true in every case stops the WebView from loading the link inside the banner.
		return true;
	}
}
