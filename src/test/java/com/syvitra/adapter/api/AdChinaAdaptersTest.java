/*
 * Runs two adapters the way a core does: set the core listener, call handle, and record each
 * callback as a short word in heard. As the expectations show, a ration of type 21 with key "k21"
 * succeeds and one with an empty key does not.
 */
package com.syvitra.adapter.api;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.syvitra.AdRequest;
import com.syvitra.adp.LouisAdapter;
import com.syvitra.controller.listener.LouisCoreListener;
import com.syvitra.model.obj.Ration;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The AdChina adapters against the ycm stand-in, run as a core runs an adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class AdChinaAdaptersTest {

	/**
	 * JUnit makes a new instance for each test method, so every test starts with an empty list.
	 */
	private final List<String> heard = new ArrayList<String>();

	private final LouisCoreListener core = new LouisCoreListener() {
		public void requestAdSuccess(ViewGroup view, int adType) {
			heard.add("success " + adType);
		}

		public void requestAdSuccess(ViewGroup view, int adType, int width, int height) {
			heard.add("success " + adType);
		}

		public void requestAdFail(ViewGroup view) {
			heard.add("fail");
		}

		public void playEnd() {
			heard.add("end");
		}

		public void ErrorPlayEnd() {
			heard.add("error");
		}
	};

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private void run(LouisAdapter adapter) {
		// The listener is set before handle, because handle's callbacks go to it.
		adapter.adsMogoCoreListener = core;
		adapter.handle();
	}

	private static Ration ration(String key) {
		Ration ration = new Ration();
		ration.type = 21;
		ration.key = key;
		return ration;
	}

	@Test
	public void theBannerShowsTheNetworksAdOrFails() {
		AdRequest banner = new AdRequest(activity, "adchina", 2);

		run(new AdChinaApiAdapter(banner, ration("k21")));
		run(new AdChinaApiAdapter(banner, ration("")));

		assertEquals("[success 21, fail]", heard.toString());
		// The success and the failure each add a view to the request, so two runs leave two views.
		assertEquals(2, banner.views.size());
	}

	@Test
	public void theSplashShowsAndEndsOrFails() {
		AdRequest splash = new AdRequest(activity, "adchina", 32);

		run(new AdChinaSplashApiAdapter(splash, ration("k21")));
		run(new AdChinaSplashApiAdapter(splash, ration("")));

		// A successful splash reports success and then end; the empty key ends with error rather
		// than fail.
		assertEquals("[success 21, end, error]", heard.toString());
	}
}
