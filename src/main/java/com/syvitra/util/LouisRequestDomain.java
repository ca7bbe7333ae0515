/*
 * Supplies the request domain's parts and path pieces. The second-level name and the first suffix
 * of the list join, with no separator added, into the host that callers such as LouisNativeCore
 * put into their URLs.
 */
package com.syvitra.util;

import java.util.Arrays;
import java.util.List;

public class LouisRequestDomain {

	private static final String secondDomain = "syvitra";
	private static final List<String> thirdDomains = Arrays.asList(".com");

	/**
	 * 点击统计路径，由 SplashCounter.countClick 依次填入 13 个参数
	 */
	public static final String urlClick = "/click.ashx?appid=%s&country=%s&nid=%s&type=%s&adtype=%s&os=%s&acttag=%s&q=%s&uuid=%s&imei=%s&androidid=%s&mac=%s&utdid=%s";

	public static String getSecondDomain() {
		return secondDomain;
	}

	public static List<String> getThirdDomains() {
		return thirdDomains;
	}

	public static String getThirdDomain() {
		// Always the first suffix in the list.
		return thirdDomains.get(0);
	}

	public static String getDomain() {
		// Plain concatenation, so the dot has to come from the suffix itself.
		return secondDomain + getThirdDomain();
	}

	public static String getPathSuffix() {
		return "/api";
	}
}
