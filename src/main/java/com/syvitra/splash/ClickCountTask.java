/*
 * Reports a splash click by handing a cloned snapshot of the core's AdsCount to a fresh
 * SplashCounter. The network calls and error handling live in SplashCounter.countClick.
 */
package com.syvitra.splash;

import android.content.Context;

import com.syvitra.controller.count.AdsCount;

/**
 * 点击统计线程
 *
 */
final class ClickCountTask implements Runnable {
    private LouisSplashCore core;
    private Context context;

    ClickCountTask(LouisSplashCore core, Context context) {
        super();
        this.core = core;
        this.context = context;
    }

    @Override
    public final void run() {
        SplashCounter splashCounter = new SplashCounter();
        AdsCount adsCount = core.adsCount.clone();// 复制对象，保证发送出去的对象不被改变
        splashCounter.countClick(adsCount, context);
    }
}
