/*
 * Sets up the config center from the constructor's arguments, with the country fixed to "US" and
 * express mode on only for ad type 32. load passes this object to the center as its config
 * interface and returns the data list the center then holds. Views that adapters add are kept in
 * order in views, where tests count them.
 */
package com.syvitra;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigDataList;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.util.LouisScheduler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * What holds an ad request, as the banner, interstitial, splash and native entries do: an
 * activity, a config center and a scheduler; it keeps the views adapters add.
 */
public final class AdRequest implements LouisConfigInterface {

	public final LouisConfigCenter center = new LouisConfigCenter();
	public final List<View> views = new ArrayList<View>();
	private final Activity activity;
	private final LouisScheduler scheduler = new LouisScheduler(Executors.newScheduledThreadPool(1));

	public AdRequest(Activity activity, String appid, int adType) {
		this.activity = activity;
		center.setAppid(appid);
		center.setAdType(adType);
		center.setCountryCode("US");
		center.setExpressMode(adType == 32);
	}

	/** Asks the config chain, as the entries do before their rations run. */
	public LouisConfigDataList load() {
		center.refreshConfig(this);
		return center.adsMogoConfigDataList;
	}

	public WeakReference<Activity> getActivityReference() {
		// Each call returns a new weak reference; the field keeps the activity reachable for as
		// long as this request lives.
		return new WeakReference<Activity>(activity);
	}

	public LouisConfigCenter getLouisConfigCenter() {
		return center;
	}

	public LouisScheduler getScheduler() {
		return scheduler;
	}

	public void addMogoView(View view, RelativeLayout.LayoutParams layoutParams) {
		// The layout params are not used; only the view is recorded.
		views.add(view);
	}

	public boolean getIsOtherSizes() {
		return false;
	}
}
