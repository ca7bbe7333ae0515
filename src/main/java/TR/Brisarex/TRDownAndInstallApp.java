/*
 * Starts downloads and installs of lobby apps described by TRAppConfig, and tells TRPlatform when
 * they finish or change. beginDownApp and installApp look up the config by package name. The same
 * receiver instance then hears DownloadManager completion and package added/removed broadcasts.
 * Those broadcasts update the config's download, bInstalled and version fields before the matching
 * notify call. The constructor registers against TRActivity.g_Activity, so that activity must
 * already be set.
 */
package TR.Brisarex;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;

/**
 * 功能描述:下载、安装大厅的 app，并把下载结束、app 安装和卸载通知游戏
 */
public class TRDownAndInstallApp extends BroadcastReceiver {

	public TRDownAndInstallApp() {
		// Constructing the object is what subscribes it: the completion filter and the package
		// filter are two separate registrations of this same receiver.
		TRActivity.g_Activity.registerReceiver(this, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		IntentFilter packageFilter = new IntentFilter();
		packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: data URI, and a filter with actions but no data
		// scheme would not match them.
		packageFilter.addDataScheme("package");
		TRActivity.g_Activity.registerReceiver(this, packageFilter);
	}

	protected void beginDownApp(String packageName) {
		TRAppConfig appConfig = TRConfig.GetAppConfig(packageName);
		if (appConfig != null) {
			// The download folder is created before every download, so startDownload can assume it
			// exists.
			TRAppConfig.makeDownDir();
			appConfig.startDownload();
		}
	}

	protected void installApp(String packageName) {
		TRAppConfig appConfig = TRConfig.GetAppConfig(packageName);
		// Nothing happens unless the config is known and reports its download as done.
		if (appConfig != null && appConfig.isDownload()) {
			appConfig.installApp();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
			// The download id falls back to -1 when the extra is missing; the lookup in
			// onDownloadComplete then decides whether anything is known for it.
			onDownloadComplete(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
			return;
		}
		// For a package URI the scheme-specific part is the bare name, e.g. "package:com.x" gives
		// "com.x"; packages without a config are ignored.
		TRAppConfig appConfig = TRConfig.GetAppConfig(intent.getData().getSchemeSpecificPart());
		if (appConfig == null) {
			return;
		}
		// Only ADDED and REMOVED reach this point given the filter, so the else branch handles
		// removal.
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			// If the version lookup fails, the old version fields stay, but the app is still
			// marked installed and reported.
			try {
				PackageInfo info = context.getPackageManager().getPackageInfo(appConfig.getPackageName(), 0);
				appConfig.versionCode = info.versionCode;
				appConfig.versionName = info.versionName;
			} catch (Exception e) {
			}
			appConfig.bInstalled = true;
			TRPlatform.notifyOnAppInstalled(appConfig.getPackageName());
		} else {
			appConfig.bInstalled = false;
			// -1 and "" are the not-installed markers for the version fields.
			appConfig.versionCode = -1;
			appConfig.versionName = "";
			TRPlatform.notifyOnAppRemoved(appConfig.getPackageName());
		}
	}

	/**
	 * Maps a finished download id back to its config. It reads the final status, then reports
	 * success or error.
	 */
	private void onDownloadComplete(long downId) {
		TRAppConfig appConfig = TRConfig.GetAppConfig(downId);
		if (appConfig == null || appConfig.downloadManager == null) {
			return;
		}
		// Starts as failed, so an empty cursor for the id is reported as a download error.
		int status = DownloadManager.STATUS_FAILED;
		Cursor cursor = appConfig.downloadManager.query(new DownloadManager.Query().setFilterById(downId));
		if (cursor.moveToFirst()) {
			status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
		}
		cursor.close();
		// Clearing the manager means a repeated broadcast for the same id returns early at the
		// null check.
		appConfig.downloadManager = null;
		if (status == DownloadManager.STATUS_SUCCESSFUL) {
			// The file is renamed before the game is told, so a listener reacting to
			// notifyOnDownloadEnd sees the renamed file.
			appConfig.appRename();
			TRPlatform.notifyOnDownloadEnd(appConfig.getPackageName());
		} else {
			TRPlatform.notifyOnDownloadError(appConfig.getPackageName());
		}
	}
}
