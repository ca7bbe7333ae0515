package com.syvitra.adapter.api;

final class ClickTask implements Runnable {
	
	private AnMobAPIAdapter adapter;
	
	public ClickTask(AnMobAPIAdapter apiAdapter, AnMobAPIAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void run() {
		adapter.sendClickReport();
	}

}
