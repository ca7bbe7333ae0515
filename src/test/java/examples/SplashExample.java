/*
 * Shows a splash in a view set as the activity's content and drives the main looper by hand
 * instead of using MainLooper.await. Each pass runs pending main-thread work, taps the ad once it
 * appears and sleeps briefly, until the close or error callback sets ended. It then prints how
 * many of each listed report the server recorded.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.syvitra.splash.LouisSplash;
import com.syvitra.splash.LouisSplashListener;
import com.syvitra.util.LouisSplashMode;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's splash example: a caller shows a splash in its view, against the ad server
 * stand-in. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashExample {

	/**
	 * A field because the anonymous listener sets it and the loop below reads it.
	 */
	private boolean ended = false;

	@Test
	public void showSplash() throws Exception {
		AdServer server = AdServer.start().proxy();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout view = new FrameLayout(activity);
		activity.setContentView(view);

		new LouisSplash(activity, "splash-demo", view, LouisSplashMode.FULLSCREEN, new LouisSplashListener() {
			public void onSplashShow() {
				System.out.println("splash shown: " + view.getChildAt(0).getClass().getSimpleName());
			}

			public void onSplashClickAd() {
				System.out.println("splash clicked");
			}

			public void onSplashClose() {
				System.out.println("splash ended: the caller goes on");
				ended = true;
			}

			public void onSplashError(String reason) {
				System.out.println("no splash: " + reason);
				ended = true;
			}
		});

		boolean clicked = false;
		while (!ended) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!clicked && view.getChildCount() > 0) {
				System.out.println("user: clicks the splash");
				WebView ad = (WebView) view.getChildAt(0);
				// clicked takes the client's return value, so if the link is not taken over, the
				// tap is tried again on the next pass.
				clicked = shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "http://www.syvitra.com/splash");
			}
			Thread.sleep(20);
		}
		server.stop();
		for (String count : new String[] { "/exrequest.ashx", "/exmet.ashx", "/click.ashx" }) {
			System.out.println("the ad server stand-in counted " + count + ": " + server.requests(count).size());
		}
	}
}
