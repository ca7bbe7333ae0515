/*
 * Network step of the normal config chain. It calls LouisConfigCallService with the timestamp of
 * the config currently in the list, or an empty string when there is none. On success it caches
 * the result in ramConfigMap and merges it with updateConfigData; it never calls setConfigData. It
 * falls through to the next source only when the call returns null and the list holds nothing.
 */
package com.syvitra.controller.adsmogoconfigsource.normal;

import com.syvitra.av.LouisRomStorage;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCallService;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigData;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigSource;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.model.obj.Extra;
import com.syvitra.util.L;

public final class ServiceConfigSource extends LouisConfigSource {
    public ServiceConfigSource(LouisConfigInterface adsMogoConfigInterface) {
        super(adsMogoConfigInterface);
    }

    @Override
    public final void refreshConfig() {
        if (configInterface == null) {
            L.i("AdsMOGO SDK", "LouisConfigServiceSource refreshConfig adsMogoConfigInterface is null");
            return;
        }
        LouisConfigCenter configCenter = configInterface.getLouisConfigCenter();
        if (configCenter == null) {
            L.e("AdsMOGO SDK", "configCenter is null");
            return;
        }
        if (configCenter.adsMogoConfigDataList == null) {
            L.i("AdsMOGO SDK", "LouisConfigServiceSource refreshConfig configList is null");
            return;
        }
        // Unlike the fast variant, ad type 32 gets no forced "0"; every type sends the stored
        // timestamp.
        String timeStamp = "";
        if (configCenter.adsMogoConfigDataList.size() > 0) {
            Extra extra = configCenter.adsMogoConfigDataList.getConfigData(false).getExtra();
            if (extra != null) {
                timeStamp = extra.timestamp;
            }
        }

        L.i("AdsMOGO SDK", "Config timeStamp is :" + timeStamp);
        LouisConfigData louisConfigData = new LouisConfigCallService(configInterface, timeStamp).callService();
        if (louisConfigData != null) {
            L.i("AdsMOGO SDK", "LouisConfigCallService configData is not null");
            String appid = configCenter.getAppid();
            int adType = configCenter.getAdType();
            String countryCode = configCenter.getCountryCode();
            louisConfigData.setRomInfo(LouisRomStorage.readRomInfo(configInterface.getActivityReference().get()));
            LouisConfigCenter.ramConfigMap.put(appid + adType + countryCode, louisConfigData);
            // Caching happens before the list update, so the next RamConfigSource refresh for this
            // appid, type and country returns this result.
            configCenter.adsMogoConfigDataList.updateConfigData(louisConfigData);
        } else {
            L.i("AdsMOGO SDK", "LouisConfigCallService configData is null");
            if (configCenter.adsMogoConfigDataList.size() <= 0 && nextSource != null) {
                nextSource.refreshConfig();
            }
        }
    }
}
