/*
 * Timer task that calls the adapter's requestTimeOut on the Timer thread when the request timer
 * runs out.
 */
package com.syvitra.natives.adapters;

import java.util.TimerTask;

final class RequestTimeOutTask extends TimerTask {

	private LouisNativeAdapter adapter;

	RequestTimeOutTask(LouisNativeAdapter adapter) {
		this.adapter = adapter;
	}

	public final void run() {
		this.adapter.requestTimeOut();
	}
}
