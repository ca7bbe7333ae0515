/*
 * Holds one ad request's parameters and the configs found for it, and builds the chain of config
 * sources that fills adsMogoConfigDataList. The chain is built on the first refreshConfig call,
 * from the express mode at that moment, and reused after that. setExpressMode therefore affects
 * only a center that has not refreshed yet. LouisCore reads the newest config from the list after
 * each refresh.
 */
package com.syvitra.controller.adsmogoconfigsource;

import android.view.ViewGroup;

import com.syvitra.itl.LouisConfigInterface;

import java.util.HashMap;

/**
 * What one ad request asks the config chain for, and the configs it holds.
 */
public class LouisConfigCenter {

	/**
	 * Configs cached in memory, keyed by appid + ad type + country code.
	 */
	public static HashMap<String, LouisConfigData> ramConfigMap = new HashMap<String, LouisConfigData>();

	/**
	 * Filled by the config sources and read by LouisCore through getCurConfigData.
	 */
	public LouisConfigDataList adsMogoConfigDataList = new LouisConfigDataList();

	/**
	 * Defaults to an empty string rather than null, so URL building never formats a null app id.
	 */
	private String appid = "";
	private int adType;
	private String countryCode = "";
	private int adSize;
	private int width;
	private int height;
	private ViewGroup view;
	private ViewGroup customView;
	/**
	 * Picks the fast source classes when true, but only at the first refresh.
	 */
	private boolean expressMode = false;
	private int adps;
	private int pngSize;
	private LouisConfigSource configSource;

	/**
	 * Links RAM -> ROM -> service, from package fast in express mode (splash) or normal
	 * otherwise, once per center, and asks the chain for the config.
	 */
	public void refreshConfig(LouisConfigInterface configInterface) {
		// The chain is built once per center. Later changes to expressMode do not rebuild it.
		if (configSource == null) {
			LouisConfigSource rom;
			LouisConfigSource service;
			if (expressMode) {
				configSource = new com.syvitra.controller.adsmogoconfigsource.fast.RamConfigSource(configInterface);
				rom = new com.syvitra.controller.adsmogoconfigsource.fast.RomConfigSource(configInterface);
				service = new com.syvitra.controller.adsmogoconfigsource.fast.ServiceConfigSource(configInterface);
			} else {
				configSource = new com.syvitra.controller.adsmogoconfigsource.normal.RamConfigSource(configInterface);
				rom = new com.syvitra.controller.adsmogoconfigsource.normal.RomConfigSource(configInterface);
				service = new com.syvitra.controller.adsmogoconfigsource.normal.ServiceConfigSource(configInterface);
			}
			// Order is RAM, then ROM, then service. The service source's nextSource stays null,
			// which ends the chain.
			configSource.nextSource = rom;
			rom.nextSource = service;
		}
		// Asks the head of the chain. Each source decides whether to pass the request on to the
		// next.
		configSource.refreshConfig();
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public int getAdType() {
		return adType;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public int getAdSize() {
		return adSize;
	}

	public void setAdSize(int adSize) {
		this.adSize = adSize;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public ViewGroup getView() {
		return view;
	}

	public void setView(ViewGroup view) {
		this.view = view;
	}

	public void setCustomView(ViewGroup customView) {
		this.customView = customView;
	}

	public void setExpressMode(boolean expressMode) {
		this.expressMode = expressMode;
	}

	public void setAdps(int adps) {
		this.adps = adps;
	}

	public void setPngSize(int pngSize) {
		this.pngSize = pngSize;
	}
}
