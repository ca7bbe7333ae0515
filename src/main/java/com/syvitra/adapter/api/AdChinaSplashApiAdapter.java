/*
 * Runs a full-screen splash ad through the bundled SDK's AdFullScreen and maps its lifecycle onto
 * the splash listener. handle() starts the splash timer and the ad. onReceiveFullScreenAd cancels
 * the timer and shows the ad, onDisplayFullScreenAd reports success, and onFinishFullScreenAd
 * reports the end of play once. Failure and timeout both report ErrorPlayEnd and clear the
 * listener, and clicks are counted on the splash core.
 */
package com.syvitra.adapter.api;

import android.app.Activity;

import com.syvitra.adp.LouisAdapter;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.model.obj.Ration;
import com.syvitra.splash.LouisSplashCore;
import com.syvitra.util.L;
import com.syvitra.ycm.android.ads.api.AdFsListener;
import com.syvitra.ycm.android.ads.api.AdFullScreen;

import java.lang.ref.WeakReference;

public class AdChinaSplashApiAdapter extends LouisAdapter implements AdFsListener {

    private LouisConfigInterface configInterface;
    private LouisConfigCenter configCenter;
    private Activity activity;
    private AdFullScreen fullScreenAd;
    /**
     * Makes playEnd fire at most once per handle() call; handle() resets it.
     */
    private boolean playEndPending = true;
    public AdChinaSplashApiAdapter(LouisConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
	}

	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void finish() {
		// Stops the ad and drops the listener so later SDK callbacks notify nobody.
		if(fullScreenAd!=null) {
			fullScreenAd.stop();
		}
		if (adsMogoCoreListener != null)
    		adsMogoCoreListener = null;
	}

	@Override
	public void handle() {
		L.d("AdsMOGO SDK", "adchina api splash handle");
        configInterface = adsMogoConfigInterfaceReference.get();
        if (configInterface != null) {
        	WeakReference<Activity> activityReference = configInterface.getActivityReference();
        	if (activityReference == null) {
        		return;
        	}
        	activity = activityReference.get();
            if (activity != null) {
                configCenter = configInterface.getLouisConfigCenter();
                if (configCenter != null) {
                	// The timer is armed before the ad starts so a silent SDK still ends in
                	// requestTimeOut.
                	startSplashTimer();
                	playEndPending = true;
                	fullScreenAd = new AdFullScreen(activity, getRation().key);
                	fullScreenAd.setAdFsListener(this);
                	fullScreenAd.start();
				}
            }
		}
	}

	@Override
	public void onClickFullScreenAd() {
		L.d("AdsMOGO SDK", " adchana splash onClickFullScreenAd");
		LouisSplashCore core = adsmogosplashCoreReference.get();
		if(core !=null){
			core.countClick(getRation());
		}
	}

	@Override
	public void onDisplayFullScreenAd() {
		L.d_developer("AdsMOGO SDK", "adchinaSplash onDisplayFullScreenAd");
		shoutdownTimer();
		// The listener is kept after success so onFinishFullScreenAd can still report playEnd.
		if (adsMogoCoreListener != null)
    		adsMogoCoreListener.requestAdSuccess(null, 21);
	}

	@Override
	public void onEndFullScreenLandpage() {
	}

	@Override
	public void onFailedToReceiveFullScreenAd() {
		L.e("AdsMOGO SDK", "adchina splash onFailedToReceiveFullScreenAd");
        shoutdownTimer();
        // Listener errors are logged and swallowed so the listener is cleared in every case.
        try {
        	if (adsMogoCoreListener != null)
        		adsMogoCoreListener.ErrorPlayEnd();
        } catch (Exception e) {
        	L.e("AdsMOGO SDK", "adchina splash onFailedToReceiveFullScreenAd  " + e.getMessage());
        }
		adsMogoCoreListener = null;
	}

	@Override
	public void onFinishFullScreenAd() {//播放结束的回调
		if(playEndPending){
			L.d("AdsMOGO SDK", "adchina splash onFinishFullScreenAd");
			if (adsMogoCoreListener != null){
				adsMogoCoreListener.playEnd();
				adsMogoCoreListener = null;
			} 
			playEndPending = false;
		}
	}

	@Override
	public void onReceiveFullScreenAd() {
		L.d("AdsMOGO SDK", "adchina splash onReceiveFullScreenAd ");
		// Cancels the timer as soon as the ad arrives, so the time spent showing it can't trigger
		// a timeout.
		shoutdownTimer();
		if(fullScreenAd!=null) {
			fullScreenAd.showFs();
		}
	}

	@Override
	public void onStartFullScreenLandPage() {
	}

	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "AdChina splash Time out");
		try {
			// Reports the error, then detaches this adapter from the ad's callbacks, so a late
			// receive or finish after the timeout reaches nothing.
			adsMogoCoreListener.ErrorPlayEnd();
			if(fullScreenAd!=null) {
				fullScreenAd.setAdFsListener(null);
			}
        }
        catch(Exception e) {
        	L.e("AdsMOGO SDK", "AdChina splash error " + e.getMessage());
        }
		adsMogoCoreListener = null;
	}

}
