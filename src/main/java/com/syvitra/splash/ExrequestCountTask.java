/*
 * Reports an exrequest event for the splash. Run clones the core's AdsCount, formats a GET URL on
 * the req host with app, network, country and type fields, sends it and logs the status code.
 * Exceptions, including one from an empty third-domain list, are caught and logged, so the task
 * always completes normally.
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
 * exrequest 统计上报线程
 *
 */
final class ExrequestCountTask implements Runnable {

    private LouisSplashCore core;
    private Context context;

    ExrequestCountTask(LouisSplashCore core, Context context) {
        super();
        this.core = core;
        this.context = context;
    }

    @Override
    public final void run() {
        AdsCount adsCount = core.adsCount.clone();// 复制对象，保证发送出去的对象不被改变
        try {
            L.i("AdsMOGO SDK", "LouisSplashCount countExrequest finish start");
            String url = "http://req." + LouisRequestDomain.getSecondDomain() + LouisRequestDomain.getThirdDomains().get(0);
            String urlFormat = url + "/exrequest.ashx?appid=%s&nid=%s&appver=%s&country=%s&type=%s&adtype=%s&download=%s&favorite=%s&utdid=%s";
            // Arguments follow the placeholder order: appid, nid, appver (337), country, type,
            // adtype (12), download 0, favorite 0, utdid; unlike the blank report, no uuid is
            // sent.
            String exrequestUrl = String.format(urlFormat, adsCount.getAid(), adsCount.getNid(), 337, CountryCodeProvider.getCountryCode(context), adsCount.getType(),
                    12, 0, 0, GetUserInfo.getUtdid(context));
            int statusCode = new LouisNetWorkHelper().getStatusCodeByGetType(exrequestUrl);
            L.i("AdsMOGO SDK", "LouisSplashCount countExrequest finish url" + exrequestUrl + ", code-->" + statusCode);
        } catch (Exception e) {
            L.d("AdsMOGO SDK", "LouisSplashCount countExrequest e :" + e.getMessage());
        }
    }
}
