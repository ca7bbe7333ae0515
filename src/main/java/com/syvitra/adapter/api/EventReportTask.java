/*
 * Sends one API ad event as a GET to APIAdapter.eventUrlTemplate on a background thread and only
 * logs the status code or the failure.
 */
package com.syvitra.adapter.api;

import android.net.Uri;

import com.syvitra.controller.LouisNetWorkHelper;
import com.syvitra.util.L;

/**
 * 事件上报线程
 */
final class EventReportTask implements Runnable {

	private APIAdapter adapter;
	private String type;
	private String sessionId;
	private String adId;

	EventReportTask(APIAdapter adapter, String type, String sessionId, String adId) {
		this.adapter = adapter;
		this.type = type;
		this.sessionId = sessionId;
		this.adId = adId;
	}

	@Override
	public final void run() {
		// The session id is the one captured at construction, so an event stays tied to the
		// response it came from even if a new request has replaced adapter.sessionId.
		String url = String.format(APIAdapter.eventUrlTemplate, type, Uri.encode(adapter.getRation().key), sessionId)
				+ "&adid=" + Uri.encode(adId);
		try {
			L.i("AdsMOGO SDK", "API event url:" + url + " code:" + new LouisNetWorkHelper().getStatusCodeByGetType(url));
		} catch (Exception e) {
			// Network failures are logged only; the event is not retried.
			L.e("AdsMOGO SDK", "API event err:" + e);
		}
	}
}
