/*
 * Sends splash ad statistics for exposures and clicks. countExposure and countClick each send one
 * GET to the imp host, built from AdsCount fields and device identifiers, and log the status code.
 * Each then fires every third-party tracking URL in the AdsCount's impression or click list. Every
 * step catches its own exceptions, so a failed main request still lets the third-party URLs go
 * out, and one failing URL does not stop the rest. Each request waits for its status code before
 * the next starts.
 */
package com.syvitra.splash;

import android.content.Context;
import android.text.TextUtils;

import com.syvitra.controller.CountryCodeProvider;
import com.syvitra.controller.LouisNetWorkHelper;
import com.syvitra.controller.count.AdsCount;
import com.syvitra.util.GetUserInfo;
import com.syvitra.util.L;
import com.syvitra.util.LouisRequestDomain;
import com.syvitra.util.LouisUtilTool;

import java.util.HashMap;
import java.util.List;

/**
 * <PRE>
 * 广告统计对象
 * 类功能描述：
 * 1、曝光统计
 * 2、点击统计
 * </PRE>
 *
 */
public final class SplashCounter {

    /**
     * 第三方曝光上报
     *
     * @param adsCount 统计对象
     */
    private static void sendThirdImpressions(AdsCount adsCount) {
        // A null list skips third-party impressions entirely; an empty list logs size 0 and sends
        // nothing.
        List<String> impList = adsCount.getImpList();
        if (impList != null) {
            L.i("AdsMOGO SDK", "sendThirdImp imp start size:" + impList.size());
            int impSize = impList.size();
            String impUrl = "";
            for (int i = 0; i < impSize; i++) {
                impUrl = impList.get(i);
                try {
                    // Each URL is requested as-is with GET; a failure is logged for that URL and
                    // the loop continues.
                    int statusCode = new LouisNetWorkHelper().getStatusCodeByGetType(impUrl);
                    L.i("AdsMOGO SDK", "sendThirdImp imp url:" + impUrl + " finish code:" + statusCode);
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "sendThirdImp e:" + e.getMessage());
                }
            }
        }
    }

    /**
     * 第三方点击上报
     *
     * @param adsCount 统计对象
     */
    private static void sendThirdClicks(AdsCount adsCount) {
        // Handled the same way as the impression list: null skips, and each URL is sent
        // independently.
        List<String> clickList = adsCount.getClickList();
        if (clickList != null) {
            L.i("AdsMOGO SDK", "sendThirdClick click start size:" + clickList.size());
            int clickSize = clickList.size();
            String clickUrl = "";
            for (int i = 0; i < clickSize; i++) {
                clickUrl = clickList.get(i);
                try {
                    int statusCode = new LouisNetWorkHelper().getStatusCodeByGetType(clickUrl);
                    L.i("AdsMOGO SDK", "sendThirdClick click url:" + clickUrl + " finish code:" + statusCode);
                } catch (Exception e) {
                    L.e("AdsMOGO SDK", "sendThirdClick e:" + e.getMessage());
                }
            }
        }
    }

    /**
     * <PRE>
     * 1、根据指定对象，对此次广告请求进行曝光统计
     *
     * @param adsCount 统计对象
     * @param context  上下文
     * </PRE>
     */
    public final void countExposure(AdsCount adsCount, Context context) {
        try {
            L.i("AdsMOGO SDK", "LouisSplashCount countExmet finish start");
            // Uses only the first third-domain entry; an empty list throws into the catch, leaving
            // only the third-party impressions to be sent.
            String url = "http://imp." + LouisRequestDomain.getSecondDomain() + LouisRequestDomain.getThirdDomains().get(0);
            String urlFormat = url + "/exmet.ashx?appid=%s&nid=%s&appver=%s&country=%s&type=%s&adtype=%s&download=%s&favorite=%s&uuid=%s&utdid=%s";
            int favorite = 0;
            // Placeholder order: appid, nid, appver 337, country, type, adtype 12, download 0,
            // favorite, uuid from the device ID, utdid.
            String exmetUrl = String.format(urlFormat, adsCount.getAid(), adsCount.getNid(), 337, CountryCodeProvider.getCountryCode(context), adsCount.getType(),
                    12, 0, favorite, GetUserInfo.getDeviceID(context), GetUserInfo.getUtdid(context));
            int statusCode = new LouisNetWorkHelper().getStatusCodeByGetType(exmetUrl);
            L.i("AdsMOGO SDK", "LouisSplashCount countExmet finish url" + exmetUrl + ", code-->" + statusCode);
        } catch (Exception e) {
            L.d("AdsMOGO SDK", "LouisSplashCount countExmet e :" + e.getMessage());
        }
        // Runs after the try block, so third-party impressions are sent whether or not the main
        // exposure report succeeded.
        sendThirdImpressions(adsCount);
    }

    /**
     * <PRE>
     * 1、根据指定对象，对此次广告请求进行点击统计
     *
     * @param adsCount 统计对象
     * @param context  上下文
     * </PRE>
     */
    public final void countClick(AdsCount adsCount, Context context) {
        try {
            L.i("AdsMOGO SDK", "LouisSplashCount countClick finish start");
            // Here the format string comes from LouisRequestDomain.urlClick and the host uses
            // getThirdDomain instead of the list. The thirteen arguments below must match its
            // placeholders in order.
            String url = "http://imp." + LouisRequestDomain.getSecondDomain() + LouisRequestDomain.getThirdDomain()
                    + LouisRequestDomain.urlClick;
            String imei = GetUserInfo.getImei(context);
            String androidId = GetUserInfo.getAndroidId(context);
            String mac = GetUserInfo.getIDByMAC(context);
            // Strips colons from the MAC; a null return from getIDByMAC would throw here and skip
            // the main click report.
            mac = mac.replace(":", "");
            String actTag = adsCount.getActionTag();
            // An empty or null action tag is sent as "0".
            if (TextUtils.isEmpty(actTag)) {
                actTag = "0";
            }
            String clickUrl = String.format(url, adsCount.getAid(), CountryCodeProvider.getCountryCode(context), adsCount.getNid(), adsCount.getType(), 12, "0",
                    actTag, "?", GetUserInfo.getDeviceID(context), imei, androidId, mac, GetUserInfo.getUtdid(context));

            // 点击校验头：小写参数串加签名串后转十六进制
            String c = CountryCodeProvider.getCountryCode(context) + adsCount.getAid() + adsCount.getNid() + adsCount.getType() + "12" + GetUserInfo.getDeviceID(context);
            // Only the parameter part is lowercased; the code appended next keeps its case.
            // Example: country "CN", aid "Ab", nid "1", type "2" and device "X" give "CNAb1212X",
            // which becomes "cnab1212x".
            c = c.toLowerCase();
            String code = "CLICK_SIGN_TOKEN_PLACEHOLDER";
            c = c + code;
            c = LouisUtilTool.convertToHex(c);

            HashMap<String, String> header = new HashMap<String, String>();
            // The hex string is sent as request header "c" with the GET click request.
            header.put("c", c);
            int statusCode = new LouisNetWorkHelper().getStatusCodeByGetType(clickUrl, header);
            L.i("AdsMOGO SDK", "LouisSplashCount countClick finish url" + clickUrl + ", code-->" + statusCode);
        } catch (Exception e) {
            L.d("AdsMOGO SDK", "LouisSplashCount countClick e :" + e.getMessage());
        }
        // Third-party click URLs are sent regardless of how the main click request ended.
        sendThirdClicks(adsCount);
    }
}
