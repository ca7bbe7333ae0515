/*
 * Creates and starts a new splash core for its splash on every load call. It keeps no reference to
 * the cores it starts.
 */
package com.syvitra.controller.request;

import com.syvitra.splash.LouisSplash;
import com.syvitra.splash.LouisSplashCore;

public class SplashRequestLoader {

	private LouisSplash splash;

	public SplashRequestLoader(LouisSplash splash) {
		this.splash = splash;
	}

	public void load() {
		new LouisSplashCore(splash).start();
	}
}
