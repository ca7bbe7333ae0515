/*
 * Lets cores, config sources and adapters reach the owner of one ad request: its activity, held
 * weakly, its config center, its background scheduler and the place where ad views are added.
 */
package com.syvitra.itl;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.util.LouisScheduler;

import java.lang.ref.WeakReference;

/**
 * 持有一次广告请求的对象（横幅、插屏、开屏、原生）
 */
public interface LouisConfigInterface {

	WeakReference<Activity> getActivityReference();

	LouisConfigCenter getLouisConfigCenter();

	LouisScheduler getScheduler();

	void addMogoView(View view, RelativeLayout.LayoutParams layoutParams);

	/**
	 * Always false for LouisInterstitial.
	 */
	boolean getIsOtherSizes();
}
