/*
 * Drives LouisNative against the local AdServer: each test loads ads for one app key, and the
 * shared listener stores either the ad list or the failure reason, which load() waits for. The
 * tests check that both requested ads arrive and that repeated attaches and clicks on one ad are
 * each reported once. They also check that the premium request carries location, carrier and other
 * parameters, and that a failed ration gives way to the app's own platform, AppPlatform, whose
 * class the listener returns.
 */
package com.syvitra.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;

import com.syvitra.MainLooper;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.model.obj.Ration;
import com.syvitra.natives.adapters.LouisCustomEventPlatformEnum;
import com.syvitra.natives.adapters.LouisNativeCustomEventPlatformAdapter;

import adserver.AdServer;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LouisNativeTest {

	/** An app's custom native platform that returns one ad. */
	public static class AppPlatform extends LouisNativeCustomEventPlatformAdapter {
		public AppPlatform(Ration ration, Activity activity) {
			super(ration, activity);
		}

		/**
		 * adNum is ignored: this platform always adds exactly one ad, with the title the fallback
		 * test checks, and reports success at once.
		 */
		@Override
		public void startRequestNativeAd(int adNum) {
			HashMap<String, Object> content = new HashMap<String, Object>();
			content.put("title", "From the app");
			addNativeAdInfo(content, null);
			notifyAdsmogoAdRequestAdSuccess();
		}
	}

	private AdServer server;
	private Activity activity;
	/**
	 * Set from the listener's callbacks; JUnit builds a new test instance for each test, so both
	 * start null and load() can wait on them.
	 */
	private List<LouisNativeAdInfo> received;
	private String failure;

	private final LouisNativeListener listener = new LouisNativeListener() {
		public void onNativeAdReceived(List<LouisNativeAdInfo> ads) {
			received = ads;
		}

		public void onNativeAdFailed(String reason) {
			failure = reason;
		}

		public Class<? extends LouisNativeCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
				LouisCustomEventPlatformEnum enumIndex) {
			// Only the class is handed over, and it is AppPlatform whatever platform enum is asked
			// for.
			return AppPlatform.class;
		}
	};

	@Before
	public void setUp() throws Exception {
		// ramConfigMap is static, so clearing it keeps a configuration fetched in an earlier test
		// from serving this one.
		LouisConfigCenter.ramConfigMap.clear();
		server = AdServer.start().proxy();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void load(String appId) throws InterruptedException {
		new LouisNative(activity, appId, listener).loadAd(2);
		MainLooper.await(() -> received != null || failure != null);
	}

	@Test
	public void anAppGetsAdsAndEachShowAndClickIsCountedOnce() throws Exception {
		load("native-demo");

		assertEquals(2, received.size());
		assertEquals("Poker Night", received.get(0).getContent().get("title"));
		assertEquals(1, server.requests("http://cus.syvitra.com/api/native/45/337/native-demo/n45?ad_num=2&").size());
		LouisNativeAdInfo ad = received.get(0);
		ad.attachAdView(new FrameLayout(activity));
		ad.attachAdView(new FrameLayout(activity));
		ad.clickAd();
		ad.clickAd();
		// The pause gives a wrongly repeated click report time to arrive, because the await alone
		// would succeed at the first report, before the counts are checked.
		Thread.sleep(300);
		MainLooper.await(() -> server.requests("/nativeclick.ashx").size() == 1);
		assertEquals(1, server.requests("/nativeshow.ashx?appid=native-demo&nid=n45&type=45&nwid=45&adid=na1&adsize=80").size());
		assertEquals(1, server.requests("/nativeclick.ashx?appid=native-demo&nid=n45&type=45&nwid=45&adid=na1&adsize=80").size());
	}

	@Test
	public void thePremiumRequestAddsItsParametersAndTheLocationIsSwapped() throws Exception {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(31.25);
		location.setLongitude(121.5);
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);

		load("native-premium");

		assertEquals(1, received.size());
		String request = server.requests("/native/48/").get(0);
		// Latitude 31.25 and longitude 121.5 are sent as loc=121.5,31.25, longitude first.
		assertTrue(request, request.contains("&loc=121.5,31.25&") && request.contains("&carrier=46000&"));
		assertTrue(request, request.contains("&ipb=4&lan=en-US&np="));
	}

	@Test
	public void aFailedRationGivesWayToTheAppsPlatform() throws Exception {
		load("native-rotate");

		// The failing ration is requested exactly once before the ads come from AppPlatform.
		assertEquals(1, server.requests("/native/45/337/native-rotate/n-missing").size());
		assertEquals("From the app", received.get(0).getContent().get("title"));
	}
}
