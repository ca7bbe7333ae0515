/*
 * Base for custom event platform adapters. handle arms the timeout, resets the ad list and calls
 * the subclass's startRequestNativeAd. The subclass reads its ids from the Ration key JSON, adds
 * each ad through addNativeAdInfo and ends with the success or fail notifier. A timeout reports
 * failure, and whichever result reaches sendResult first is the one delivered.
 */
package com.syvitra.natives.adapters;

import android.app.Activity;

import com.syvitra.natives.LouisNativeAdInfo;
import com.syvitra.model.obj.Ration;
import com.syvitra.controller.count.AdsCount;
import com.syvitra.util.L;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class LouisNativeCustomEventPlatformAdapter extends
		LouisNativeAdapter {

	public LouisNativeCustomEventPlatformAdapter(Ration ration, Activity context) {
		super(ration, context);
		L.d("NativeAdKit", "LouisNativeCustomEventPlatform start,name:"
				+ ration.name);
	}

	public String getAPPID_1() {
		L.d("NativeAdKit", "LouisNativeCustomEventPlatform getAPPID_1");
		return getRationKeyValue("APPID-1");
	}

	public String getAPPID_2() {
		L.d("NativeAdKit", "LouisNativeCustomEventPlatform getAPPID_2");
		return getRationKeyValue("APPID-2");
	}

	protected String getAdsPlatformName() {
		String name = "";
		if (getRation() != null) {
			name = getRation().name;
		}
		L.d("NativeAdKit",
				"LouisNativeCustomEventPlatform getAdsPlatformName:" + name);
		return name;
	}

	/**
	 * Parses the Ration key as JSON and returns the string under keyName: a key of
	 * {"APPID-1":"abc"} gives "abc" for APPID-1, while a missing key or non-JSON text is logged
	 * and gives an empty string.
	 */
	private String getRationKeyValue(String keyName) {
		L.d("NativeAdKit", "LouisNativeCustomEventPlatform getAPPID");
		String appid = "";
		try {
			JSONObject keyjson = new JSONObject(getRation().key);
			appid = keyjson.getString(keyName);
		} catch (Exception ex) {
			L.e("NativeAdKit",
					"LouisNativeCustomEventPlatform getAPPID error:"
							+ ex.getMessage());
		}
		return appid;
	}

	@Override
	public void finish() {

	}

	@Override
	public void handle(int adNum) {
		// initAdsCount must have run already, because ads is used before anything else here.
		ads.setAdn(adNum);
		this.activity = weakReference.get();
		if (activity == null) {
			L.e("NativeAdKit", "activity is null!");
			return;
		}

		// The timer is armed before the request starts, so a request that never calls back still
		// ends in failure.
		startTimer();
		infos = new ArrayList<LouisNativeAdInfo>();
		startRequestNativeAd(adNum);
	}

	public abstract void startRequestNativeAd(int adNum);

	protected void notifyAdsmogoAdRequestAdSuccess() {
		L.d("NativeAdKit",
				"LouisBannerCustomEventPlatform notifyAdsmogoAdRequestAdSuccess");
		try {
			if (infos != null) {
				// adr records how many ads came back; three addNativeAdInfo calls give 3.
				ads.setAdr(infos.size());
			}
			sendResult(true, ads);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void notifyAdsmogoAdRequestAdFail() {
		L.d("NativeAdKit",
				"LouisBannerCustomEventPlatform notifyAdsmogoAdRequestAdFail");
		try {
			ads.setAdr(0);
			sendResult(false, ads);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("NativeAdKit", "ad : " + getAdsPlatformName() + " time out");
		ads.setAdr(0);
		sendResult(false, ads);
	}

	/**
	 * Must follow handle, which creates infos. Each ad gets its own AdsCount, with nwid set to the
	 * Ration type, and a wrapper that counts its show and click once. adsMogoNativeAdInfo ends up
	 * holding the last ad added.
	 */
	public void addNativeAdInfo(HashMap<String, Object> nativeAdInfo,
			LouisNativeAdapterListener adapterListene) {
		try {
			adsMogoNativeAdInfo = new LouisNativeAdInfo();
			AdsCount ads = new AdsCount();
			ads.setAppid(getAppID());
			ads.setNid(getRation().nid);
			ads.setType(getRation().type);
			ads.setNwid(getRation().type);
			ads.setAdsize("80");
			ads.setAdid("");
			adsMogoNativeAdInfo.setContent(nativeAdInfo);
			adsMogoNativeAdInfo
					.setLouisNativeAdapterListener(new AdListenerWrapper(this,
							ads, adapterListene));
			infos.add(adsMogoNativeAdInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
