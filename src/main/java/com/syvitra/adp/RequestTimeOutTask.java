/*
 * Timer task that passes a request timer's expiry to the adapter's requestTimeOut, on the timer
 * thread.
 */
package com.syvitra.adp;

import java.util.TimerTask;

final class RequestTimeOutTask extends TimerTask {
	
	private LouisAdapter adapter;
	
	RequestTimeOutTask(LouisAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	@Override
	public final void run() {
		adapter.requestTimeOut();
	}
	
}
