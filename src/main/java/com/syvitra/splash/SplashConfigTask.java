/*
 * Builds the splash's configuration on a worker thread and then starts fetching info. Run replaces
 * splash.config with a new LouisConfigCenter, filled from the constructor arguments plus the
 * activity's country code and png size. It then schedules a GetInfoTask on splash.executor with no
 * delay. That task is scheduled only after the config is fully populated. Running this task twice
 * discards the first config object.
 */
package com.syvitra.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.syvitra.controller.CountryCodeProvider;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.util.L;
import com.syvitra.util.LouisScreenCalc;
import com.syvitra.util.LouisSplashMode;

import java.util.concurrent.TimeUnit;

/**
 * 开屏配置中心加载
 */
final class SplashConfigTask implements Runnable {
    private Activity activity;
    private String appId;
    private ViewGroup view;
    private ViewGroup customView;
    private int width;
    private int height;
    private LouisSplashMode mode;
    private LouisSplash splash;

    public SplashConfigTask(LouisSplash fSplash, Activity activity, String appId, ViewGroup view, ViewGroup customView,
                            int width, int height, LouisSplashMode mode) {
        splash=fSplash;
        this.activity = activity;
        this.appId = appId;
        this.view = view;
        this.customView = customView;
        this.width = width;
        this.height = height;
        this.mode = mode;
    }

    @Override
    public final void run(){
	            splash.config=new LouisConfigCenter();
	            splash.config.setWidth(width);
	            splash.config.setHeight(height);
	            splash.config.setAppid(appId);
	            splash.config.setView(view);
	            splash.config.setCustomView(customView);
	            splash.config.setExpressMode(true);
	            // Mode maps to adps 1 for FULLSCREEN, 2 for TOP and 3 for BOTTOM; a null or other
	            // mode never calls setAdps.
	            if (mode != null) {
	                if (mode.equals(LouisSplashMode.FULLSCREEN)) {
	                    splash.config.setAdps(1);
	                } else if (mode.equals(LouisSplashMode.TOP)) {
	                    splash.config.setAdps(2);
	                } else if (mode.equals(LouisSplashMode.BOTTOM)) {
	                    splash.config.setAdps(3);
	                }
	            }
	            splash.config.setAdType(32);
	            splash.config.setCountryCode(CountryCodeProvider.getCountryCode(activity));
	            splash.config.setPngSize(LouisScreenCalc.getPngSize(activity));
	            L.d_developer("AdsMOGO SDK", "getInfo start");
	            // A zero-second delay queues GetInfoTask on the same executor to run as soon as a
	            // thread is free, rather than running it inline.
	            splash.executor.schedule(new GetInfoTask(splash),0L,TimeUnit.SECONDS);
	}
}
