/*
 * Runnable wrapper that calls the adapter's reportClick, so the click report can be scheduled.
 */
package com.syvitra.adapter.api;

final class ClickTask implements Runnable {
	
	private APIAdapter adapter;
	
	public ClickTask(APIAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void run() {
		adapter.reportClick();
	}

}
