/*
 * Forwards one Ration to LouisSplashCore.handleRation when executed, with no context and no error
 * handling of its own.
 */
package com.syvitra.splash;

import com.syvitra.model.obj.Ration;

/**
 * Ration 处理任务
 */
final class RationTask implements Runnable {

    private Ration ration;
    private LouisSplashCore core;

    public RationTask(LouisSplashCore fCore, Ration fRation) {
        core = fCore;
        ration = fRation;
    }

    @Override
    public final void run() {
        core.handleRation(ration);
    }
}
