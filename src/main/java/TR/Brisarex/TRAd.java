/*
 * Shows banner and interstitial ads from the ad SDK inside the activity's root layout, using
 * static state that TRHandler drives on the main thread. initBanner builds the banner once,
 * hidden, inside its own FrameLayout. The show methods record the wanted position in m_BannerPos,
 * and when an ad arrives the listener posts that show request again. initInsterstitial sets up the
 * default interstitial once, guarded by bInitInsterstitial; clearAd hides the banner and removes
 * the interstitial so that it can be set up again.
 */
package TR.Brisarex;

import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.syvitra.adp.LouisBannerCustomEventPlatformAdapter;
import com.syvitra.natives.adapters.LouisCustomEventPlatformEnum;
import com.syvitra.adp.LouisInterstitialCustomEventPlatformAdapter;
import com.syvitra.av.LouisLayout;
import com.syvitra.controller.listener.LouisListener;
import com.syvitra.itl.LouisInterstitialListener;
import com.syvitra.itl.LouisInterstitialManager;

import TR.PackageData;

public class TRAd {
	
	private static final int BannerPos_None=0;
	private static final int BannerPos_Top=1;
	private static final int BannerPos_Bottom=2;
	/**
	 * Last requested banner position; the receive callback uses it to show the banner again, and
	 * clearAd does not reset it.
	 */
	private static int m_BannerPos=BannerPos_None;
	private static FrameLayout m_BannerLayout=null;
	private static FrameLayout.LayoutParams m_BannerLP=null;
	private static LouisLayout bannerAd=null;
	/**
	 * True between initInsterstitial and clearAd; it blocks a second setup and makes
	 * showInterstitialAd do nothing when no interstitial is set up.
	 */
	private static boolean bInitInsterstitial=false;

	protected static void initAd(boolean bInitInterstitial){
		TRAd.initBanner();
		if(bInitInterstitial)
		{
		 TRAd.initInsterstitial();
		}
	}
	protected static void clearAd(){
		LouisLayout.clear();
		if(bannerAd!=null)
		{
			bannerAd.setVisibility(View.GONE);
			bannerAd.clearThread();
		}
		// Resetting the flag lets a later initInsterstitial build the interstitial again; bannerAd
		// stays non-null, so initBanner will not rebuild the banner.
		if(bInitInsterstitial)
		{
			bInitInsterstitial=false;
			LouisInterstitialManager.shareInstance().removeDefaultInterstitialInstance();
			LouisInterstitialManager.shareInstance().removeVideoInstanceByAppKey(PackageData.mogo_id);
		}
	}
	protected static void initBanner(){
		if(bannerAd==null)
		{
			Display mDisplay = TRActivity.g_Activity.getWindowManager().getDefaultDisplay();
			int viewWidth = mDisplay.getWidth();
			m_BannerLayout=new FrameLayout(TRActivity.g_Activity);
			// In landscape the banner takes two thirds of the screen width, e.g. 1920 * 320 / 480
			// = 1280; multiplying first keeps the integer division from truncating early. Portrait
			// uses the full width.
			int bannerWidth  = viewWidth*320/480;
			if(TRActivity.g_Activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			bannerWidth  = viewWidth;
			}
			// m_BannerLP is shared with the show methods, which change only its gravity.
			m_BannerLP=new FrameLayout.LayoutParams(bannerWidth, LayoutParams.WRAP_CONTENT);
			m_BannerLP.gravity=Gravity.TOP|Gravity.CENTER_HORIZONTAL;
			m_BannerLayout.setLayoutParams(m_BannerLP);
			TRActivity.g_Activity.getRootLayout().addView(m_BannerLayout);
			bannerAd =new LouisLayout(TRActivity.g_Activity, PackageData.mogo_id, 0);

			m_BannerLayout.addView(bannerAd);
			// Stays hidden until a show method runs, so an empty ad slot is not drawn.
			bannerAd.setVisibility(View.INVISIBLE);
			bannerAd.setLouisListener(new LouisListener() {
				@Override
				public void onReceiveAd(ViewGroup adView, String adName) {
					Log.e("AdsMOGO SDK", "-=onReceiveAd Banner=-" + adName);
					// A received ad repeats the last show request through TRPlatform, so the
					// visibility change goes through the handler on the main thread; with no
					// position chosen, nothing is shown.
					if(m_BannerPos==BannerPos_Top)
					{
						TRPlatform.showBannerTopAd();
					}
					else if(m_BannerPos==BannerPos_Bottom)
					{
						TRPlatform.showBannerBottomAd();
					}
				}
				@Override
				public void onInitFinish() {}
				@Override
				public void onFailedReceiveAd() {}
				@Override
				public void onClickAd(String adName) {
				}
				@Override
				public void onRequestAd(String adName) {
					Log.e("AdsMOGO SDK", "-=onRequestAd Banner=-" + adName);
				}
				@Override
				public Class<? extends LouisBannerCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
						LouisCustomEventPlatformEnum enumIndex) {return null;}
				@Override
				public boolean onCloseAd() {return false;}
				@Override
				public void onCloseMogoDialog() {}
				@Override
				public void onRealClickAd() {
					// A real click is reported to native code.
					TRPlatform.OnAdClcik();
				}
			});
		}
	}
	protected static void initInsterstitial(){
		if(!bInitInsterstitial)
		{
			bInitInsterstitial=true;
			// The activity, refresh mode and app key are set as defaults before
			// initDefaultInterstitial creates the default instance that the listener is attached
			// to.
			LouisInterstitialManager.setInitActivity(TRActivity.g_Activity);
			LouisInterstitialManager.setDefaultInitManualRefresh(false);
			LouisInterstitialManager.setDefaultInitAppKey(PackageData.mogo_id);
			LouisInterstitialManager.shareInstance().initDefaultInterstitial();
			LouisInterstitialManager.shareInstance().defaultInterstitial().setLouisInterstitialListener(new LouisInterstitialListener() {
				@Override
				public void onVideoReward(String adName, double reward) {
					
				}
				@Override
				public boolean onInterstitialStaleDated(String adName) {
					return false;
				}

				@Override
				public void onShowInterstitialScreen(String adName) {
				}

				@Override
				public View onInterstitialGetView() {
					// The SDK gets the root layout as the host view for the interstitial.
					return TRActivity.g_Activity.getRootLayout();
				}
				
				@Override
				public boolean onInterstitialClickCloseButton() {
					return false;
				}

				@Override
				public void onInterstitialClickAd(String adName) {
					Log.e("AdsMOGO SDK", "=====onInterstitialClickAd=====:"+adName);

				}
				@Override
				public void onInterstitialCloseAd(boolean closeed) {
				}

				@Override
				public Class<? extends LouisInterstitialCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
						LouisCustomEventPlatformEnum enumIndex) {
					return null;
				}

				@Override
				public void onInitFinish() {
		
				}

				@Override
				public void onInterstitialRealClickAd(String adName) {
					TRPlatform.OnAdClcik();
					Log.e("AdsMOGO SDK", "=====onInterstitialRealClickAd=====:"+adName);
				}
			});

		}
	}
	protected static void showBannerTopAd()//展示Top Banner
	{
		m_BannerPos=BannerPos_Top;
		if(bannerAd!=null)
		{
			// Rewriting the gravity and setting the params again moves the existing container to
			// the top; if the banner was never built, only the position is remembered.
			m_BannerLP.gravity=Gravity.TOP|Gravity.CENTER_HORIZONTAL;
			m_BannerLayout.setLayoutParams(m_BannerLP);
			bannerAd.setVisibility(View.VISIBLE);
		}
	}
	protected static void showBannerBottomAd()//展示Bottom Banner
	{
		m_BannerPos=BannerPos_Bottom;
		if(bannerAd!=null)
		{
			// Same as the top variant, but anchored to the bottom edge.
			m_BannerLP.gravity=Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
			m_BannerLayout.setLayoutParams(m_BannerLP);
			bannerAd.setVisibility(View.VISIBLE);
		}
	}
	protected static void showInterstitialAd()//展示插屏广告
	{
		// Does nothing unless the interstitial was set up and the manager still holds the default
		// instance.
		if(bInitInsterstitial && LouisInterstitialManager.shareInstance().containDefaultInterstitia()) 
		{
			LouisInterstitialManager.shareInstance().defaultInterstitial().interstitialShow(false);
		}
	}
}
