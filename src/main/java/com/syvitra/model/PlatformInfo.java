/*
 * Plain holder whose public mutable fields default to empty names and zero. LouisCore reads only
 * the banner and interstitial adapter names, choosing between them by whether an interstitial is
 * set.
 */
package com.syvitra.model;

/**
 * Adapter class names of one platform per ad kind, as LouisUtilTool.getPlatformInfo sets them.
 * A type of 0 pairs with an SDK adapter, 1 with an API adapter, 2 with both.
 */
public class PlatformInfo {
	public int bannerType = 0;
	public String bannerApiAdapter = "";
	public String bannerSdkAdapter = "";

	public int interstitialType = 0;
	public String interstitialApiAdapter = "";
	public String interstitialSdkAdapter = "";
	public int interstitialMode = 0;

	public int videoType = 0;
	public String videoApiAdapter = "";
	public String videoSdkAdapter = "";
	public int videoMode = 0;

	public int splashType = 0;
	public String splashApiAdapter = "";
	public String splashSdkAdapter = "";
}
