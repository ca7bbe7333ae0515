/*
 * Creates a SplashRequestLoader for the given LouisSplash and calls load on the executing thread.
 * A new loader is built on every run.
 */
package com.syvitra.splash;

import com.syvitra.controller.request.SplashRequestLoader;

/**
 * 开屏广告加载线程
 *
 */
final class SplashLoadTask implements Runnable {

    private LouisSplash splash;

    SplashLoadTask(LouisSplash fSplash) {
        splash = fSplash;
    }

    @Override
    public final void run() {
        SplashRequestLoader rLoader = new SplashRequestLoader(splash);
        rLoader.load();
    }
}
