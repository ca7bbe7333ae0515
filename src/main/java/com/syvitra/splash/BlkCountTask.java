/*
 * Reports a blank-count event for a splash ad. On run it snapshots the core's AdsCount, builds a
 * GET URL on the blk host and logs the returned status code. Any exception is logged at debug
 * level and swallowed, so a failed report never reaches the executor.
 */
package com.syvitra.splash;

import android.content.Context;

import com.syvitra.controller.LouisNetWorkHelper;
import com.syvitra.controller.CountryCodeProvider;
import com.syvitra.controller.count.AdsCount;
import com.syvitra.util.GetUserInfo;
import com.syvitra.util.L;
import com.syvitra.util.LouisRequestDomain;

/**
 * blank 统计上报线程
 *
 */
final class BlkCountTask implements Runnable {

    private LouisSplashCore core;
    private Context context;

    BlkCountTask(LouisSplashCore core, Context context) {
        super();
        this.core = core;
        this.context = context;
    }

    @Override
    public final void run() {
        // Working on a clone means changes to core.adsCount while the request is in flight do not
        // alter the reported values.
        AdsCount adsCount = core.adsCount.clone();// 复制对象，保证发送出去的对象不被改变
        try {
            L.i("AdsMOGO SDK", "LouisSplashCount countBlk finish start");
            // The host is "blk." followed by the second domain and the first entry of the
            // third-domain list; an empty list throws here and lands in the catch.
            String url = "http://blk." + LouisRequestDomain.getSecondDomain() + LouisRequestDomain.getThirdDomains().get(0);
            String urlFormat = url + "/blank.ashx?appid=%s&nid=%s&type=%s&uuid=%s&client=2&adtype=%s&sdkver=%s&country=%s&utdid=%s";
            // Fixed values 12 and 337 fill the adtype and sdkver placeholders.
            String exrequestUrl = String.format(urlFormat, adsCount.getAid(), adsCount.getNid(), adsCount.getType(),
                    GetUserInfo.getDeviceID(context), 12, 337, CountryCodeProvider.getCountryCode(context), GetUserInfo.getUtdid(context));
            int statusCode = new LouisNetWorkHelper().getStatusCodeByGetType(exrequestUrl);
            L.i("AdsMOGO SDK", "LouisSplashCount countBlk finish url" + exrequestUrl + ", code-->" + statusCode);
        } catch (Exception e) {
            L.d("AdsMOGO SDK", "LouisSplashCount countBlk e :" + e.getMessage());
        }
    }
}
