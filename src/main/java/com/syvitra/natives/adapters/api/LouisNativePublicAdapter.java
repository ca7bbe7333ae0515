/*
 * Builds the server-to-server native ad request URL from device, network, screen and location
 * data. The path carries the Ration type, a fixed segment, the app id and the Ration nid, and the
 * query lists the values gathered here. Rations of the PREMIUMAD type get a longer query. Any
 * exception while collecting values is logged, and null is returned.
 */
package com.syvitra.natives.adapters.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.syvitra.natives.config.LouisNativeConfigData;
import com.syvitra.model.obj.Ration;
import com.syvitra.natives.service.ActService;
import com.syvitra.util.GetUserInfo;
import com.syvitra.util.L;
import com.syvitra.controller.CountryCodeProvider;
import com.syvitra.util.LouisRequestDomain;
import com.syvitra.util.LouisScreenCalc;

public class LouisNativePublicAdapter extends LouisNativeS2sAdapter {

	public LouisNativePublicAdapter(Ration ration, Activity context) {
		super(ration, context);
	}

	@Override
	protected final String getRequestUrl(int adNum) {
		try {
			String type = getRation().type + "";
			String androidId = GetUserInfo.getAndroidId(activity);
			String imei = GetUserInfo.getImei(activity);
			String imsi = GetUserInfo.getImsi(activity);
			String mac = GetUserInfo.getIDByMAC(activity);
			String ip = GetUserInfo.getIpAddress();
			String country = CountryCodeProvider.getCountryCode(activity);
			// imsi 前五位为运营商代码
			String carrier = GetUserInfo.getImsi(activity).substring(0, 5);
			String language = GetUserInfo.getLanguage();
			String make = encodeValue(Build.MANUFACTURER);
			String mobile = encodeValue(Build.MODEL);
			String osv = Build.VERSION.RELEASE;
			String networkType = GetUserInfo.getS2sNetworkType(activity);
			String deviceType = "2";
			if (GetUserInfo.isTabletDevice(activity)) {
				deviceType = "5";
			}
			LouisNativeConfigData configData = getLouisNativeConfigData();
			String location = "";
			// 经纬度坐标，顺序调换为 经度,纬度
			if (configData != null) {
				String latitudeAndlongitude = configData.getLatitudeAndlongitude();
				if (!TextUtils.isEmpty(latitudeAndlongitude)) {
					// The config stores latitude first but the query wants longitude first, so
					// "31.2,121.4" becomes "121.4,31.2"; a value without a comma leaves location
					// empty.
					String[] split = latitudeAndlongitude.split(",");
					if (split.length > 1) {
						location = split[1] + "," + split[0];
					}
				}
			}
			String lac = GetUserInfo.getLac(activity);
			String cellid = GetUserInfo.getCell(activity);
			// sd is sent as 1 when the SD card is usable, otherwise 0; orientation below is 2 for
			// a horizontal screen, otherwise 1.
			String sd = "0";
			if (GetUserInfo.IsCanUseSdCard()) {
				sd = "1";
			}
			String density = LouisScreenCalc.getDensity(activity) + "";
			String dvId = GetUserInfo.getDeviceID(activity);
			int[] wh = LouisScreenCalc.getWidthAndHeight(activity);
			String width = "";
			String heigth = "";
			// wh[0] is the width and wh[1] the height; an array shorter than two sends both as
			// empty strings.
			if (wh.length > 1) {
				heigth = wh[1] + "";
				width = wh[0] + "";
			}
			String orientation = "1";
			if (LouisScreenCalc.getScreenIsHorizontal(activity)) {
				orientation = "2";
			}
			String pkgname = GetUserInfo.getPackageName(activity);
			boolean isBind = true;
			// isBind is true only when the package manager resolves ActService for this activity;
			// %s formats it as true or false.
			Intent i = new Intent(activity, ActService.class);
			PackageManager packageManager = activity.getPackageManager();
			ResolveInfo ri = packageManager.resolveService(i, 0);
			if (ri == null) {
				isBind = false;
			}
			// The host is built from LouisRequestDomain's domain and path suffix, with the scheme
			// and a fixed subdomain put in front.
			String host = "http://cus." + LouisRequestDomain.getDomain() + LouisRequestDomain.getPathSuffix();
			// Premium 广告附加设备类型、语言和网络类型参数
			if (getRation().type == NETWORK_TYPE_PREMIUMAD) {
				// Same query as the general form, plus ipb, lan and np before utdid, filled from
				// GetUserInfo's premium helpers.
				return String.format(host
						+ "/native/%s/%s/%s/%s?ad_num=%s&uuid=%s&mac=%s&imei=%s&anid=%s&imsi=%s&ua=%s&ip=%s&country=%s&carrier=%s&language=%s&make=%s&model=%s&os=%s&osv=%s&connectiontype=%s&devicetype=%s&loc=%s&lac=%s&cellularid=%s&sd=%s&density=%s&sw=%s&sh=%s&orientation=%s&pkg=%s&format=%s&act=%s&ipb=%s&lan=%s&np=%s&utdid=%s",
						type, "337", getAppID(), getRation().nid, adNum, dvId, mac, imei,
						androidId, imsi, userAgent, ip, country, carrier, language, make, mobile, "Android", osv,
						networkType, deviceType, location, lac, cellid, sd, density, width, heigth, orientation,
						pkgname, "J", isBind,
						GetUserInfo.getPremiumDeviceType(activity), GetUserInfo.getPremiumLanguage(),
						GetUserInfo.getPremiumNetworkType(activity), GetUserInfo.getUtdid(activity));
			}
			// Each %s is filled in order from the argument list, so a new parameter needs a
			// matching argument at the same position.
			return String.format(host
					+ "/native/%s/%s/%s/%s?ad_num=%s&uuid=%s&mac=%s&imei=%s&anid=%s&imsi=%s&ua=%s&ip=%s&country=%s&carrier=%s&language=%s&make=%s&model=%s&os=%s&osv=%s&connectiontype=%s&devicetype=%s&loc=%s&lac=%s&cellularid=%s&sd=%s&density=%s&sw=%s&sh=%s&orientation=%s&pkg=%s&format=%s&act=%s&utdid=%s",
					type, "337", getAppID(), getRation().nid, adNum, dvId, mac, imei,
					androidId, imsi, userAgent, ip, country, carrier, language, make, mobile, "Android", osv,
					networkType, deviceType, location, lac, cellid, sd, density, width, heigth, orientation,
					pkgname, "J", isBind, GetUserInfo.getUtdid(activity));
		} catch (Exception e) {
			L.e("NativeAdKit", "getRequestUtl err:" + e);
		}
		return null;
	}
}
