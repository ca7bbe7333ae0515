/*
 * Shows a banner through the bundled SDK's AdView and passes its callbacks on to the core
 * listener. handle() sets global AdManager options, builds an AdView for the ration key, picks
 * layout parameters from the configured ad size, adds the view through the config interface and
 * starts it with this adapter as listener. onReceiveAd, onFailedToReceiveAd, requestTimeOut and
 * the early exits in handle all end in notifyResult. notifyResult cancels the timer and delivers
 * at most one outcome, because it clears the listener afterwards.
 */
package com.syvitra.adapter.api;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.syvitra.adp.LouisAdapter;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.model.obj.Ration;
import com.syvitra.util.L;
import com.syvitra.util.LouisScreenCalc;
import com.syvitra.ycm.android.ads.api.AdBannerListener;
import com.syvitra.ycm.android.ads.api.AdView;
import com.syvitra.ycm.android.ads.common.AdManager;

import java.lang.ref.WeakReference;

public class AdChinaApiAdapter extends LouisAdapter implements AdBannerListener {

    private LouisConfigInterface configInterface;
    private LouisConfigCenter configCenter;

    private AdView adView;
    
    private Activity activity;
   
    private boolean pending = true;
    public AdChinaApiAdapter(LouisConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
	}
    
    /**
     * On failure the interstitial-closed listener is dropped as well. Success reports code 21 with
     * no size.
     */
    private void notifyResult(boolean success, ViewGroup contentView){
    	shoutdownTimer();
    	if (activity != null) {
        	if (!activity.isFinishing()) {
        		if(adsMogoCoreListener != null){
        			if (!success) {
        			if(adsMogoInterstitialCloseedListener != null){
        				adsMogoInterstitialCloseedListener = null;
        			}
            		adsMogoCoreListener.requestAdFail(contentView);
        			} else {
            		adsMogoCoreListener.requestAdSuccess(contentView, 21);
        			}
            		adsMogoCoreListener = null;
        		}
        	}
    	}
    }

    @Override
    public void clearCache() {
    	super.clearCache();
        L.d("AdsMOGO SDK", "ycm banner clearCache");
        if(adView!=null) {
        	adView.removeAllViews();
        	adView.destroyDrawingCache();
        	adView = null;
        }
        adsMogoCoreListener = null;
    }

	@Override
	public Ration click() {
		return getRation();
	}

    @Override
    public void finish() {
        L.d("AdsMOGO SDK", "ycm banner finish");
    }

    @Override
    public void handle() {
        L.i("AdsMOGO SDK", "ycm banner api handle");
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
                	
                	try {
                		// Global setters called on the class. Any exception here ends the request
                		// as failed before a view exists.
                		AdManager.setAnimation(false);
                		AdManager.setLocationManager((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
                		AdManager.setDebugMode(false);
                		AdManager.setLogMode(true);
                	} catch (Exception e) {
                		L.e("AdsMOGO SDK", "adhcina err :" + e);
                		notifyResult(false, null);
                		return;
                	}
                	try {
                        if(configCenter.getAdType() == 2) {
                        	// The timer starts only for the supported type 2, so the unsupported
                        	// branch fails with no timer pending.
                        	startTimer();
                        	adView = new AdView(activity, getRation().key, true, false);
                        	double density = LouisScreenCalc
    								.getDensity(activity);
                        	LayoutParams adViewLP = null;
                        	// Size 0 uses a fixed 320 by 50 box scaled by density. Sizes 1 and 2
                        	// need other sizes enabled on the config interface and wrap their
                        	// content. Size 3 wraps content with no such check.
                        	if(configCenter.getAdSize() == 0) {
                        		int width = LouisScreenCalc.convertToScreenPixels(
            							320, density);
                        		int height = LouisScreenCalc.convertToScreenPixels(50,
                        				density);
                        		adViewLP = new LayoutParams(width,height); 
                        	} else if(configCenter.getAdSize() == 1) {
                        		// Without other sizes enabled, fail at once; adView exists but has
                        		// not been added anywhere.
                        		if (!configInterface.getIsOtherSizes()) {
									notifyResult(false, adView);
									return;
								}
                        		AdManager.setRelateScreenRotate(activity, true);
                        		adViewLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        	} else if(configCenter.getAdSize() == 2) {
                        		if (!configInterface.getIsOtherSizes()) {
									notifyResult(false, adView);
									return;
								}
                        		AdManager.setRelateScreenRotate(activity, true);
                        		adViewLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        	} else if (configCenter.getAdSize() == 3) {
                        		AdManager.setRelateScreenRotate(activity, true);
                        		adViewLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							}
                        	// Centers the banner inside a RelativeLayout parent.
                        	adViewLP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
							configInterface.addMogoView(adView,
									adViewLP);
                        	pending = true;
                            adView.setAdRefreshTime(-1);
                            // The listener is attached before start so no callback from start is
                            // missed.
                            adView.setAdBannerListener(this);
                            adView.start();
                        } else {
                            L.e("AdsMOGO SDK", "nonsupport type");
                            notifyResult(false, null);
                        }
					} catch (IllegalArgumentException e) {
						// An IllegalArgumentException during setup is reported as a failure with
						// whatever adView exists.
						notifyResult(false, adView);
						L.e("AdsMOGO SDK", "ycm banner err :" + e);
					}
                    
                }
            }
        }

    }

    /**
     * Left empty, so this callback counts no clicks.
     */
    @Override
    public void onClickBanner(AdView view) {
    }

    @Override
    public void onFailedToReceiveAd(AdView view) {
        L.d("AdsMOGO SDK", "ycm banner onFailedToReceiveAd");
        // Reports the adView field, not the view passed to the callback.
        notifyResult(false, adView);
        view.destroyDrawingCache();
    }

    @Override
    public void onReceiveAd(AdView view) {
    	L.d_developer("AdsMOGO SDK", "ycm banner BannerAd success");
    	// A finishing activity gets no success report.
    	if (!activity.isFinishing()) {
    		notifyResult(true, view);
		}
    }

	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "ycm banner Time out");
		notifyResult(false, adView);
	}
}
