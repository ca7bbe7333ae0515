/*
 * Timer task that calls the adapter's onStaleDatedTimeOut when it fires, running on the timer
 * thread.
 */
package com.syvitra.adp;

import java.util.TimerTask;

final class StaleDatedTimeOutTask extends TimerTask {
	
	private LouisAdapter adapter;
	
	StaleDatedTimeOutTask(LouisAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	@Override
	public final void run() {
		adapter.onStaleDatedTimeOut();
	}
}
