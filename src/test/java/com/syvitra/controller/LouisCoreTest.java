/*
 * Builds a banner layout for an app key whose served config sets the ration order. A listener
 * records requests, receives and failures, and the test runs the main looper until an expected
 * last line is heard. The custom slot resolves to SilentPlatform, which never answers, so the core
 * has to time it out and move on.
 */
package com.syvitra.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.syvitra.MainLooper;
import com.syvitra.adp.LouisBannerCustomEventPlatformAdapter;
import com.syvitra.av.LouisLayout;
import com.syvitra.controller.listener.LouisListener;
import com.syvitra.itl.LouisConfigInterface;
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
public class LouisCoreTest {

	/** A caller's custom platform that never answers. */
	public static class SilentPlatform extends LouisBannerCustomEventPlatformAdapter {
		public SilentPlatform(LouisConfigInterface configInterface, Ration ration) {
			super(configInterface, ration);
		}

		@Override
		public void startRequestBannerAd() {
		}
	}

	/** Records what the banner's caller hears. */
	private final List<String> heard = new ArrayList<String>();

	private final LouisListener listener = new LouisListener() {
		public void onInitFinish() {
		}

		public void onRequestAd(String adName) {
			heard.add("request " + adName);
		}

		public void onReceiveAd(ViewGroup adView, String adName) {
			heard.add("receive " + adName);
		}

		public void onFailedReceiveAd() {
			heard.add("failed");
		}

		public void onClickAd(String adName) {
		}

		public void onRealClickAd() {
		}

		public boolean onCloseAd() {
			return false;
		}

		public void onCloseMogoDialog() {
		}

		public Class<? extends LouisBannerCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
				LouisCustomEventPlatformEnum enumIndex) {
			// Only slot 1 has a class; every other slot gets null.
			return enumIndex == LouisCustomEventPlatformEnum.LouisCustomEventPlatform_1 ? SilentPlatform.class : null;
		}
	};

	private AdServer server;

	@Before
	public void setUp() throws Exception {
		server = AdServer.start().proxy();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void banner(String appKey, String last) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new LouisLayout(activity, appKey, 0).setLouisListener(listener);
		// The wait also drains the main looper, so callbacks posted there run, and it gives up
		// after 20 seconds.
		MainLooper.await(() -> heard.contains(last));
	}

	@Test
	public void failedTimedOutAndUnknownRationsGiveWayToTheNext() {
		banner("rotation", "receive API");

		// The missing adapter gives way without a receive, the silent custom one times out, and
		// the third ration's ad is received.
		assertEquals("[request API-missing, request Custom, request API, receive API]", heard.toString());
	}

	@Test
	public void allRationsFailingReachesTheCaller() {
		banner("all-fail", "failed");

		// Only one request line appears before the caller hears failed.
		assertEquals("[request API-missing, failed]", heard.toString());
	}
}
