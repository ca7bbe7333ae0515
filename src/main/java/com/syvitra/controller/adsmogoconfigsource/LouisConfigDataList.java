/*
 * Holds the configs of one ad request. Every method synchronizes on this instance, so the sources
 * that write and the core that reads see a consistent list.
 */
package com.syvitra.controller.adsmogoconfigsource;

import java.util.ArrayList;

/**
 * The configs one ad request holds; readers take the newest.
 */
public class LouisConfigDataList {

	private ArrayList<LouisConfigData> list = new ArrayList<LouisConfigData>();

	public synchronized int size() {
		return list.size();
	}

	/**
	 * Replaces what is held.
	 */
	public synchronized void setConfigData(LouisConfigData configData) {
		list.clear();
		list.add(configData);
	}

	/**
	 * Adds a fresh config beside what is held, so readers take it.
	 */
	public synchronized void updateConfigData(LouisConfigData configData) {
		// The list grows with each update until setConfigData replaces its contents.
		list.add(configData);
	}

	public synchronized LouisConfigData getCurConfigData() {
		return getConfigData(false);
	}

	/**
	 * The first config held when first is true, else the newest; null when none is held.
	 */
	public synchronized LouisConfigData getConfigData(boolean first) {
		if (list.isEmpty()) {
			return null;
		}
		// For example, with two configs held, first=true returns index 0 and first=false returns
		// index 1.
		return list.get(first ? 0 : list.size() - 1);
	}
}
