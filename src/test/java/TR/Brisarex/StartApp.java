/*
 * Drives one full session against a local AdServer and prints it: it starts TRActivity, makes the
 * game's ad calls in order (init, bottom banner, move to top, two banner clicks, interstitial
 * show, click and close, clear), then reports what the server and the game received. After each
 * step it waits for the view tree or the game's received lines to change. Those waits keep the
 * steps in order; the say lines only narrate.
 */
package TR.Brisarex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.syvitra.av.LouisLayout;

import adserver.AdServer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: TRActivity started as the launcher starts it, with the ad server
 * stand-in, then the ad calls a game makes, then what the game's native stand-in received. Not
 * part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	private static void say(String text) {
		System.out.println(text);
	}

	@Test
	public void start() throws Exception {
		// The server starts before the activity so the activity's first ad requests already reach
		// it.
		AdServer server = AdServer.start().proxy();
		TRActivity activity = Game.start(new Intent());
		say("TRActivity started: channel " + TRActivity.channel + ", version " + TRActivity.versionName + " ("
				+ TRActivity.versionCode + ")");

		say("game: initAd(true), showBannerBottomAd()");
		TRPlatform.initAd(true);
		TRPlatform.showBannerBottomAd();
		Game.await(() -> activity.getRootLayout().getChildCount() == 1);
		FrameLayout bannerLayout = (FrameLayout) activity.getRootLayout().getChildAt(0);
		LouisLayout banner = (LouisLayout) bannerLayout.getChildAt(0);
		// The later waits read these same params live, so a gravity change made in place shows
		// without fetching them again.
		FrameLayout.LayoutParams position = (FrameLayout.LayoutParams) bannerLayout.getLayoutParams();
		Game.await(() -> banner.getChildCount() == 1 && banner.getVisibility() == View.VISIBLE);
		// Gravity is a bitmask, so BOTTOM is tested by masking: with BOTTOM|CENTER_HORIZONTAL the
		// mask keeps BOTTOM and "bottom" is printed.
		say("  banner shown at the " + ((position.gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? "bottom" : "top")
				+ ": " + banner.getChildAt(0).getClass().getSimpleName());
		say("game: showBannerTopAd()");
		TRPlatform.showBannerTopAd();
		Game.await(() -> (position.gravity & Gravity.TOP) == Gravity.TOP);
		say("  banner shown at the top");
		say("user: clicks the banner twice");
		// Both clicks land on the same ad, and the game hears them as a single "OnAdClcik()" line;
		// the click count at the end shows both still reached the server.
		Game.clickBanner(activity, (WebView) banner.getChildAt(0));
		Game.clickBanner(activity, (WebView) banner.getChildAt(0));
		Game.awaitLine("OnAdClcik()");
		say("game: showInterstitialAd()");
		// The show call is repeated inside the wait because it adds the overlay, as the root's
		// second child, only once an interstitial has loaded.
		Game.await(() -> {
			TRPlatform.showInterstitialAd();
			return activity.getRootLayout().getChildCount() == 2;
		});
		FrameLayout interstitial = (FrameLayout) activity.getRootLayout().getChildAt(1);
		say("  interstitial shown over the game");
		say("user: clicks the interstitial, then its close button");
		WebView ad = (WebView) interstitial.getChildAt(0);
		// Handing the click address to the WebView's client is how a tap on the interstitial is
		// produced.
		shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "http://www.syvitra.com/mahjong");
		// Two lines in all: one from the banner clicks and one from this interstitial click.
		Game.await(() -> Collections.frequency(Game.lines(), "OnAdClcik()") == 2);
		// The overlay's child 0 is the ad and child 1 is its close button.
		interstitial.getChildAt(1).performClick();
		say("  interstitial closed; the next one loads");
		say("game: clearAd()");
		TRPlatform.clearAd();
		Game.await(() -> banner.getVisibility() == View.GONE);
		say("  banner hidden");

		// Three clicks are expected: the two banner clicks plus the interstitial click.
		Game.await(() -> server.requests("/click.ashx").size() == 3);
		server.stop();
		say("The ad server stand-in counted " + server.requests("/click.ashx").size() + " clicks.");
		say("The game received:");
		for (String line : Game.lines()) {
			say("  " + line);
		}
	}
}
