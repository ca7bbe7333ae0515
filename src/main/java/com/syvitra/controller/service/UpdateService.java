/*
 * Handles each start command on its own new thread, so several downloads can run at once. Each
 * thread stops the service for its own startId when done. START_NOT_STICKY means the system does
 * not restart the service if the process is killed.
 */
package com.syvitra.controller.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.syvitra.adp.DownloadFallback;
import com.syvitra.util.L;

import java.io.File;

/**
 * Downloads an ad's apk from the extras LouisUtilTool.startUpdateService puts: reports rurl when
 * the download starts, durl when it ends, and iurl when it offers the install (promptInstall 1).
 */
public class UpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private static void report(String url) {
		// A null or empty URL is simply skipped, so each of the rurl, durl and iurl extras is
		// optional.
		if (!TextUtils.isEmpty(url)) {
			DownloadFallback.report(url);
		}
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				L.i("AdsMOGO SDK", "UpdateService download " + intent.getStringExtra("mogo_title"));
				report(intent.getStringExtra("rurl"));
				File apk = DownloadFallback.fetch(UpdateService.this, intent.getStringExtra("mogo_link"));
				// A null apk means the download failed, so neither the download-end report nor the
				// install happens.
				if (apk != null) {
					report(intent.getStringExtra("durl"));
					if (intent.getIntExtra("promptInstall", 0) == 1) {
						Intent install = new Intent(Intent.ACTION_VIEW);
						// Starting an activity from a service context requires the new-task flag.
						install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
						startActivity(install);
						report(intent.getStringExtra("iurl"));
					}
				}
				// Stops the service only if this startId is the most recent one, so downloads
				// still running are not cut short.
				stopSelf(startId);
			}
		}).start();
		return START_NOT_STICKY;
	}
}
