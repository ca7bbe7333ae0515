/*
 * Network step of the fast config chain. It asks LouisConfigCallService for a config, sending the
 * timestamp of the config currently in the list, and forces "0" for ad type 32. A returned config
 * is cached in ramConfigMap. It is then either merged with updateConfigData or installed with
 * setConfigData, depending on whether a splash is still waiting. When the call yields nothing, the
 * next source is tried only if the list is still empty.
 */
package com.syvitra.controller.adsmogoconfigsource.fast;

import com.syvitra.av.LouisRomStorage;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCallService;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigData;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigSource;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.model.obj.Extra;
import com.syvitra.util.L;
import com.syvitra.util.LouisUtil;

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
        // Stays empty when the list has no entries or the current config has no Extra.
        String timeStamp = "";

        if (configCenter.adsMogoConfigDataList.size() > 0) {
            Extra extra = configCenter.adsMogoConfigDataList.getConfigData(false).getExtra();
            if (extra != null) {
                timeStamp = extra.timestamp;
            }
        }
        
        if (configCenter.getAdType() == 32) {
            //发开屏广告，timestamp为0，获取最新配置是
            timeStamp = "0";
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
            // updateConfigData is used only while all three hold: ad type 32, splashWaiting still
            // true, and a config already in the list. CancelTimerTask sets splashWaiting false one
            // second after a ROM splash hit. Otherwise the service result goes in through
            // setConfigData.
            if (configCenter.getAdType() == 32 && LouisUtil.splashWaiting && configCenter.adsMogoConfigDataList.size() != 0) {
                L.d("AdsMOGO SDK", "splash getinfo the service");
                configCenter.adsMogoConfigDataList.updateConfigData(louisConfigData);
            } else {
                L.d("AdsMOGO SDK", "splash getinfo the rom");
                configCenter.adsMogoConfigDataList.setConfigData(louisConfigData);
            }
        } else {
            L.i("AdsMOGO SDK", "LouisConfigCallService configData is null");
            // A failed call with a config already present keeps that config and ends the chain.
            if (configCenter.adsMogoConfigDataList.size() <= 0 && nextSource != null) {
                nextSource.refreshConfig();
            }
        }
    }
}
