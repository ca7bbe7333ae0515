/*
 * Wraps a ScheduledExecutorService so that a rejected task is logged and reported through the
 * return value instead of throwing.
 */
package com.syvitra.util;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LouisScheduler {

	private ScheduledExecutorService executor;

	public LouisScheduler(ScheduledExecutorService executor) {
		this.executor = executor;
	}

	/**
	 * 返回 true 表示任务未能提交
	 */
	public boolean schedule(Runnable task, long delay, TimeUnit unit) {
		try {
			// Throws RejectedExecutionException once the executor has been shut down.
			executor.schedule(task, delay, unit);
			return false;
		} catch (RejectedExecutionException e) {
			L.e("AdsMOGO SDK", "LouisScheduler schedule err:" + e);
			return true;
		}
	}

	public void shutdown() {
		// Interrupts running tasks and drops queued ones. Later schedule calls return true.
		executor.shutdownNow();
	}
}
