/*
 * Disk step of the fast config chain. It reads the saved config for the current appid, ad type and
 * country code from ROM storage, records in LouisUtil.hasRomConfig whether one was found, and
 * passes straight to the next source on a miss. On a hit it applies the config and caches it in
 * the shared ramConfigMap. It then hands a FallbackRunnable to the configInterface scheduler with
 * zero delay, so the next source is not called directly from here. For ad type 32 it also starts a
 * one-shot timer whose CancelTimerTask clears LouisUtil.splashWaiting.
 */
package com.syvitra.controller.adsmogoconfigsource.fast;

import android.app.Activity;

import com.syvitra.av.LouisRomStorage;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigData;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigSource;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.util.L;
import com.syvitra.util.LouisScheduler;
import com.syvitra.util.LouisUtil;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public final class RomConfigSource extends LouisConfigSource {
    /**
     * Made for a splash hit; CancelTimerTask cancels it after the single task runs.
     */
    Timer timer;
    /**
     * Holds the CancelTimerTask of the latest splash hit; each such hit replaces both this and
     * timer with new objects.
     */
    private TimerTask timerTask = null;

    public RomConfigSource(LouisConfigInterface adsMogoConfigInterface) {
        super(adsMogoConfigInterface);
    }

    @Override
    public final void refreshConfig() {
        if (configInterface == null) {
            L.i("AdsMOGO SDK", "LouisConfigRomSourceFast refreshConfig adsMogoConfigInterface is null");
            return;
        }
        LouisConfigCenter configCenter = configInterface.getLouisConfigCenter();
        if (configCenter == null) {
            L.e("AdsMOGO SDK", "configCenter is null");
            return;
        }
        if (configCenter.adsMogoConfigDataList == null) {
            L.i("AdsMOGO SDK", "LouisConfigRomSourceFast refreshConfig adsMogoConfigDataList is null");
            return;
        }
        // All the guards here return without calling the next source, so a missing center, list,
        // reference or activity ends the chain at this step.
        WeakReference<Activity> weakReference = configInterface.getActivityReference();
        if (weakReference == null) {
            L.e("AdsMOGO SDK", "weakReference is null");
            return;
        }
        Activity activity = weakReference.get();
        if (activity == null) {
            L.i("AdsMOGO SDK", "LouisConfigRomSourceFast refreshConfig adsMogoLayout is null");
            return;
        }

        String appid = configCenter.getAppid();
        int adType = configCenter.getAdType();
        String countryCode = configCenter.getCountryCode();
        // adType is turned into a string for the storage call. The same triple, concatenated, keys
        // ramConfigMap: "abc", 32, "CN" gives "abc32CN".
        LouisConfigData louisConfigData = LouisRomStorage.readConfig(activity, appid, adType + "", countryCode);
        if (louisConfigData == null) {
            L.i("AdsMOGO SDK", "rom is null");
            LouisUtil.hasRomConfig = false;
            if (nextSource != null) {
                nextSource.refreshConfig();
            }
        } else {
            LouisUtil.hasRomConfig = true;
            if(configCenter.getAdType() == 32){
                // splash: after one second the service config is no longer preferred
                timerTask = new CancelTimerTask(this);
                timer = new Timer();
                timer.schedule(timerTask, 1000L);
            }
            L.i("AdsMOGO SDK", "rom not is null");
            louisConfigData.setRomInfo(LouisRomStorage.readRomInfo(activity));
            configCenter.adsMogoConfigDataList.setConfigData(louisConfigData);
            LouisConfigCenter.ramConfigMap.put(appid + adType + countryCode, louisConfigData);
            LouisScheduler scheduler = configInterface.getScheduler();
            if (scheduler != null) {
                // With no scheduler, the chain stops after the ROM config and the service step is
                // not reached from here.
                scheduler.schedule(new FallbackRunnable(louisConfigData.getExtra().timestamp, this), 0L, TimeUnit.SECONDS);
            }
        }
    }

}
