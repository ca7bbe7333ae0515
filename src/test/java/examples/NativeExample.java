/*
 * Walks through a caller's use of LouisNative. The listener keeps the two received ads, and the
 * example prints their titles and descriptions, attaches a view to the first and clicks it. It
 * then waits until the server has recorded the show and click reports before stopping the server
 * and printing the counts.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;

import com.syvitra.MainLooper;
import com.syvitra.natives.LouisNative;
import com.syvitra.natives.LouisNativeAdInfo;
import com.syvitra.natives.LouisNativeListener;
import com.syvitra.natives.adapters.LouisCustomEventPlatformEnum;
import com.syvitra.natives.adapters.LouisNativeCustomEventPlatformAdapter;

import adserver.AdServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's native example: an app asks for two native ads, shows one and clicks it, against
 * the ad server stand-in. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeExample {

	/**
	 * A field because the anonymous listener assigns it, and an anonymous class can only read
	 * effectively final locals.
	 */
	private List<LouisNativeAdInfo> ads;

	@Test
	public void useNativeAds() throws Exception {
		AdServer server = AdServer.start().proxy();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// the device stand-in has a SIM card
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");

		new LouisNative(activity, "native-demo", new LouisNativeListener() {
			public void onNativeAdReceived(List<LouisNativeAdInfo> received) {
				ads = received;
			}

			public void onNativeAdFailed(String reason) {
				System.out.println("no native ads: " + reason);
			}

			public Class<? extends LouisNativeCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
					LouisCustomEventPlatformEnum enumIndex) {
				return null;
			}
		}).loadAd(2);

		MainLooper.await(() -> ads != null);
		for (LouisNativeAdInfo ad : ads) {
			System.out.println("native ad: " + ad.getContent().get("title") + " - " + ad.getContent().get("desc"));
		}
		FrameLayout adView = new FrameLayout(activity);
		ads.get(0).attachAdView(adView);
		ads.get(0).clickAd();
		System.out.println("shown and clicked: " + ads.get(0).getContent().get("title"));

		// Both reports go out off the main thread, so the example waits for them; stopping first
		// would also clear the proxy they travel through.
		MainLooper.await(() -> !server.requests("/nativeshow.ashx").isEmpty() && !server.requests("/nativeclick.ashx").isEmpty());
		// The recorded requests stay in memory and can still be counted after stop.
		server.stop();
		System.out.println("the ad server stand-in counted " + server.requests("/nativeshow.ashx").size() + " show and "
				+ server.requests("/nativeclick.ashx").size() + " click");
	}
}
