/*
 * Exercises the APK download path end to end against the local AdServer, which setUp points the
 * JVM's HTTP proxy at and tearDown stops. One test follows a click on an APK link inside a banner
 * ad. It catches the service start that Robolectric records, runs UpdateService on that same
 * intent, and checks the download, the start, end and install reports, the saved file and the
 * install intent. The other test removes UpdateService from the package manager and checks that
 * startUpdateService still downloads and reports the end without starting a service.
 */
package com.syvitra.controller.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.syvitra.MainLooper;
import com.syvitra.av.LouisLayout;
import com.syvitra.util.LouisUtilTool;

import adserver.AdServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

	/**
	 * One URL is both the link clicked inside the ad and the request the server must have answered
	 * exactly once, so the two stay in step.
	 */
	private static final String APK = "http://dl.syvitra.com/apk/poker.apk";
	private AdServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = AdServer.start().proxy();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private File downloaded() {
		return new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "poker.apk");
	}

	@Test
	public void aClickOnADownloadAdDownloadsReportsAndOffersTheInstall() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LouisLayout banner = new LouisLayout(activity, "download-demo", 0);
		// The ad WebView reaches the banner through the main looper, so the test waits for it
		// before reading child 0.
		MainLooper.await(() -> banner.getChildCount() == 1);
		WebView ad = (WebView) banner.getChildAt(0);
		shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, APK);

		// Robolectric only records startService, so the service is built and started by hand below
		// with the recorded intent.
		Intent download = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
		Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
		// Waiting for the install report lets the count, file and intent assertions below run only
		// once the download has gone through.
		MainLooper.await(() -> server.requests("http://track.syvitra.com/install?ad=a-dl").size() == 1);

		assertEquals(1, server.requests(APK).size());
		assertEquals(1, server.requests("http://track.syvitra.com/dl-start?ad=a-dl").size());
		assertEquals(1, server.requests("http://track.syvitra.com/dl-end?ad=a-dl").size());
		assertEquals("stand-in apk bytes of the Poker Hall app", new String(Files.readAllBytes(downloaded().toPath())));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void withoutTheServiceTheFallbackDownloadsAndReportsTheEnd() throws Exception {
		// With no UpdateService registered, startUpdateService has to take its fallback path, and
		// the final null check confirms that no service start was recorded.
		shadowOf(app.getPackageManager()).removeService(new ComponentName(app, UpdateService.class));

		LouisUtilTool.startUpdateService(1, APK, "Poker Hall", app, "", "", "", "",
				Arrays.asList("http://track.syvitra.com/dl-end?ad=fallback"));

		MainLooper.await(() -> server.requests("http://track.syvitra.com/dl-end?ad=fallback").size() == 1);
		assertTrue(downloaded().exists());
		assertNull(shadowOf(app).getNextStartedService());
	}
}
