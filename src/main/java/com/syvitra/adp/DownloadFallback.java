/*
 * Downloads an ad's apk on a new thread when the update service is not available, then GETs each
 * end URL. fetch writes the response body into the app's external download folder. report logs
 * each end URL's status.
 */
package com.syvitra.adp;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.syvitra.controller.LouisNetWorkHelper;
import com.syvitra.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Downloads an ad's apk when UpdateService is not declared, then reports the end URLs.
 */
public class DownloadFallback {

	public static void download(final Context context, final List<String> endUrls, final String link) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// End URLs are reported only after the file was saved; a failed fetch reports
				// nothing.
				if (fetch(context, link) != null) {
					for (String url : endUrls) {
						report(url);
					}
				}
			}
		}).start();
	}

	/**
	 * Saves the link's body under the app's download folder; null on a failure.
	 */
	public static File fetch(Context context, String link) {
		// The whole body is held in memory before it is written.
		byte[] body = new LouisNetWorkHelper().getBytesByGetType(link);
		if (body == null) {
			return null;
		}
		// The file name is the link's last path segment, e.g. ".../files/app.apk" gives "app.apk";
		// an existing file of that name is overwritten.
		File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(link).getLastPathSegment());
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(body);
			out.close();
			return file;
		} catch (IOException e) {
			L.e("AdsMOGO SDK", "download save err:" + e);
			return null;
		}
	}

	public static void report(String url) {
		try {
			L.i("AdsMOGO SDK", "download report url:" + url + " code:" + new LouisNetWorkHelper().getStatusCodeByGetType(url));
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "download report err:" + e);
		}
	}
}
