/*
 * Holds the one shared map from key to adapter for adapters waiting on their landing page. The
 * instance is created on first use, and callers read and change the map directly, e.g.
 * LouisWebView removes an entry when its page has loaded.
 */
package com.syvitra.controller;

import com.syvitra.adp.LouisAdapter;

import java.util.HashMap;

/**
 * Adapters waiting for their landing page (LouisWebView), by key.
 */
public final class AdapterRegistry {

	private static AdapterRegistry instance;
	private HashMap<String, LouisAdapter> adapterMap = new HashMap<String, LouisAdapter>();

	/**
	 * Synchronized so that two threads asking at the same moment still get one instance.
	 */
	public static synchronized AdapterRegistry getInstance() {
		if (instance == null) {
			instance = new AdapterRegistry();
		}
		return instance;
	}

	public static HashMap<String, LouisAdapter> getAdapterMap() {
		return getInstance().adapterMap;
	}
}
