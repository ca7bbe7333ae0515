/*
 * Timer task that, when run, clears the shared splash-waiting flag and cancels the timer held by
 * its ROM source.
 */
package com.syvitra.controller.adsmogoconfigsource.fast;

import com.syvitra.util.LouisUtil;

import java.util.TimerTask;

final class CancelTimerTask extends TimerTask {
    private RomConfigSource romSource;
    CancelTimerTask(RomConfigSource romSource){
        this.romSource = romSource;
    }
    @Override
    public final void run() {
        LouisUtil.splashWaiting = false;
        romSource.timer.cancel();
    }
}
