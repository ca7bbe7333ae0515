/*
 * Memory-cache step of the fast config chain. It looks up a config in the static ramConfigMap,
 * which is shared by all sources, and on a hit installs it into the config center's list. On a
 * miss or an empty map it hands off to the next source. A hit also drops the next source, so later
 * refreshes on this instance stop at memory.
 */
package com.syvitra.controller.adsmogoconfigsource.fast;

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
            L.i("AdsMOGO SDK", "LouisConfigRamSourceFast refreshConfig adsMogoLayout is null");
            return;
        }
        LouisConfigCenter configCenter = configInterface.getLouisConfigCenter();
        if (configCenter == null) {
            L.e("AdsMOGO SDK", "configCenter is null");
            return;
        }
        LouisConfigData louisConfigData = null;
        if (LouisConfigCenter.ramConfigMap.size() > 0) {
            L.i("AdsMOGO SDK", "ramConfig size > 0");
            // cached configs are keyed by appid + ad type + country code
            louisConfigData = LouisConfigCenter.ramConfigMap.get(configCenter.getAppid() + configCenter.getAdType() + configCenter.getCountryCode());
        }
        if (louisConfigData == null) {
            L.i("AdsMOGO SDK", "ram is null");
            if (nextSource != null) {
                nextSource.refreshConfig();
            }
        } else {
            L.i("AdsMOGO SDK", "ram is not null");
            // When the list is null, the hit is neither applied nor followed by a next-source
            // call, and nextSource is kept.
            if (configCenter.adsMogoConfigDataList != null) {
                configCenter.adsMogoConfigDataList.setConfigData(louisConfigData);
                nextSource = null;
            }
        }
    }

}
