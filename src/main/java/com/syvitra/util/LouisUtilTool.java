/*
 * Static helpers for an ad-mediation SDK. The main one keeps an hourly visit stamp per key in two
 * places: a private preferences file and an empty marker file on external storage. The others are
 * MD5 hex helpers, an update-download launcher, a WebView zoom-control hider, an SDK presence
 * check and a table from numeric platform ids to adapter class names. resolveMarkStatus reads the
 * stamp from preferences and falls back to resolveMarkFromSdcard when none is stored; both compare
 * the stored yyMMddHH stamp with formatDateHour and rewrite the marker through resetAudienceFile.
 * The marker directory is expected to hold exactly one file whose name is the full stamp string,
 * so it can refill an empty preference.
 */
package com.syvitra.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.syvitra.adp.DownloadFallback;
import com.syvitra.controller.service.UpdateService;
import com.syvitra.model.PlatformInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class LouisUtilTool {
	/**
	 * Preference key under which the stamp string is saved. resolveMarkStatus declares a local of
	 * the same name, so writes there must qualify it as LouisUtilTool.mark to reach this constant.
	 */
	private static final String mark = "mark";
	/**
	 * Joins the key and the 8-digit stamp, both in the stored preference value and in marker file
	 * names. String.split treats it as a regex; it has no special characters, so it matches
	 * literally.
	 */
	private static final String markDelimiter = "Delimiter";
	
	static {
		// cache path is built here but the result is not kept
		new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/.Syztem/");
	}
	
	/**
	 * Returns 1 when no earlier stamp exists or the clock reads an earlier day, 2 when the day has
	 * advanced, 3 for the same day and a later hour, and 0 for the same day and no later hour. A
	 * change of day or hour rewrites both the preference and the marker file, so a second call in
	 * the same hour returns 0. The method is synchronized on the class, so callers in one process
	 * cannot interleave the read, compare and write.
	 */
	public synchronized static int resolveMarkStatus(Context context, String aKey) {
		int status = 1;
		// Package name, caller key and the MAC-derived id with colons removed form one string. It
		// names the preferences file and the marker directory, and it is the prefix of every stamp
		// value.
		String audienceKey = GetUserInfo.getPackageName(context) + aKey + GetUserInfo.getIDByMAC(context).replaceAll(":", "");
		SharedPreferences sharedPreferences = context.getSharedPreferences(audienceKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		// This local shadows the field. An empty value means this preferences file holds no stamp,
		// so the external marker is consulted instead.
		String mark = sharedPreferences.getString("mark", "");
		if (TextUtils.isEmpty(mark)) {
			status = resolveMarkFromSdcard(audienceKey, editor);
		}else{
			// Index 0 is the key and index 1 the stamp. This assumes the key itself never contains
			// the delimiter text; otherwise index 1 would be a piece of the key and parseInt would
			// throw.
			String[] splitMarks = mark.split(markDelimiter);
			// An 8-digit yyMMddHH stamp splits into a 6-digit day number and a 2-digit hour, e.g.
			// "12345609" gives 123456 and 9. Both fit in an int, and because year, month and day
			// run from most to least significant, a later day compares greater within one century.
			int preMarkDate = Integer.parseInt(splitMarks[1].substring(0, splitMarks[1].length()-2));
			int preMarkHour = Integer.parseInt(splitMarks[1].substring(splitMarks[1].length()-2, splitMarks[1].length()));
			
			// Read once, so every comparison and write in this branch uses the same stamp even if
			// the hour turns during the call.
			String formatDateHour = formatDateHour();
			int curMarkDate = Integer.parseInt(formatDateHour.substring(0, formatDateHour.length()-2));
			int curMarkHour = Integer.parseInt(formatDateHour.substring(formatDateHour.length()-2, formatDateHour.length()));
			
			// Clock is on an earlier day than the stored stamp: the current stamp replaces it, and
			// the status stays at its initial 1.
			if (curMarkDate < preMarkDate) {
				editor.putString(LouisUtilTool.mark, splitMarks[0] + LouisUtilTool.markDelimiter + formatDateHour);
				editor.commit();
				resetAudienceFile(audienceKey, splitMarks[0] + LouisUtilTool.markDelimiter + formatDateHour);
			}else if(curMarkDate > preMarkDate){
				editor.putString(LouisUtilTool.mark, splitMarks[0] + LouisUtilTool.markDelimiter + formatDateHour);
				editor.commit();
				resetAudienceFile(audienceKey, splitMarks[0] + LouisUtilTool.markDelimiter + formatDateHour);
				status = 2;
			}else{
				// Same day: stored hour 9 and current hour 11 give status 3 with a rewrite. A
				// current hour below the stored one falls through to 0 and writes nothing.
				if (curMarkHour > preMarkHour) {
					editor.putString(LouisUtilTool.mark, splitMarks[0] + LouisUtilTool.markDelimiter + formatDateHour);
					editor.commit();
					resetAudienceFile(audienceKey, splitMarks[0] + LouisUtilTool.markDelimiter + formatDateHour);
					status = 3;
				}else{
					// Identical stamps: the marker file is recreated from the stored value so the
					// external copy matches preferences. The result is 0 either way.
					if(Integer.parseInt(splitMarks[1]) == Integer.parseInt(formatDateHour)){
						resetAudienceFile(audienceKey, mark);
						status = 0;
					}else{
						status = 0;
					}
				}
			}
		}
		return status;
	}
	
	/**
	 * Fallback used when preferences hold no stamp. It reads the stamp from the name of the single
	 * file in <sdcard>/MOGO_AUDIANCE/<key> and returns the same codes as resolveMarkStatus. It
	 * writes a stamp into preferences on every path except one: a marker from an earlier hour of
	 * the same day, where nothing is stored.
	 */
	private static int resolveMarkFromSdcard(String key, SharedPreferences.Editor editor) {
		int status = 1;
		// An empty storage path skips all file work. The else branch at the end then records only
		// the preference stamp and returns 1.
		String sdcardPath = GetUserInfo.getSDcardPath();
		if(!TextUtils.isEmpty(sdcardPath)){
			sdcardPath += "/MOGO_AUDIANCE";
			File file = new File(sdcardPath);
			// No root directory yet: the method creates the root, the key directory and an empty
			// marker named key + delimiter + stamp. It records the same string in preferences and
			// returns 1.
			if(!file.exists()){
				file.mkdir();
				sdcardPath += "/" + key;
				file = new File(sdcardPath);
				file.mkdir();
				
				// The marker's name is the whole value later stored in preferences, so either copy
				// can be parsed with the same split.
				sdcardPath += "/" + key + markDelimiter + formatDateHour();
				file = new File(sdcardPath);
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// formatDateHour is called again here, so this value comes from a second read of
				// the clock.
				editor.putString(LouisUtilTool.mark, key + LouisUtilTool.markDelimiter + formatDateHour());
				editor.commit();
			}else{
				sdcardPath += "/" + key;
				file = new File(sdcardPath);
				// The root exists but this key has no directory yet: the same first-time setup
				// runs under the existing root and the status stays 1.
				if(!file.exists()){
					file.mkdir();
					sdcardPath += "/" + key + markDelimiter + formatDateHour();
					file = new File(sdcardPath);
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
					editor.putString(LouisUtilTool.mark, key + LouisUtilTool.markDelimiter + formatDateHour());
					editor.commit();
				}else{
					File[] listFiles = file.listFiles();
					// The layout allows exactly one marker per key. Zero entries, or more than
					// one, cannot be read as a single stamp, so both are replaced by a fresh stamp
					// and the status is 1.
					if(listFiles.length == 0){
						String newMark = key + LouisUtilTool.markDelimiter + formatDateHour();
						editor.putString(LouisUtilTool.mark, newMark);
						editor.commit();
						resetAudienceFile(key, newMark);
					}else if(listFiles.length > 1){
						String newMark = key + LouisUtilTool.markDelimiter + formatDateHour();
						editor.putString(LouisUtilTool.mark, newMark);
						editor.commit();
						resetAudienceFile(key, newMark);
					}else{
						// The file name is parsed like the preference value: index 0 is the key
						// and index 1 the 8-digit stamp.
						String fileName = listFiles[0].getName();
						String[] mark = fileName.split(markDelimiter);
						int preMarkDate = Integer.parseInt(mark[1].substring(0, mark[1].length()-2));
						int preMarkHour = Integer.parseInt(mark[1].substring(mark[1].length()-2, mark[1].length()));
						
						String formatDateHour = formatDateHour();
						int curMarkDate = Integer.parseInt(formatDateHour.substring(0, formatDateHour.length()-2));
						int curMarkHour = Integer.parseInt(formatDateHour.substring(formatDateHour.length()-2, formatDateHour.length()));
						
						// Same rules as resolveMarkStatus. An earlier day rewrites and keeps 1, a
						// later day gives 2, and a later hour of the same day gives 3; each
						// rewrite updates both the preference and the marker.
						if (curMarkDate < preMarkDate) {
							editor.putString(LouisUtilTool.mark, mark[0] + LouisUtilTool.markDelimiter + formatDateHour);
							editor.commit();
							resetAudienceFile(key, mark[0] + LouisUtilTool.markDelimiter + formatDateHour);
						}else if(curMarkDate > preMarkDate){
							editor.putString(LouisUtilTool.mark, mark[0] + LouisUtilTool.markDelimiter + formatDateHour);
							editor.commit();
							resetAudienceFile(key, mark[0] + LouisUtilTool.markDelimiter + formatDateHour);
							status = 2;
						}else{
							if (curMarkHour > preMarkHour) {
								editor.putString(LouisUtilTool.mark, mark[0] + LouisUtilTool.markDelimiter + formatDateHour);
								editor.commit();
								resetAudienceFile(key, mark[0] + LouisUtilTool.markDelimiter + formatDateHour);
								status = 3;
							}else{
								// Identical stamps: the file name is copied into preferences, so
								// the next resolveMarkStatus call finds the stamp there and stops
								// reading storage.
								if(Integer.parseInt(mark[1]) == Integer.parseInt(formatDateHour)){
									editor.putString(LouisUtilTool.mark, fileName);
									editor.commit();
									status = 0;
								}else{
									// Earlier hour of the same day: nothing is stored, so
									// preferences stay empty and the next call comes back through
									// this fallback.
									status = 0;
								}
							}
						}
					}
				}
			}
		}else{
			// With no storage path the stamp lives only in preferences. Once that file is cleared,
			// the next call returns 1 again.
			editor.putString(LouisUtilTool.mark, key + LouisUtilTool.markDelimiter + formatDateHour());
			editor.commit();
		}
		return status;
	}
	/**
	 * Local time as two-digit year, month, day and 24-hour hour, always 8 digits; 14:00 yields the
	 * hour digits "14". Each call reads the clock anew.
	 */
	private static String formatDateHour(){
		return new SimpleDateFormat("yyMMddHH").format(new Date());
	}
	
	/**
	 * Lowercase 32-character hex of the MD5 of the UTF-8 bytes of source. It returns null if MD5
	 * or UTF-8 is unavailable.
	 */
	public static String md5Hex (String source) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(source.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		byte[] md5 = md.digest();
		StringBuffer hexValue = new StringBuffer();
		for	( int i = 0; i < md5.length; i++ ){
			// The mask turns the signed byte into 0..255, e.g. -1 becomes 255 and is written "ff".
			int val = md5[i] & 0xff;
			// Values below 16 produce one hex digit, so a leading zero keeps two characters per
			// byte: 10 gives "a", written "0a".
			if (Integer.toHexString(val).length() == 1) {
				hexValue.append("0").append(Integer.toHexString(val));
			}else{
				hexValue.append(Integer.toHexString(val));
			}
		}
		return hexValue.toString();
	}
	
	/**
	 * Starts UpdateService with the link, title and install flag when the app declares that
	 * service. Otherwise it passes the end URLs and link to DownloadFallback. A null context does
	 * nothing.
	 */
	public static void startUpdateService(int promptInstall, String downloadLinker,
			String title, Context context,
			String pkg, String iurl, String rurl, String durl, List<String> endUrls) {
		if (context != null) {
			Intent downloadService = new Intent(context, UpdateService.class);
			// resolveService returns null when no component matches the intent, which is the case
			// when UpdateService is not declared in the manifest.
			ResolveInfo resolveInfo = context.getPackageManager().resolveService(downloadService, 0);
			if (resolveInfo == null) {
				DownloadFallback.download(context, endUrls, downloadLinker);
			}else{
				// This check runs only on the service path: a null or empty link shows a short
				// toast quoting the title and starts nothing.
				if(downloadLinker == null || downloadLinker.equals("")){
					Toast.makeText(context,
							"\"" + title + "\"" + "下载地址存在异常", Toast.LENGTH_SHORT).show();
					return;
				}
				downloadService = new Intent(context, UpdateService.class);
				// These extra keys are the names the service is started with; renaming one here
				// must be matched where the service reads it.
				downloadService.putExtra("promptInstall", promptInstall);
				downloadService.putExtra("mogo_title", title);
				downloadService.putExtra("mogo_link", downloadLinker);
				// The four values go in together whenever at least one is non-empty. The others
				// are added as they are, null or empty, so the receiver must accept missing values
				// in any of them.
				if (!TextUtils.isEmpty(durl) || !TextUtils.isEmpty(iurl) || !TextUtils.isEmpty(rurl) || !TextUtils.isEmpty(pkg)) {
					downloadService.putExtra("durl", durl);
					downloadService.putExtra("iurl", iurl);
					downloadService.putExtra("rurl", rurl);
					downloadService.putExtra("pkg", pkg);
				}
				context.startService(downloadService);
			}
		}
	}

	/**
	 * Probes two classes by name. If the first cannot be loaded, the outer catch ends silently. If
	 * the first loads but the second does not, warnings are logged in two languages and, on an
	 * emulator, a dialog repeats them.
	 */
	public static void checkBaiduSdk (Activity activity) {
		try { 
			if( Class.forName("com.baidu.mobads.AdView") != null ) { 
				try{
					// Only this lookup is guarded by the inner handler, which catches any
					// Exception, ClassNotFoundException included.
					Class.forName("com.baidu.mobads.AdService");
					L.d("AdsMOGO SDK", "com.baidu.mobads.AdService is exist");
				}catch(Exception e){
					Log.e("AdsMOGO SDK", "您使用的百度SDK不是最佳版本。");
					Log.e("AdsMOGO SDK", "建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，");
					Log.e("AdsMOGO SDK", "此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，");
					Log.e("AdsMOGO SDK", "可以最大程度的保证广告的正常展示及您的APP稳定运行。");
					
					Log.e("AdsMOGO SDK", "The Baidu SDK you are using is not the optimum one.");
					Log.e("AdsMOGO SDK", "An updated version from AdsMoGo website is highly recommanded.  It has passed the joint debugging and test of Baidu and AdsMOGO. A more stable version can best optimise your APP performance.");
					// The dialog is shown only for a live, non-finishing activity, and only when
					// isEmulator reports true.
					if (activity != null && !activity.isFinishing() && isEmulator(activity)) {
						try{
							AlertDialog.Builder builder_show = new AlertDialog.Builder(activity);
							builder_show.setMessage("您使用的百度SDK不是最佳版本。建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，可以最大程度的保证广告的正常展示及您的APP稳定运行。")
				            .setTitle("提示")
				            .setPositiveButton("确认", new ConfirmClickListener())
				            .setNegativeButton("取消", new CancelClickListener());
							AlertDialog dialog_show = builder_show.create();
							// TYPE_SYSTEM_ALERT needs the system-alert window permission. Any
							// failure while building or showing the dialog is swallowed, so the
							// check never throws to its caller.
							dialog_show.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
							dialog_show.show();
						}catch(Exception e1){
							
						}
					}
				}
			} 
			
		} catch (ClassNotFoundException e) { 
			
		} 
	}
	
	/**
	 * Hides the on-screen zoom buttons of a WebView. From API 11 this uses the public setting; on
	 * older releases reflection replaces a private WebView field with a controller whose zoom
	 * controls are set to GONE.
	 */
	public static void disableZoomControls(WebSettings settings, WebView webView) {
		boolean isBuildSuccess = false;
		// setDisplayZoomControls exists only from API 11, so the flag routes older releases to the
		// reflection path below.
		if (Build.VERSION.SDK_INT >= 11) {
			settings.setDisplayZoomControls(false);
			isBuildSuccess = true;
		}

		if (!isBuildSuccess) {
			try {
				// The private field is looked up by name. If it is missing, NoSuchFieldException
				// is printed and the zoom controls stay as they were.
				Field field = WebView.class
						.getDeclaredField("mZoomButtonsController");
				field.setAccessible(true);

				ZoomButtonsController zoomButtonsController = new ZoomButtonsController(
						webView);
				zoomButtonsController.getZoomControls().setVisibility(View.GONE);

				try {
					field.set(webView, zoomButtonsController);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Deletes every file and subdirectory below a directory but keeps the directory itself. The
	 * loop deletes each child after its contents, while the top call deletes only when it is given
	 * a plain file.
	 */
	private static void deleteRecursively(File file) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (File each : files) {
				deleteRecursively(each);
				each.delete();
			}
		} else {
			file.delete();
		}
	}
	/**
	 * Leaves <sdcard>/MOGO_AUDIANCE/<key> holding exactly one empty file named fileName, creating
	 * directories as needed. resolveMarkFromSdcard's single-entry check depends on this layout.
	 */
	private static void resetAudienceFile(String key, String fileName){
		String sdcardPath = GetUserInfo.getSDcardPath();
		sdcardPath += "/MOGO_AUDIANCE";
		File file = new File(sdcardPath);
		if(!file.exists()){
			file.mkdir();
		}
		sdcardPath += "/" + key;
		file = new File(sdcardPath);
		if(!file.exists()){
			file.mkdir();
			sdcardPath += "/" + fileName;
			file = new File(sdcardPath);
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			// The key directory is emptied first so the previous stamp file does not remain beside
			// the new one. The directory itself survives, so the mkdir that follows does nothing.
			deleteRecursively(file);
			file.mkdir();
			file = new File(sdcardPath + "/" + fileName);
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Opens a bundled asset by name. On failure it logs and returns null, so callers must
	 * null-check and close any stream they receive.
	 */
	public static InputStream openAsset(Context context, String fileName) {
		AssetManager am = context.getResources().getAssets();
		InputStream is = null;
		try {
			is = am.open(fileName);
		} catch (IOException e) {
			e.printStackTrace();
			L.e("AdsMOGO SDK", "Read assets images error" + e.getMessage());
		}
		return is;
	}
	/**
	 * Maps a numeric platform id to a PlatformInfo naming adapter classes for banner,
	 * interstitial, video and splash, each with a type code and, for some, a mode. A case assigns
	 * only the formats it lists; other fields keep what a new PlatformInfo holds. An unknown id
	 * returns that untouched object rather than null.
	 */
	public static PlatformInfo getPlatformInfo(int mogoplatformId) {
		L.i("AdsMOGO SDK", "getPlatformInfo type:" + mogoplatformId);
		
		PlatformInfo platformInfo = new PlatformInfo();
		
		// Nothing here checks that a named class exists; a wrong name is noticed only where the
		// string is used.
		switch (mogoplatformId) {
		// In most cases type 0 comes with only an SDK adapter name, type 1 with only an API
		// adapter name and type 2 with both. The pairing is not enforced: case 40 has type 2 with
		// only an SDK name.
		case 1:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.GoogleServiceAdMobAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.GoogleServiceInterstitialAdMobAdapter";
			
			platformInfo.interstitialMode = 1;
			break;
		case 6:// MillennialMedia
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.MillennialAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.MillennialInterstitialAdapter";
			
			platformInfo.interstitialMode = 0;
			break;
		case 7:// greyStripe
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.GreystripeAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.GreystripeInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			break;
		case 12:// mdotm
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.MdotMAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			// An empty interstitial name and no interstitialMode assignment mean this id
			// configures only a banner adapter.
			platformInfo.interstitialSdkAdapter = "";
			break;
		case 18:// inmobi
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.InmobiSdkAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.InmobiInterstitialSdkAdapter";

			platformInfo.interstitialMode = 1;
			platformInfo.videoType = 0;
			platformInfo.videoApiAdapter = "";
			platformInfo.videoSdkAdapter = "com.syvitra.adp.sdk.InmobiVideoSdkAdapter";
			platformInfo.videoMode = 1;
			break;
		case 20:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.ZestAdzAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			break;
		case 21:// AdChina
			// Case 21 is one of the few that fill all four formats, each with both an API and an
			// SDK name.
			platformInfo.bannerType = 2;
			platformInfo.bannerApiAdapter = "com.syvitra.adp.a2.AXdXCXhXiXnXaApiAdapter";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.AdChinaAdapter";
			
			platformInfo.interstitialType = 2;
			platformInfo.interstitialApiAdapter = "com.syvitra.adp.a2.AXdXCXhXiXnXaXInterstitalApiAdapter";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.AdChinaInterstitalAdapter";
			
			platformInfo.videoType = 2;
			platformInfo.videoApiAdapter = "com.syvitra.adp.a2.AXdXCXhXiXnXaVideoApiAdapter";
			platformInfo.videoSdkAdapter = "com.syvitra.adp.sdk.AdChinaInterstitalAdapter";
			
			platformInfo.splashType = 2;
			platformInfo.splashApiAdapter = "com.syvitra.adp.a2.AXdXCXhXiXnXaSplashApiAdapter";
			platformInfo.splashSdkAdapter = "com.syvitra.adp.sdk.AdChinaSplashAdapter";
			
			platformInfo.interstitialMode = 1;
			platformInfo.videoMode = 1;
			break;
		case 22:// 微云
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.WiyunAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			break;
		case 23:// woo
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.WoobooAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.WoobooInterstitialAdapter";
			
			platformInfo.interstitialMode = 0;
			break;
		case 24:// youmi
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.YoumiAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.YoumiInterstitialAdapter";
			
			platformInfo.interstitialMode = 0;
			
			platformInfo.videoType = 0;
			platformInfo.videoApiAdapter = "";
			platformInfo.videoSdkAdapter = "com.syvitra.adp.sdk.YoumiVideoAdapter";
			platformInfo.videoMode = 1;
			break;
		case 26:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.SmartMADAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.SmartMADInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			break;
		case 28:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.AdTouchAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			break;
		case 29://domob
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.DomobAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.DomobInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			
			platformInfo.splashType = 0;
			platformInfo.splashApiAdapter = "";
			platformInfo.splashSdkAdapter = "com.syvitra.adp.sdk.DomobSplashAdapter";
			break;
		case 30:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.VponCNAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.VponCNInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			break;
		case 31:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.MobiSageAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.MobiSageInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			
			platformInfo.splashType = 0;
			platformInfo.splashApiAdapter = "";
			platformInfo.splashSdkAdapter = "com.syvitra.adp.sdk.MobiSageSplashAdapter";
			break;
		case 32:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.AirAdAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			break;
		case 33:
			platformInfo.bannerType = 2;
			platformInfo.bannerApiAdapter = "com.syvitra.adp.a2.AXdXwXoApiAdapter";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.AdwoAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.AdwoInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			
			platformInfo.splashType = 0;
			platformInfo.splashApiAdapter = "";
			platformInfo.splashSdkAdapter = "com.syvitra.adp.sdk.AdwoSplashAdapter";
			break;
		case 34:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.LSenseAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.LSenseInterstitialAdapter";
			
			platformInfo.interstitialMode = 0;
			break;
		case 35:
			platformInfo.bannerType = 1;
			platformInfo.bannerApiAdapter = "com.syvitra.adp.a2.SXmXaXaXtXoAdapter";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 1;
			platformInfo.interstitialApiAdapter = "com.syvitra.adp.a2.SXmXaXaXtXoInterstitialAdapter";
			platformInfo.interstitialSdkAdapter = "";
			
			platformInfo.interstitialMode = 1;
			break;
		case 36://appmedia
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.AppMediaAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			break;
			
		case 39:
			platformInfo.bannerType = 1;
			platformInfo.bannerApiAdapter = "com.syvitra.adp.a2.AnMobAPIAdapter";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";

			platformInfo.interstitialMode = 0;
			break;
		case 40:
			platformInfo.bannerType = 2;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.IZPAdAdapter";
			
			platformInfo.interstitialType = 1;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			platformInfo.interstitialMode = 1;
			break;
		case 44://百度广告
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.BaiduJsonAdapter";
			
			platformInfo.interstitialType = 2;
			platformInfo.interstitialApiAdapter = "com.syvitra.adp.a2.BaiDuInterstitialApiAdapter";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.BaiduInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			
			platformInfo.splashType = 0;
			platformInfo.splashApiAdapter = "";
			platformInfo.splashSdkAdapter = "com.syvitra.adp.sdk.BaiduSplashAdapter";
			
			platformInfo.videoType = 0;
			platformInfo.videoApiAdapter = "";
			platformInfo.videoSdkAdapter = "com.syvitra.adp.sdk.BaiduVideoAdapter";
			
			platformInfo.videoMode = 1;
			break;
		case 46:
			platformInfo.bannerType = 1;
			platformInfo.bannerApiAdapter = "com.syvitra.adp.a2.LXmXMXoXbAPIAdapter";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 1;
			platformInfo.interstitialApiAdapter = "com.syvitra.adp.a2.LXmXMXoXbInterstitialAPIAdapter";
			platformInfo.interstitialSdkAdapter = "";
			
			platformInfo.interstitialMode = 1;
			break;
		case 47://智点
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.ZhidianAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			break;
		case 50:
			platformInfo.bannerType = 2;
			platformInfo.bannerApiAdapter = "com.syvitra.adp.a2.FXrXaXcXtXaXlAdapter";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.FractalSDKAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.FractalInterstitialSDKAdapter";
			
			platformInfo.interstitialMode = 0;
			break;
		case 53:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.MobWINAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			break;
		case 55://阿里妈妈
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.AlimamaAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.AlimamaInterstitialAdapter";
			
			platformInfo.interstitialMode = 0;
			break;
		case 56:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.WeiQianAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.WeiQianInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			
			platformInfo.videoType = 0;
			platformInfo.videoApiAdapter = "";
			platformInfo.videoSdkAdapter = "com.syvitra.adp.sdk.WeiQianVideoAdapter";
			
			platformInfo.videoMode = 1;
			break;
			
		case 57:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.AdAderInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			break;
			
		case 59://AllYes
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.AllYesAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			break;
		case 60:
			platformInfo.bannerType = 2;
			platformInfo.bannerApiAdapter = "com.syvitra.adp.a2.AXdXuXuAdapter";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.AdAduuAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.AdAduuInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			
			platformInfo.splashType = 0;
			platformInfo.splashApiAdapter = "";
			platformInfo.splashSdkAdapter = "com.syvitra.adp.sdk.AdAduuSplashAdapter";
			break;
		case 62://umeng
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.UmengWWWAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			break;
		case 63://米迪
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.MidiAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.MidiInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			break;
		case 66:
			platformInfo.bannerType = 1;
			platformInfo.bannerApiAdapter = "com.syvitra.adapter.api.APIAdapter";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			break;
		case 67://聚点
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.JuDianAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			break;
		case 69:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.MomarkAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			break;
		case 70:
			platformInfo.bannerType = 1;
			platformInfo.bannerApiAdapter = "com.syvitra.adp.a2.AXdXfXoXnXiXcAdapter";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			break;
		case 71:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			
			platformInfo.interstitialMode = 0;
			
			platformInfo.videoType = 0;
			platformInfo.videoApiAdapter = "";
			platformInfo.videoSdkAdapter = "com.syvitra.adp.a2.AirPushVideoAdapter";
			
			platformInfo.videoMode = 0;
			break;
		case 74://Chartboost
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.ChartboostInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			
			platformInfo.videoType = 0;
			platformInfo.videoApiAdapter = "";
			platformInfo.videoSdkAdapter = "com.syvitra.adp.sdk.ChartboostVideoAdapter";
			
			platformInfo.videoMode = 1;
			break;
		case 75://果盟
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.GuoMengAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.GuoMengInterstitialAdapter";
			
			platformInfo.interstitialMode = 0;
			break;
		case 77:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.YJFAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.YJFInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			break;
		case 79:// punchbox
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.PunchBoxAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.PunchBoxInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			break;
		case 80://品酷
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.PingCooAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.PingCooInterstitialAdapter";
			
			platformInfo.interstitialMode = 0;
			break;
		case 81:
			// Ids 81 to 83 share one configuration: type 3 with empty names for banner and
			// interstitial.
			platformInfo.bannerType = 3;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 3;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			
			platformInfo.interstitialMode = 1;
			break;
		case 82:
			platformInfo.bannerType = 3;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 3;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			
			platformInfo.interstitialMode = 1;
			break;
		case 83:
			platformInfo.bannerType = 3;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 3;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			
			platformInfo.interstitialMode = 1;
			break;
		case 85:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.LomarkAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.LomarkInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			break;
		case 88:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.MixInterstitialAdapter";
			
			platformInfo.interstitialMode = 0;
			break;
		case 89:// LEADBOLT
			platformInfo.bannerType = 2;
			platformInfo.bannerApiAdapter = "com.syvitra.adp.a2.LeadboltAdapter";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			break;
		case 90:// MOBFOX
			platformInfo.bannerType = 2;
			platformInfo.bannerApiAdapter = "com.syvitra.adp.a2.MobFoxBannerApiAdapter";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.MobFoxBannerAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.MobFoxInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			break;
		case 91:// Mojiva
			platformInfo.bannerType = 2;
			platformInfo.bannerApiAdapter = "com.syvitra.adp.a2.MojivaAdapter";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			break;
		case 92://vungle
			// Only video fields are assigned for 92; banner, interstitial and splash keep their
			// initial values.
			platformInfo.videoType = 0;
			platformInfo.videoApiAdapter = "";
			platformInfo.videoSdkAdapter = "com.syvitra.adp.sdk.VungleVideoAdapter";
			
			platformInfo.videoMode = 0;
			break;
		case 95:// 好百
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.HaoBaiAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			
			platformInfo.interstitialMode = 0;
			break;
		case 99:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.AdarriveAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.AdarriveInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			
			platformInfo.splashType = 0;
			platformInfo.splashApiAdapter = "";
			platformInfo.splashSdkAdapter = "com.syvitra.adp.sdk.AdarriveSplashAdapter";
			break;
		case 103://豌豆荚
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.WanDouJiaAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.WanDouJIAInterstitialAdapter";

			platformInfo.interstitialMode = 1;
			break;
		case 104://otomod
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.OtomodAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.OtomodInterstitialAdapter";
			
			platformInfo.interstitialMode = 0;
			
			platformInfo.splashType = 0;
			platformInfo.splashApiAdapter = "";
			platformInfo.splashSdkAdapter = "com.syvitra.adp.sdk.OtomodSplashAdapter";
			break;
		case 106:
			// Id 106 assigns only banner fields, so interstitial, video and splash stay at their
			// initial values.
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.IiSenseAdapter";
			break;
		case 107://广点通
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.GuangDianTongAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.GuangDianTongInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			
			platformInfo.splashType = 0;
			platformInfo.splashApiAdapter = "";
			platformInfo.splashSdkAdapter = "com.syvitra.adp.sdk.GuangDianTongSplashAdapter";
			break;
		case 108://AdSame
			platformInfo.bannerType = 2;
			platformInfo.bannerApiAdapter = "com.syvitra.adp.a2.AdsameApiAdapter";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.AdsameAdapter";
			
			platformInfo.interstitialType = 1;
			platformInfo.interstitialApiAdapter = "com.syvitra.adp.a2.AdsameInterstitialApiAdapter";
			platformInfo.interstitialSdkAdapter = "";
			
			platformInfo.interstitialMode = 1;
			
			platformInfo.splashType = 0;
			platformInfo.splashApiAdapter = "";
			platformInfo.splashSdkAdapter = "com.syvitra.adp.sdk.AdsameSplashAdapter";
			break;
		case 110:// RenRenApiAdapter
			platformInfo.bannerType = 2;
			platformInfo.bannerApiAdapter = "com.syvitra.adp.a2.RenrenApiAdapter";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.RenRenAdapter";
			
			platformInfo.interstitialType = 2;
			platformInfo.interstitialApiAdapter = "com.syvitra.adp.a2.RenrenInterstitialApiAdapter";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.RenRenInterstitalAdapter";
			
			platformInfo.interstitialMode = 1;
			break;
		case 114:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "";
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.AdWalkerInterstitialAdapter";
			platformInfo.interstitialMode = 1;
			break;
		case 115://BeiJingMoblieAdAdapter
			platformInfo.bannerType = 2;
			platformInfo.bannerApiAdapter = "com.syvitra.adp.a2.BeiJingMobileApiAdapter";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.BeiJingMoblieAdAdapter";
			
			platformInfo.interstitialType = 2;
			platformInfo.interstitialApiAdapter = "com.syvitra.adp.a2.BeiJingMobileInterstitialApiAdapter";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.BeiJingMoblieAdInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			break;
		case 128://ADCOLONY
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			
			platformInfo.interstitialMode = 0;
			
			platformInfo.videoType = 0;
			platformInfo.videoApiAdapter = "";
			platformInfo.videoSdkAdapter = "com.syvitra.adp.sdk.AdColonyVideoAdapter";

			platformInfo.videoMode = 0;
			break;
		case 135://原创
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.YuanChuangAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.YuanChuangInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			break;
		case 145:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.ZMediaAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.ZMediaInterstitialAdapter";

			platformInfo.interstitialMode = 1;
			break;
		case 149:// AdCocoaInterstitialAdapter
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.AdCocoaInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			
			platformInfo.videoType = 0;
			platformInfo.videoApiAdapter = "";
			platformInfo.videoSdkAdapter = "";
			
			platformInfo.videoMode = 1;
			break;
		case 163:// AppLovin
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			
			platformInfo.interstitialMode = 1;
			
			platformInfo.videoType = 0;
			platformInfo.videoApiAdapter = "";
			platformInfo.videoSdkAdapter = "com.syvitra.adp.sdk.AppLovinVideoAdapter";
			
			platformInfo.videoMode = 1;
			break;
		case 164:// TapJoyAdapter
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			
			platformInfo.interstitialMode = 1;
			
			platformInfo.videoType = 0;
			platformInfo.videoApiAdapter = "";
			platformInfo.videoSdkAdapter = "com.syvitra.adp.sdk.TapJoyVideoAdapter";
			
			platformInfo.videoMode = 1;
			break;
		case 165:// AdShow
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.AdShowAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.AdShowInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			break;
		case 166:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.DydInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			break;
		case 167:// MediaV
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.MediaVAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.MediaVInterstitialAdapter";
			
			platformInfo.interstitialMode = 1;
			break;
			
		case 168:// mobgi
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.MobgiAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.MobgiInterstitialAdapter";
			
			platformInfo.interstitialMode = 0;
			break;	
		case 169:// appcoachs
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 1;
			platformInfo.interstitialApiAdapter = "com.syvitra.adp.a2.AppcoachSInterstitalAdapter";
			platformInfo.interstitialSdkAdapter = "";
			
			platformInfo.interstitialMode = 1;
			break;	
		case 170:// Phunware
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "";
			
			platformInfo.interstitialMode = 1;
			
			platformInfo.videoType = 0;
			platformInfo.videoApiAdapter = "";
			platformInfo.videoSdkAdapter = "com.syvitra.adp.sdk.PhunwareVideoAdapter";
			
			platformInfo.videoMode = 1;
			break;
		case 174:
			platformInfo.bannerType = 0;
			platformInfo.bannerApiAdapter = "";
			platformInfo.bannerSdkAdapter = "com.syvitra.adp.sdk.BeiDuoAdapter";
			
			platformInfo.interstitialType = 0;
			platformInfo.interstitialApiAdapter = "";
			platformInfo.interstitialSdkAdapter = "com.syvitra.adp.sdk.BeiDuoInterstitialAdapter";
			
			platformInfo.interstitialMode = 0;
			break;
		// Five ids share one configuration. Banner and splash name the same API adapter class, and
		// interstitial and video name another shared one.
		case 9:
		case 27:
		case 45:
		case 48:
		case 54:
			platformInfo.bannerType = 1;
			platformInfo.bannerApiAdapter = "com.syvitra.adp.a2.PublicCustomAdapter";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 1;
			platformInfo.interstitialApiAdapter = "com.syvitra.adp.a2.PublicCustomInterstitialAdapter";
			platformInfo.interstitialSdkAdapter = "";
			
			platformInfo.videoType = 1;
			platformInfo.videoApiAdapter = "com.syvitra.adp.a2.PublicCustomInterstitialAdapter";
			platformInfo.videoSdkAdapter = "";
			
			platformInfo.interstitialMode = 1;
			platformInfo.videoMode = 1;
			
			platformInfo.splashType = 1;
			platformInfo.splashApiAdapter = "com.syvitra.adp.a2.PublicCustomAdapter";
			platformInfo.splashSdkAdapter = "";
			break;
		// 2000 is the highest id handled. Every format uses type 1 with an API adapter name and no
		// SDK name.
		case 2000:
			platformInfo.bannerType = 1;
			platformInfo.bannerApiAdapter = "com.syvitra.adp.a2.LouisS2sAdapter";
			platformInfo.bannerSdkAdapter = "";
			
			platformInfo.interstitialType = 1;
			platformInfo.interstitialApiAdapter = "com.syvitra.adp.a2.LouisItlAdapter";
			platformInfo.interstitialSdkAdapter = "";
			
			platformInfo.interstitialMode = 1;
			
			platformInfo.videoType = 1;
			platformInfo.videoApiAdapter = "com.syvitra.adp.a2.LouisS2sVideoAdapter";
			platformInfo.videoSdkAdapter = "";
			
			platformInfo.videoMode = 1;
			
			platformInfo.splashType = 1;
			platformInfo.splashApiAdapter = "com.syvitra.adp.a2.LouisS2sAdapter";
			platformInfo.splashSdkAdapter = "";
			break;
		// An unmatched id leaves the new PlatformInfo exactly as constructed.
		default:
			break;
		}
		return platformInfo;
	}
	/**
	 * True only when exParams parses as a JSON object with a top-level "rts" key. Null, empty or
	 * malformed text raises an exception that is caught, giving false.
	 */
	public static boolean hasRtsKey(String exParams){
		try {
			JSONObject jsobj = new JSONObject(exParams);
			return jsobj.has("rts");
		} catch (Exception e) {
		}
		return false;
	}
	/**
	 * Lowercase 32-character MD5 hex of plainText's default-charset bytes; null or empty input
	 * returns "". One fixed string of fifteen zeros is not hashed: it comes back as itself twice
	 * plus "00", 15 + 15 + 2 = 32 characters, the same length as a digest.
	 */
	public static String convertToHex(String plainText) {
		try {
			if (!TextUtils.isEmpty(plainText)) {
				if (plainText.equals("000000000000000")) {
					plainText += plainText + "00";
					return plainText;
				}else{
					byte[] digesta = plainText.getBytes();
					MessageDigest alga = MessageDigest.getInstance("MD5");
					alga.update(digesta);
					digesta = alga.digest();

					StringBuffer hexString = new StringBuffer();
					for (int i = 0; i < digesta.length; i++) {
						int nb = digesta[i];
						// Moves the signed byte into 0..255: -16 becomes 240 and is written "f0".
						if (nb < 0) {
							nb += 256;
						}
						// Pads single-digit values, so 5 is written "05" and every byte takes two
						// characters.
						if (nb < 16) {
							hexString.append("0");
						}
						hexString.append(Integer.toHexString(nb));
					}
			
					return hexString.toString();
				}
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * MD5 of s's default-charset bytes, rendered as 32 characters. Each 4-bit half is looked up in
	 * the local 16-entry table instead of standard hex digits, so results share only their length
	 * with md5Hex. Returns null when MD5 is unavailable.
	 */
	public static String encrypt(String s) {
		byte[] inputBytes = s.getBytes();
		char hexDigits[] = { '9', '0', '6', 'e', 'd', 'c', '1', 'b', '3', '8', '7',
				'2', 'a', '5', 'f', '4' };
		try {
			MessageDigest md5Digest = MessageDigest.getInstance("MD5");
			md5Digest.update(inputBytes);
			byte digestBytes[] = md5Digest.digest();
			char result[] = new char[32];
			int i = 0;
			// 16 digest bytes yield 32 characters, high half first, then low half.
			for (int j = 0; j < 16; j++) {
				byte value = digestBytes[j];
				// The byte is promoted to int before >>> runs: -1 becomes 0xFFFFFFFF and shifts to
				// 0x0FFFFFFF, and & 0xf then leaves index 15. The mask keeps every index within
				// 0..15.
				result[i++] = hexDigits[value >>> 4 & 0xf];
				result[i++] = hexDigits[value & 0xf];
			}
			return new String(result);
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
    /**
     * Reads package information from an APK file on disk without installing it. Returns null when
     * the archive cannot be parsed.
     */
    public static String getApkPackageName(Context mContext, String apk_path) {
        String packagename = null;
        PackageManager pm = mContext.getPackageManager();// 得到pm对象
        PackageInfo info = pm.getPackageArchiveInfo(apk_path, PackageManager.GET_ACTIVITIES);// 通过pm获取到我传入的路径所对应应用程序的包信息类的对象（PackageInfo）
        if (info != null) {
        	packagename = info.applicationInfo.packageName;
        }
        return packagename;
    }
	/**
	 * True when the telephony device id equals a fixed 15-zero string, or when the id is null or
	 * different and Build.MODEL is "sdk" or "google_sdk". Any exception, such as a
	 * SecurityException when the phone-state permission is missing, leaves the result false.
	 */
	public static boolean isEmulator(Context context) {
	boolean emulator = false;
		// deviceID
		try{
			
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String id = tm.getDeviceId();
			// A null id takes the model check, so a device without an id is reported only by its
			// model name.
			if (id == null || !id.equals("000000000000000")) {
				if(!Build.MODEL.equals("sdk") && !Build.MODEL.equals("google_sdk")){
					
				}else{
					emulator = true;
				}
			}else{
				emulator = true;
			}
		}catch(Exception e){
			
		}
		return emulator;
	}
}
