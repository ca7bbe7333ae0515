/*
 * Defers handling of one Ration to LouisSplashCore.handleRationWithContext, carrying the Context
 * it needs. The task holds only references and adds no error handling.
 */
package com.syvitra.splash;

import android.content.Context;

import com.syvitra.model.obj.Ration;

/**
 * Ration 处理任务（带上下文）
 */
final class RationContextTask implements Runnable {
    private Ration ration;
    private LouisSplashCore core;
    private Context context;

    public RationContextTask(LouisSplashCore fCore, Ration fRation, Context context) {
        core = fCore;
        ration = fRation;
        this.context = context;
    }

    @Override
    public final void run() {
        core.handleRationWithContext(ration, context);
    }
}
