/*
 * Timer task that calls core.rotate with the index fixed at construction. Any exception is caught
 * and logged as an error, because an uncaught exception in a TimerTask would end the Timer's
 * thread.
 */
package com.syvitra.splash;

import com.syvitra.util.L;

import java.util.TimerTask;

final class RotateTimerTask extends TimerTask {
    private LouisSplashCore core;
    private int index = 0;

    public RotateTimerTask(LouisSplashCore fCore, int fIndex) {
        super();
        core = fCore;
        index = fIndex;
    }

    @Override
    public final void run() {
        try {
            core.rotate(index);
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "solash Core RotateTimerTask err:" + e);
        }
    }
}
