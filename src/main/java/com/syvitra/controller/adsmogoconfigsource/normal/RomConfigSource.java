/*
 * Disk step of the normal config chain. It reads the saved config for the current appid, ad type
 * and country code from ROM storage. When one is found, it attaches ROM info, applies it to the
 * list and caches it in ramConfigMap. Found or not, it then calls the next source directly on the
 * same thread, whenever a next source is set.
 */
package com.syvitra.controller.adsmogoconfigsource.normal;

import android.app.Activity;

import com.syvitra.av.LouisRomStorage;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigData;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigSource;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.util.L;

import java.lang.ref.WeakReference;

public final class RomConfigSource extends LouisConfigSource {
    
    public RomConfigSource(LouisConfigInterface adsMogoConfigInterface) {
        super(adsMogoConfigInterface);
    }
    
    @Override
    public final void refreshConfig() {
        if (configInterface == null) {
            L.i("AdsMOGO SDK", "LouisConfigRomSourceNormal refreshConfig adsMogoConfigInterface is null");
            return;
        }
        LouisConfigCenter configCenter = configInterface.getLouisConfigCenter();
        if (configCenter == null) {
            L.e("AdsMOGO SDK", "configCenter is null");
            return;
        }
        if (configCenter.adsMogoConfigDataList == null) {
            L.i("AdsMOGO SDK", "LouisConfigRomSourceNormal refreshConfig adsMogoConfigDataList is null");
            return;
        }
        // As with the earlier guards, a missing reference or a collected activity returns before
        // any read or next-source call.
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
        LouisConfigData louisConfigData = LouisRomStorage.readConfig(activity, appid, adType + "", countryCode);
        // Both outcomes need a next source; without one, the config read from storage is neither
        // applied nor cached.
        if (nextSource != null) {
            if (louisConfigData == null) {
                L.i("AdsMOGO SDK", "rom is null");
                nextSource.refreshConfig();
            } else {
                L.i("AdsMOGO SDK", "rom is no null");
                louisConfigData.setRomInfo(LouisRomStorage.readRomInfo(activity));
                configCenter.adsMogoConfigDataList.setConfigData(louisConfigData);
                // The key is a plain concatenation, so appid "abc", type 32 and country "CN" give
                // "abc32CN", matching the lookup in RamConfigSource.
                LouisConfigCenter.ramConfigMap.put(appid + adType + countryCode, louisConfigData);
                nextSource.refreshConfig();
            }
        }
    }
    
}
