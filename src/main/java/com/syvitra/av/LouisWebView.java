/*
 * Shows an ad's link in a full-screen WebView with JavaScript on and zoom controls off. The
 * intent's "sendClickSingleton" extra names the AdapterRegistry key. When a page finishes loading,
 * the adapter under that key is taken out of the registry and its onPageComplete is called.
 */
package com.syvitra.av;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvitra.adp.LouisAdapter;
import com.syvitra.controller.AdapterRegistry;
import com.syvitra.util.LouisUtilTool;

/**
 * Opens an ad's link; once the page is loaded, the adapter registered under sendClickSingleton
 * hears it.
 */
public class LouisWebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		final String key = extras.getString("sendClickSingleton");
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		LouisUtilTool.disableZoomControls(webView.getSettings(), webView);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Removing the entry means only the first finished page reaches the adapter; later
				// pages or redirects find nothing.
				LouisAdapter adapter = AdapterRegistry.getAdapterMap().remove(key);
				if (adapter != null) {
					adapter.onPageComplete();
				}
			}
		});
		setContentView(webView);
		// The "link" extra is loaded as the intent carries it.
		webView.loadUrl(extras.getString("link"));
	}
}
