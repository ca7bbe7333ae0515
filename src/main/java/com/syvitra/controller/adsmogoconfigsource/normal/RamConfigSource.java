/*
 * Memory-cache step of the normal config chain. It looks up the config for appid, ad type and
 * country code in the static ramConfigMap and installs it into the center's list on a hit. On a
 * miss or an empty map it delegates to the next source. Unlike the fast variant, it keeps
 * nextSource after a hit, so later refreshes on this instance repeat the lookup and can still fall
 * through.
 */
package com.syvitra.controller.adsmogoconfigsource.normal;

import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigData;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigSource;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.util.L;

public final class RamConfigSource extends LouisConfigSource {
    public RamConfigSource(LouisConfigInterface adsMogoConfigInterface) {
        super(adsMogoConfigInterface);
    }

    @Override
    public final void refreshConfig() {
        if (configInterface == null) {
            L.i("AdsMOGO SDK", "LouisConfigRamSourceNormal refreshConfig adsMogoLayout is null");
            return;
        }
        LouisConfigCenter configCenter = configInterface.getLouisConfigCenter();
        if (configCenter == null) {
            L.e("AdsMOGO SDK", "configCenter is null");
            return;
        }
        LouisConfigData louisConfigData = null;
        if (LouisConfigCenter.ramConfigMap.size() > 0) {
            louisConfigData = LouisConfigCenter.ramConfigMap.get(configCenter.getAppid() + configCenter.getAdType() + configCenter.getCountryCode());
        }
        if (louisConfigData == null) {
            L.i("AdsMOGO SDK", "ram is null");
            if (nextSource != null) {
                nextSource.refreshConfig();
            }
        } else {
            L.i("AdsMOGO SDK", "ram is no null");
            if (configCenter.adsMogoConfigDataList != null) {
                configCenter.adsMogoConfigDataList.setConfigData(louisConfigData);
            }
        }
    }

}
