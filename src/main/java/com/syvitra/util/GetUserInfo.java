/*
 * Static readers for device facts: stored random ids, hardware and network ids, storage, IP,
 * language, network type, screen class and GSM cell. Permission denials (SecurityException) and
 * null platform answers become an empty string, or null inside gsmCell, so callers can build URLs
 * without null checks. The two stored ids live in one private preferences file under separate
 * keys.
 */
package com.syvitra.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

/**
 * Device facts for requests and counts. Each reads the platform API it names and answers "" (or
 * 0/false) when the platform gives nothing.
 */
public class GetUserInfo {

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * A random id kept in preferences, made on first use.
	 */
	private static synchronized String storedId(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences("louis_user_info", Context.MODE_PRIVATE);
		String id = preferences.getString(key, "");
		if (id.length() == 0) {
			id = UUID.randomUUID().toString();
			preferences.edit().putString(key, id).commit();
		}
		return id;
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getIDByMAC(Context context) {
		try {
			// Asked through the application context. A missing permission gives "".
			WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
			return info == null ? "" : orEmpty(info.getMacAddress());
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getSDcardPath() {
		// An empty string when external storage is not mounted.
		return IsCanUseSdCard() ? Environment.getExternalStorageDirectory().getPath() : "";
	}

	public static boolean IsCanUseSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getDeviceID(Context context) {
		return storedId(context, "uuid");
	}

	public static String getUtdid(Context context) {
		// The same kind of id as getDeviceID, but under its own key with the dashes removed: 36
		// characters become 32.
		return storedId(context, "utdid").replace("-", "");
	}

	public static String getImei(Context context) {
		try {
			return orEmpty(telephony(context).getDeviceId());
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getImsi(Context context) {
		try {
			return orEmpty(telephony(context).getSubscriberId());
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getAndroidId(Context context) {
		return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	public static String getIpAddress() {
		try {
			// Takes the first non-loopback IPv4 address in interface order. An error, including a
			// null interface list, is logged and gives "".
			for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(face.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "getIpAddress err:" + e);
		}
		return "";
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	private static NetworkInfo activeNetwork(Context context) {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	public static String getS2sNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Lowercased with Locale.US so the result does not depend on the device language: "WIFI"
		// gives "wifi".
		return info == null ? "" : orEmpty(info.getTypeName()).toLowerCase(Locale.US);
	}

	public static boolean isTabletDevice(Context context) {
		// True for large and xlarge screens.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	private static GsmCellLocation gsmCell(Context context) {
		try {
			CellLocation location = telephony(context).getCellLocation();
			// On a non-GSM network, or with no location, this gives null, and getLac and getCell
			// then return "".
			return location instanceof GsmCellLocation ? (GsmCellLocation) location : null;
		} catch (SecurityException e) {
			return null;
		}
	}

	public static String getLac(Context context) {
		GsmCellLocation cell = gsmCell(context);
		return cell == null ? "" : cell.getLac() + "";
	}

	public static String getCell(Context context) {
		GsmCellLocation cell = gsmCell(context);
		return cell == null ? "" : cell.getCid() + "";
	}

	/**
	 * Premium 设备类型：4 手机，5 平板
	 */
	public static int getPremiumDeviceType(Context context) {
		return isTabletDevice(context) ? 5 : 4;
	}

	public static String getPremiumLanguage() {
		// A full language tag such as "zh-CN", unlike getLanguage, which gives only "zh".
		return Locale.getDefault().toLanguageTag();
	}

	/**
	 * Premium 网络类型：2 wifi，3 移动网络，0 未知
	 */
	public static int getPremiumNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null) {
			return 0;
		}
		// Any active network that is not Wi-Fi counts as 3.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 3;
	}
}
