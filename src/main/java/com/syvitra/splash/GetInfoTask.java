/*
 * Runs the splash's config refresh on the splash executor and only then queues SplashLoadTask on
 * the same one-thread executor. The ad load therefore never starts before the config has been
 * refreshed.
 */
package com.syvitra.splash;

import com.syvitra.util.L;
import com.syvitra.util.LouisUtil;

import java.util.concurrent.TimeUnit;

/**
 * 开屏配置加载线程（快速模式），完成后加载广告
 */
final class GetInfoTask implements Runnable {

	private LouisSplash splash;

	GetInfoTask(LouisSplash fSplash) {
		splash = fSplash;
	}

	@Override
	public final void run() {
		// Set before the refresh so the config sources see it throughout. Nothing in this task
		// clears it.
		LouisUtil.splashWaiting = true;
		splash.config.refreshConfig(splash);
		L.d_developer("AdsMOGO SDK", "getInfo finish");
		// Queued rather than run inline, so it takes its turn behind anything already on the
		// executor.
		splash.executor.schedule(new SplashLoadTask(splash), 0L, TimeUnit.SECONDS);
	}
}
