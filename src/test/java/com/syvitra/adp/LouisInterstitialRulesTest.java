/*
 * Drives the default interstitial through its manager, with a listener that records callbacks and
 * with HallPlatform chosen for every custom slot. Setup starts the server and sets the init
 * activity before any interstitial exists. Each test then sets the app key and refresh mode,
 * creates the default instance and attaches the listener. Teardown removes the instance and
 * restores the static stale time, because both outlive a single test.
 */
package com.syvitra.adp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.syvitra.MainLooper;
import com.syvitra.itl.LouisConfigInterface;
import com.syvitra.itl.LouisInterstitial;
import com.syvitra.itl.LouisInterstitialListener;
import com.syvitra.itl.LouisInterstitialManager;
import com.syvitra.model.obj.Ration;
import com.syvitra.natives.adapters.LouisCustomEventPlatformEnum;

import adserver.AdServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LouisInterstitialRulesTest {

	/** A caller's custom platform: answers by the APPID-1 in its key, shows at once. */
	public static class HallPlatform extends LouisInterstitialCustomEventPlatformAdapter {
		/**
		 * Holds the last platform shown, so a test can hand that instance to the close timeout
		 * task.
		 */
		static HallPlatform shown;

		public HallPlatform(LouisConfigInterface configInterface, Ration ration) {
			super(configInterface, ration);
		}

		@Override
		public void onFinishClearCache() {
		}

		@Override
		public void startRequestInterstitialAd() {
			// Any value other than "ok", including an empty one, reports failure.
			if (getAPPID_1().equals("ok")) {
				notifyAdsmogoAdRequestAdSuccess();
			} else {
				notifyAdsmogoAdRequestAdFail();
			}
		}

		@Override
		public void startShowInterstitialAd() {
			shown = this;
			notifyAdsmogoAdShowSuccess();
		}
	}

	private final List<String> heard = new ArrayList<String>();
	private AdServer server;
	private FrameLayout view;

	private final LouisInterstitialListener listener = new LouisInterstitialListener() {
		public void onInitFinish() {
		}

		public View onInterstitialGetView() {
			return view;
		}

		public void onShowInterstitialScreen(String adName) {
			heard.add("show " + adName);
		}

		public void onInterstitialClickAd(String adName) {
		}

		public void onInterstitialRealClickAd(String adName) {
		}

		public boolean onInterstitialClickCloseButton() {
			return false;
		}

		public void onInterstitialCloseAd(boolean closeed) {
			heard.add("close");
		}

		// Records the name of each ad that went stale.
		public boolean onInterstitialStaleDated(String adName) {
			heard.add("stale " + adName);
			return false;
		}

		public void onVideoReward(String adName, double reward) {
		}

		public Class<? extends LouisInterstitialCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
				LouisCustomEventPlatformEnum enumIndex) {
			return HallPlatform.class;
		}
	};

	@Before
	public void setUp() throws Exception {
		server = AdServer.start().proxy();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new FrameLayout(activity);
		LouisInterstitialManager.setInitActivity(activity);
	}

	@After
	public void tearDown() {
		LouisInterstitialManager.shareInstance().removeDefaultInterstitialInstance();
		// 30 * 60 * 1000 ms is 1,800,000 ms, thirty minutes; the stale test lowers it to 300 ms,
		// and as a static that value would carry into later tests.
		LouisAdapter.STALE_DATED_TIME = 30 * 60 * 1000L;
		server.stop();
	}

	private LouisInterstitial interstitial(String appKey, boolean manualRefresh) {
		LouisInterstitialManager.setDefaultInitAppKey(appKey);
		LouisInterstitialManager.setDefaultInitManualRefresh(manualRefresh);
		// The app key and refresh mode are set before this call creates the instance.
		LouisInterstitialManager.shareInstance().initDefaultInterstitial();
		LouisInterstitial interstitial = LouisInterstitialManager.shareInstance().defaultInterstitial();
		interstitial.setLouisInterstitialListener(listener);
		return interstitial;
	}

	@Test
	public void aShowBeforeAnyAdIsReadyShowsNothing() throws Exception {
		// With manual refresh and nothing loaded, a show finds nothing: after 300 ms and a looper
		// drain there is no view, no server request and no callback.
		interstitial("itl-stale", true).interstitialShow(false);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(0, view.getChildCount());
		assertEquals(0, server.requests("/").size());
		assertEquals(0, heard.size());
	}

	@Test
	public void aStaleDatedAdIsDroppedAndAnotherLoads() throws Exception {
		// With a 300 ms limit the loaded ad soon counts as stale; the listener hears this, and a
		// second interstitial request follows.
		LouisAdapter.STALE_DATED_TIME = 300;
		interstitial("itl-stale", false);

		MainLooper.await(() -> heard.contains("stale Custom") && server.requests("/custom-interstitial?").size() == 2);
	}

	@Test
	public void aCustomPlatformFailsThenAnotherShowsAndTimesOutItsClose() throws Exception {
		LouisInterstitial interstitial = interstitial("itl-custom", false);

		// The show is retried until an ad has loaded; the failing platform never reaches the
		// listener, so the first line heard is the working one.
		MainLooper.await(() -> {
			interstitial.interstitialShow(false);
			return heard.contains("show HallOk");
		});
		// Running the timeout task by hand ends the shown ad's close wait at once, and the
		// listener hears this as close.
		new InterstitialCloseTimeOutTask(HallPlatform.shown).run();

		MainLooper.await(() -> heard.contains("close"));
		assertEquals("[show HallOk, close]", heard.toString());
	}
}
