/*
 * Once-only flags for show and click reporting; both start true.
 */
package com.syvitra.natives.adapters;

public class LouisNativeAdapterCountListeneParent {
	public boolean isSendShow = true;
	public boolean isSendClick = true;
}
