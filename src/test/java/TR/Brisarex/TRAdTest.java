/*
 * Drives the banner and the interstitial through TRPlatform against a local AdServer. It checks
 * both the views TRActivity adds and the requests the server counted. The banner test follows
 * show, move, click, clear and show again; the interstitial test follows load, show, click and
 * close. Each test gets a new server, started before its activity, and the server is stopped after
 * the test.
 */
package TR.Brisarex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.syvitra.av.LouisLayout;

import adserver.AdServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TRAdTest {

	private AdServer server;
	private TRActivity activity;

	@Before
	public void setUp() throws Exception {
		server = AdServer.start().proxy();
		activity = Game.start(new Intent());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void theGameShowsMovesClicksClearsAndShowsTheBannerAgain() {
		TRPlatform.initAd(false);
		TRPlatform.showBannerBottomAd();
		Game.await(() -> activity.getRootLayout().getChildCount() == 1);
		FrameLayout bannerLayout = (FrameLayout) activity.getRootLayout().getChildAt(0);
		LouisLayout banner = (LouisLayout) bannerLayout.getChildAt(0);
		Game.await(() -> banner.getChildCount() == 1 && banner.getVisibility() == View.VISIBLE);
		FrameLayout.LayoutParams position = (FrameLayout.LayoutParams) bannerLayout.getLayoutParams();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, position.gravity);
		WebView ad = (WebView) banner.getChildAt(0);
		// One ad request so far; showing the banner again after clearAd raises the count to 2.
		assertEquals(1, server.requests("http://api.adsmogo.net/ad.mh?appid=api-banner&").size());

		TRPlatform.showBannerTopAd();
		Game.await(() -> position.gravity == (Gravity.TOP | Gravity.CENTER_HORIZONTAL));

		// Two clicks on one ad give 2 click requests at the server, but the game hears only 1
		// "OnAdClcik()" and the server counts only 1 event request.
		Game.clickBanner(activity, ad);
		Game.awaitLine("OnAdClcik()");
		Game.clickBanner(activity, ad);
		Game.await(() -> server.requests("/click.ashx?appid=YOUR_MOGO_APP_KEY&nid=b66&type=66&adtype=2").size() == 2);
		assertEquals(1, Collections.frequency(Game.lines(), "OnAdClcik()"));
		assertEquals(1, server.requests("/Event.mh?type=2&appid=api-banner").size());

		TRPlatform.clearAd();
		Game.await(() -> banner.getVisibility() == View.GONE);

		TRPlatform.initAd(false);
		TRPlatform.showBannerBottomAd();
		// clearAd keeps the layout and the next show fills it with a new WebView, so waiting for a
		// child other than ad proves a fresh load.
		Game.await(() -> banner.getChildCount() == 1 && banner.getChildAt(0) != ad);
		assertEquals(2, server.requests("http://api.adsmogo.net/ad.mh?appid=api-banner&").size());
		Game.clickBanner(activity, (WebView) banner.getChildAt(0));
		// The new ad's first click reaches the game again: the line count becomes 2 and the
		// server's click count becomes 3.
		Game.await(() -> Collections.frequency(Game.lines(), "OnAdClcik()") == 2
				&& server.requests("/click.ashx?appid=YOUR_MOGO_APP_KEY&nid=b66&type=66&adtype=2").size() == 3);
	}

	@Test
	public void theGameShowsClicksAndClosesTheInterstitial() {
		TRPlatform.initAd(true);
		Game.await(() -> server.requests("/api/ad/9/337/YOUR_MOGO_APP_KEY/custom-interstitial?adtype=8").size() == 1);
		// The overlay is added after whatever the root layout already holds, so its index equals
		// this count.
		int views = activity.getRootLayout().getChildCount();
		// The show is retried because it adds nothing until the loaded ad is ready.
		Game.await(() -> {
			TRPlatform.showInterstitialAd();
			return activity.getRootLayout().getChildCount() == views + 1;
		});
		FrameLayout overlay = (FrameLayout) activity.getRootLayout().getChildAt(views);
		WebView ad = (WebView) overlay.getChildAt(0);
		Game.await(() -> server.requests("http://track.syvitra.com/imp?ad=a9").size() == 1);

		shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "http://www.syvitra.com/mahjong");
		Game.awaitLine("OnAdClcik()");
		assertEquals(Uri.parse("http://www.syvitra.com/mahjong"), shadowOf(activity).getNextStartedActivity().getData());
		Game.await(() -> server.requests("http://track.syvitra.com/clk?ad=a9").size() == 1
				&& server.requests("/click.ashx?appid=YOUR_MOGO_APP_KEY&nid=i9&type=9&adtype=8").size() == 1);

		overlay.getChildAt(1).performClick();
		// Closing removes the overlay and restores the count; the second interstitial request that
		// follows is the next ad loading.
		assertEquals(views, activity.getRootLayout().getChildCount());
		Game.await(() -> server.requests("/custom-interstitial?").size() == 2);
	}
}
