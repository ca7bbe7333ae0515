/*
 * Runs LouisSplash in full-screen mode against the local AdServer, with a listener that appends
 * each event name to heard, so the tests can check both which events came and their order.
 * splash() only constructs the splash, which starts the load by itself, and then waits for a named
 * event. The tests cover a splash that is shown, clicked and closed, with its counted reports and
 * signed click. They also cover a failed ration reported as blank before the next one shows, and
 * every ration failing.
 */
package com.syvitra.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.syvitra.MainLooper;
import com.syvitra.controller.CountryCodeProvider;
import com.syvitra.controller.adsmogoconfigsource.LouisConfigCenter;
import com.syvitra.util.GetUserInfo;
import com.syvitra.util.LouisSplashMode;

import adserver.AdServer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LouisSplashTest {

	private final List<String> heard = new ArrayList<String>();
	private AdServer server;
	private Activity activity;
	private FrameLayout view;

	private final LouisSplashListener listener = new LouisSplashListener() {
		public void onSplashShow() {
			heard.add("show");
		}

		public void onSplashClickAd() {
			heard.add("click");
		}

		public void onSplashClose() {
			heard.add("close");
		}

		public void onSplashError(String reason) {
			heard.add("error");
		}
	};

	@Before
	public void setUp() throws Exception {
		LouisConfigCenter.ramConfigMap.clear();
		server = AdServer.start().proxy();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new FrameLayout(activity);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void splash(String appKey, String last) throws InterruptedException {
		new LouisSplash(activity, appKey, view, LouisSplashMode.FULLSCREEN, listener);
		MainLooper.await(() -> heard.contains(last));
	}

	@Test
	public void aSplashShowsIsClickedEndsAndIsCounted() throws Exception {
		splash("splash-demo", "show");
		WebView ad = (WebView) view.getChildAt(0);
		// Calling the ad WebView's client with a link acts as a tap on the ad, and the splash
		// answers with click and then close.
		shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "http://www.syvitra.com/splash");
		MainLooper.await(() -> heard.contains("close"));

		assertEquals("[show, click, close]", heard.toString());
		// Closing removes the ad WebView from the caller's view.
		assertEquals(0, view.getChildCount());
		// The click tracking report is awaited because it can arrive after close.
		MainLooper.await(() -> server.requests("http://track.syvitra.com/clk?ad=a45").size() == 1);
		assertEquals(1, server.requests("http://req.syvitra.com/exrequest.ashx?appid=splash-demo&nid=s45&").size());
		assertEquals(1, server.requests("http://imp.syvitra.com/exmet.ashx?appid=splash-demo&nid=s45&").size());
		assertEquals(1, server.requests("http://track.syvitra.com/imp?ad=a45").size());
		String uuid = GetUserInfo.getDeviceID(activity);
		String click = "http://imp.syvitra.com/click.ashx?appid=splash-demo&country=US&nid=s45&type=45&adtype=12&os=0&acttag=0&q=?&uuid=" + uuid;
		assertEquals(1, server.requests(click).size());
		// The c header is the MD5 of country code, app key, nid, type, adtype and device id,
		// lowercased, followed by a fixed suffix that is added after lowercasing so its case is
		// kept. With country US this starts ussplash-demos454512 and then the uuid.
		String sign = (CountryCodeProvider.getCountryCode(activity) + "splash-demos4545" + "12" + uuid).toLowerCase()
				+ "CLICK_SIGN_TOKEN_PLACEHOLDER";
		// %032x puts back leading zeros that BigInteger drops, so a digest starting with byte 0x0a
		// still gives 32 lowercase hex digits.
		String md5 = String.format("%032x", new BigInteger(1,
				MessageDigest.getInstance("MD5").digest(sign.getBytes(StandardCharsets.UTF_8))));
		assertEquals(md5, server.headers(click).getFirst("c"));
	}

	@Test
	public void aFailedRationIsCountedBlankAndTheNextShows() throws Exception {
		splash("splash-rotate", "show");

		MainLooper.await(() -> server.requests("/exmet.ashx?appid=splash-rotate&nid=u45&").size() == 1);
		// Exactly two blank reports, one per failed ration (t21 with type 21 and t45 with type
		// 45), come before u45 is counted.
		assertEquals(2, server.requests("/blank.ashx").size());
		assertEquals(1, server.requests("/blank.ashx?appid=splash-rotate&nid=t21&type=21").size());
		assertEquals(1, server.requests("/blank.ashx?appid=splash-rotate&nid=t45&type=45").size());
	}

	@Test
	public void everyRationFailingReachesTheCaller() throws Exception {
		splash("splash-fail", "error");

		assertEquals("[error]", heard.toString());
	}
}
