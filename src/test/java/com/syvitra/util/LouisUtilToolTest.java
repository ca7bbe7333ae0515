/*
 * Tests LouisUtilTool on Robolectric's application. Most of the file covers the audience mark
 * status that resolveMarkStatus derives from a yyMMddHH mark kept in shared preferences or,
 * without one, as a file name on the SD card. The rest covers the MD5 helpers, the JSON key check,
 * the APK and asset lookups and the emulator check. setUp pins the local hour and mounts external
 * storage, and tearDown restores the default time zone because setUp changes it for the whole JVM.
 */
package com.syvitra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LouisUtilToolTest {

	private static final long HOUR = 3600 * 1000L;
	private final TimeZone zone = TimeZone.getDefault();
	private Application context;
	private String key;

	/**
	 * Mounts the sd card, and sets the default time zone so that the hour is 12 now: marks an hour
	 * or a day away stay apart.
	 */
	@Before
	public void setUp() {
		// Worked example: at 20:xx UTC utcHour is 20, the zone becomes GMT-08:00 and the local
		// hour is 12; at 01:xx it becomes GMT+11:00. Offsets run from -11 to +12.
		int utcHour = (int) (System.currentTimeMillis() / HOUR % 24);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		context = RuntimeEnvironment.getApplication();
		// Same preferences name and mark prefix that resolveMarkStatus uses for the aud tag; the
		// stored-mark assertions only hold if it is built the same way.
		key = GetUserInfo.getPackageName(context) + "aud" + GetUserInfo.getIDByMAC(context).replaceAll(":", "");
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	private static String hoursFromNow(int hours) {
		// Formats now plus the given hours in the zone set by setUp, so -24 gives the same hour of
		// the previous day.
		return new SimpleDateFormat("yyMMddHH").format(new Date(System.currentTimeMillis() + hours * HOUR));
	}

	private int statusWithMark(String mark) {
		// commit() writes at once, so resolveMarkStatus reads this mark.
		context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putString("mark", key + "Delimiter" + mark).commit();
		return LouisUtilTool.resolveMarkStatus(context, "aud");
	}

	private String storedMark() {
		return context.getSharedPreferences(key, Context.MODE_PRIVATE).getString("mark", "");
	}

	@Test
	public void markStatusFollowsTheHourAndDayOfTheStoredMark() {
		// The codes the assertions pin are 1 with no mark or a future one, 0 in the same hour, 3
		// earlier the same day and 2 a day back; after 1 and 3 the mark is rewritten to the
		// current hour.
		assertEquals(1, LouisUtilTool.resolveMarkStatus(context, "aud"));
		assertEquals(key + "Delimiter" + hoursFromNow(0), storedMark());
		assertEquals(0, LouisUtilTool.resolveMarkStatus(context, "aud"));
		assertEquals(3, statusWithMark(hoursFromNow(-1)));
		assertEquals(key + "Delimiter" + hoursFromNow(0), storedMark());
		assertEquals(2, statusWithMark(hoursFromNow(-24)));
		assertEquals(1, statusWithMark(hoursFromNow(24)));
		assertEquals(key + "Delimiter" + hoursFromNow(0), storedMark());
	}

	@Test
	public void withoutAStoredMarkTheSdCardCopyIsRead() throws Exception {
		File dir = new File(GetUserInfo.getSDcardPath() + "/MOGO_AUDIANCE/" + key);
		dir.mkdirs();
		// Leftover files are removed so the planted one is alone in the folder, which
		// dir.list()[0] below relies on.
		for (File old : dir.listFiles()) {
			old.delete();
		}
		assertTrue(new File(dir, key + "Delimiter" + hoursFromNow(-1)).createNewFile());

		assertEquals(3, LouisUtilTool.resolveMarkStatus(context, "aud"));
		assertEquals(key + "Delimiter" + hoursFromNow(0), storedMark());
		assertEquals(key + "Delimiter" + hoursFromNow(0), dir.list()[0]);
	}

	@Test
	public void digestsAndKeys() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", LouisUtilTool.md5Hex("abc"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", LouisUtilTool.convertToHex("abc"));
		assertEquals("00000000000000000000000000000000", LouisUtilTool.convertToHex("000000000000000"));
		assertEquals("", LouisUtilTool.convertToHex(""));
		assertEquals("8990c983ea56d4295181e4b563f0b4b6", LouisUtilTool.encrypt("abc"));
		assertTrue(LouisUtilTool.hasRtsKey("{\"rts\":1}"));
		assertFalse(LouisUtilTool.hasRtsKey("{\"ts\":1}"));
		// Text that is not JSON gives false rather than an exception.
		assertFalse(LouisUtilTool.hasRtsKey("not json"));
	}

	@Test
	public void packageFilesAndDevice() {
		// The path is relative to the working directory; a missing file gives null, as does a
		// missing asset below.
		assertEquals("TR.Brisarex", LouisUtilTool.getApkPackageName(context, "target/resources.apk"));
		assertNull(LouisUtilTool.getApkPackageName(context, "target/no-such.apk"));
		assertNull(LouisUtilTool.openAsset(context, "no-such-file"));
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Robolectric's telephony shadow checks READ_PHONE_STATE when the device id is read, so
		// the permission is granted first.
		shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(telephony).setDeviceId("861234567890123");
		assertFalse(LouisUtilTool.isEmulator(context));
		shadowOf(telephony).setDeviceId("000000000000000");
		assertTrue(LouisUtilTool.isEmulator(context));
	}
}
