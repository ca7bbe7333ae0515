/*
 * Checks TRActivity and the static TRPlatform calls a game makes. Each test starts a fresh
 * activity through Game.start and reads what the game was told from Game.lines. Platform answers
 * are driven through Robolectric shadows: the telephony and connectivity managers, the package
 * manager, the download manager, broadcast intents and the alert dialog. Helpers install packages,
 * finish downloads and press dialog buttons, so the handlers inside TRActivity react as they would
 * on a device.
 */
package TR.Brisarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class TRActivityTest {

	/** The hall's app list is static: download ids start anew with each test's download manager. */
	@Before
	public void forgetHallApps() {
		// Entries come from the tests' initAppInfo calls, so clearing before each test leaves a
		// test with only the entries it adds itself.
		TRConfig.g_AppList.clear();
	}

	@Test
	public void startFromTheHallReachesTheGameInFullScreen() {
		TRActivity activity = Game.start(new Intent().putExtra("token", "t0k").putExtra("userName", "player")
				.putExtra("serverIp", "127.0.0.1").putExtra("serverPort", "9000"));

		// Only a hall start puts the four extras on the intent; the single line lists them in
		// token, userName, serverIp, serverPort order.
		assertEquals("[notifyOnSetStartFromHall(t0k, player, 127.0.0.1, 9000)]", Game.lines().toString());
		// Keep-screen-on and full-screen are checked as single bits, because the window flags and
		// system UI visibility may carry other bits too.
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertNotEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
		assertEquals("official", TRActivity.channel);
		assertEquals(1, TRActivity.versionCode);
		assertEquals("1.0.1", TRActivity.versionName);
	}

	@Test
	public void aStartWithoutTheHallTellsTheGameNothing() {
		Game.start(new Intent());

		assertEquals(0, Game.lines().size());
	}

	@Test
	public void deviceInfoComesFromThePlatform() {
		TRActivity activity = Game.start(new Intent());
		// The permission and the device id are both set on shadows before getIMEI reads them.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");

		assertEquals("861234567890123", TRPlatform.getIMEI());
		assertEquals(1, TRPlatform.getVersionCode());
		assertEquals("1.0.1", TRPlatform.getVersionName());
		assertEquals("official", TRPlatform.getChannel("default"));
		assertEquals("TR.Brisarex", TRPlatform.getPackageName());
		// Robolectric starts with an active network, so the first answer is true; clearing the
		// active network info turns the answer to false.
		assertTrue(TRPlatform.isOpenNetWork());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(TRPlatform.isOpenNetWork());
	}

	@Test
	public void clipboardKeepsWhatTheGameCopies() {
		Game.start(new Intent());

		// An empty clipboard reads as an empty string, not null.
		assertEquals("", TRPlatform.GetTextFormClipBord());
		TRPlatform.CopyToClipBord("房间 42");
		assertEquals("房间 42", TRPlatform.GetTextFormClipBord());
	}

	/**
	 * Waits for a dialog to appear, presses the given button, then resets the shadow so the next
	 * call cannot find this same dialog and press a stale button.
	 */
	private static void clickLatestDialog(int button) {
		Game.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		ShadowAlertDialog.reset();
	}

	@Test
	public void dialogButtonsReachTheGame() {
		Game.start(new Intent());

		TRPlatform.showExitDialog();
		clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
		Game.awaitLine("OnExitDialogOK()");
		TRPlatform.showConnectErrorDialog();
		clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
		Game.awaitLine("OnConnectErrorDialogOK()");
		TRPlatform.showConnectErrorDialog();
		clickLatestDialog(AlertDialog.BUTTON_NEGATIVE);
		Game.awaitLine("OnConnectErrorDialogCancel()");
	}

	/**
	 * Registers the package with the shadow package manager, so lookups by name find it with this
	 * version code and name.
	 */
	private static PackageInfo installed(String packageName, int versionCode, String versionName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionCode = versionCode;
		info.versionName = versionName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		return info;
	}

	@Test
	public void hallAppsAreFoundOrMissing() {
		Game.start(new Intent());
		installed("com.hall.poker", 3, "1.3");

		TRPlatform.initAppInfo("com.hall.poker", 4);
		TRPlatform.initAppInfo("com.hall.mahjong", 2);

		assertTrue(TRPlatform.isAppInstalled("com.hall.poker"));
		assertEquals(3, TRPlatform.getAppVersionCode("com.hall.poker"));
		assertEquals("1.3", TRPlatform.getAppVersionName("com.hall.poker"));
		assertFalse(TRPlatform.isAppInstalled("com.hall.mahjong"));
		// A package given to initAppInfo but not installed reads as version code -1 and version
		// name "".
		assertEquals(-1, TRPlatform.getAppVersionCode("com.hall.mahjong"));
		assertEquals("", TRPlatform.getAppVersionName("com.hall.mahjong"));
	}

	/** Ends the download of packageName as the download manager would. */
	private static void endDownload(String packageName, int status) throws Exception {
		TRAppConfig config = TRConfig.GetAppConfig(packageName);
		ShadowDownloadManager downloads = shadowOf(config.downloadManager);
		// The request is found by the download id stored in the app's config when downloadApp ran,
		// so downloadApp must come first.
		shadowOf(downloads.getRequest(config.downId)).setStatus(status);
		if (status == DownloadManager.STATUS_SUCCESSFUL) {
			// On success a file must exist at the download path; createNewFile returning true also
			// shows that no earlier file was there.
			assertTrue(new File(config.getDownFilePath()).createNewFile());
		}
		// The broadcast carries only the id, which is how the completion is matched to the right
		// app entry.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, config.downId));
	}

	@Test
	public void aDownloadedAppIsReportedAndInstalled() throws Exception {
		TRActivity activity = Game.start(new Intent());
		TRPlatform.initAppInfo("com.hall.fishing", 7);

		TRPlatform.downloadApp("com.hall.fishing", "http://apps.example.com/fishing.apk");
		// While the request is pending the app counts as downloading but not downloaded; after the
		// success broadcast both answers flip.
		assertTrue(TRPlatform.isDowning("com.hall.fishing"));
		assertFalse(TRPlatform.isDownload("com.hall.fishing"));
		endDownload("com.hall.fishing", DownloadManager.STATUS_SUCCESSFUL);

		Game.awaitLine("notifyOnDownloadEnd(com.hall.fishing)");
		assertFalse(TRPlatform.isDowning("com.hall.fishing"));
		assertTrue(TRPlatform.isDownload("com.hall.fishing"));
		// Installing starts a view intent on the apk file path, which the shadow records as the
		// next started activity.
		TRPlatform.installApp("com.hall.fishing");
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.parse("file://" + TRConfig.GetAppConfig("com.hall.fishing").getApkFilePath()), install.getData());
	}

	@Test
	public void aFailedDownloadIsReported() throws Exception {
		Game.start(new Intent());
		TRPlatform.initAppInfo("com.hall.chess", 2);

		TRPlatform.downloadApp("com.hall.chess", "http://apps.example.com/chess.apk");
		endDownload("com.hall.chess", DownloadManager.STATUS_FAILED);

		Game.awaitLine("notifyOnDownloadError(com.hall.chess)");
		// A failed download clears the downloading state without marking the app downloaded.
		assertFalse(TRPlatform.isDowning("com.hall.chess"));
		assertFalse(TRPlatform.isDownload("com.hall.chess"));
	}

	@Test
	public void startAppHandsTheSessionOn() {
		TRActivity activity = Game.start(new Intent());

		TRPlatform.startApp("com.hall.poker", "com.hall.poker.MainActivity", "t0k", "player", "127.0.0.1", "9000");

		Intent started = shadowOf(activity).getNextStartedActivity();
		// The short form drops the package from the class name because the class sits inside that
		// package.
		assertEquals("com.hall.poker/.MainActivity", started.getComponent().flattenToShortString());
		assertEquals("t0k", started.getStringExtra("token"));
		assertEquals("player", started.getStringExtra("userName"));
		assertEquals("127.0.0.1", started.getStringExtra("serverIp"));
		assertEquals("9000", started.getStringExtra("serverPort"));
	}

	@Test
	public void packagesAddedAndRemovedReachTheGame() {
		Game.start(new Intent());
		TRPlatform.initAppInfo("com.hall.racing", 5);
		// The package is installed before the broadcast, so the added-package handling finds
		// version 5.
		installed("com.hall.racing", 5, "2.0");

		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.hall.racing")));
		Game.awaitLine("notifyOnAppInstalled(com.hall.racing)");
		assertTrue(TRPlatform.isAppInstalled("com.hall.racing"));
		assertEquals(5, TRPlatform.getAppVersionCode("com.hall.racing"));

		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.hall.racing")));
		Game.awaitLine("notifyOnAppRemoved(com.hall.racing)");
		// The package is still registered with the package manager, so this false comes from state
		// that the removal broadcast updated.
		assertFalse(TRPlatform.isAppInstalled("com.hall.racing"));
	}
}
