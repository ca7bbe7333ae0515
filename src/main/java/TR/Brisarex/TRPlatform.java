/*
 * Static bridge that native game code calls for device info, clipboard, network state, ads and
 * managing other apps. Ad and dialog calls only post codes to TRHandler, so they return at once
 * and the work runs on the main thread. App calls go through TRConfig records, so initAppInfo must
 * run for a package first. Without a record every query returns false, -1 or an empty string, and
 * downloadApp does nothing. The native methods are implemented in the library that TRActivity
 * loads, and they report dialog, ad, download and install events back.
 */
package TR.Brisarex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.util.List;

public class TRPlatform {
	public TRPlatform(){
		
	}
	
	public static String getIMEI(){
		 TelephonyManager tm = null;
		String imei="";
		tm = (TelephonyManager)TRActivity.g_Activity.getSystemService(Context.TELEPHONY_SERVICE);
		imei=tm.getDeviceId();
		// A null or empty device ID is returned as an empty string.
		if(imei == null || imei.isEmpty()){
			imei = "";
		}
		return imei;
	}
	public static int getVersionCode(){
		return TRActivity.versionCode;
	}
	
	public static String getVersionName(){
		return TRActivity.versionName;
	}
	public static String getChannel(String defaultStr){
		return TRActivity.channel;
	}
	public static String getPackageName(){
		return TRActivity.g_Activity.getPackageName();
	}
	public static void CopyToClipBord(String str){
		// Requires TRActivity.onCreate to have set the manager.
		TRConfig.g_ClipborardManager.setText(str);
	}
	public static String GetTextFormClipBord(){
		String ret ="" ;
		if (TRConfig.g_ClipborardManager.hasText()) {
			ret = TRConfig.g_ClipborardManager.getText().toString();
		}
		return ret;
	}
	
	//检测网络
	public static boolean isOpenNetWork() { 

        ConnectivityManager connManager = (ConnectivityManager) TRActivity.g_Activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as offline.
        return connManager.getActiveNetworkInfo() != null ? connManager.getActiveNetworkInfo().isAvailable() : false;
	}
	/********************************Native回调方法************************************/
	public native static void OnExitDialogOK();
	public native static void OnConnectErrorDialogOK();
	public native static void OnConnectErrorDialogCancel();
	public native static void OnAdShow();
	public native static void OnAdClcik();

	public static void initAd(boolean bInitInterstitial){
		TRHandler.HandMessage(TRHandler.msg_InitAd,bInitInterstitial);
	}	
	public static void showBannerTopAd(){
		TRHandler.HandMessage(TRHandler.msg_ShowBannerAtTop);
	}	
	public static void showBannerBottomAd(){
		TRHandler.HandMessage(TRHandler.msg_ShowBannerAtBottom);
	}
	public static void showInterstitialAd() {
		TRHandler.HandMessage(TRHandler.msg_ShowInterstitial);
	}
	public static void clearAd(){
		TRHandler.HandMessage(TRHandler.msg_ClearAd);
	}
	public static void showExitDialog(){
		TRHandler.HandMessage(TRHandler.msg_ShowExitDialog);
	}
	public static void showConnectErrorDialog(){
		TRHandler.HandMessage(TRHandler.msg_ShowConnectErrorDialog);
	}
	public static void initAppInfo(String packageName,int newVersionCode){  //packagename string 只传名字, newVersionCode int 只传版本号，方便于与本地的比较
		TRAppConfig appConfig = TRConfig.GetAppConfig(packageName);  //首先找到config，这个不必每次都重新new
		// newVersionCode is used only when the record is created; an existing record keeps its
		// first value, and with it its file names.
		if (appConfig == null) {
			appConfig = TRConfig.AddAppConfig(packageName, newVersionCode);
		}
		
		int i;
		List<PackageInfo> pinfo =TRActivity.g_Activity.getPackageManager().getInstalledPackages(0);
	
		// Scans every installed package. The first case-insensitive match fills in the version and
		// marks the app installed; no match leaves the record as it was.
		for(i = 0; i < pinfo.size(); i++){
			String appPackageName = pinfo.get(i).packageName;
			if (appPackageName.equalsIgnoreCase(packageName)) { //是否列表中有这个app,有填版本，否不填			
				appConfig.versionCode = pinfo.get(i).versionCode;
				appConfig.versionName  = pinfo.get(i).versionName;
				appConfig.bInstalled = true;
				break;
			}								
		}
	}
	
	public static boolean isDowning(String packageName){  //packagename string 只传名字,	//对应的app是否在下载中
		boolean bRet = false;
		TRAppConfig appConfig = TRConfig.GetAppConfig(packageName);  //首先找到config
		if (appConfig != null) {
			bRet = appConfig.isDowning();
		}
		return bRet;
	}
	
	
	public static boolean isAppInstalled(String packageName){  //packagename string 只传名字,	//对应的app是否已安装
		boolean bRet = false;
		TRAppConfig appConfig = TRConfig.GetAppConfig(packageName);  //首先找到config
		if (appConfig != null) {
			bRet = appConfig.bInstalled;
		}
		return bRet;
	}
	
	public static boolean isDownload(String packageName){  //packagename string 只传名字,	//对应的apk（注意是要下载的新包，其是否下载了）是否在本地
		boolean bRet = false;
		TRAppConfig appConfig = TRConfig.GetAppConfig(packageName);  //首先找到config
		if (appConfig != null) {
			bRet = appConfig.isDownload();
		}
		return bRet;
	}
	
	public static int getAppVersionCode(String packageName){  //packagename string 只传名字, 获取对应app的版本号
		// -1 also comes back when the app was never found installed, because that is the record's
		// default.
		int iRet = -1;
		TRAppConfig appConfig = TRConfig.GetAppConfig(packageName);  //首先找到config
		if (appConfig != null) {
			iRet = appConfig.versionCode;
		}
		return iRet;
	}
	
	public static String getAppVersionName(String packageName){  //packagename string 只传名字, 获取对应app的版本名
		String sRet = "";
		TRAppConfig appConfig = TRConfig.GetAppConfig(packageName);  //首先找到config
		if (appConfig != null) {
			sRet = appConfig.versionName;		
		}
		return sRet;
	}
	
	//参数1是packagename string 只传名字，参数2是下载地址
	public static void downloadApp(String packageName, String url) {  //下载app
		TRAppConfig appConfig = TRConfig.GetAppConfig(packageName);  //首先找到config
		if (appConfig != null) {
			// The URL is stored on the record, where TRAppConfig.startDownload reads it.
			appConfig.url = url;
			TRConfig.g_DownApp.beginDownApp(packageName);
		}
	}
	
	public static void installApp(String packageName) {
		TRConfig.g_DownApp.installApp(packageName);
	}
	
	public static void startApp(String packageName,String appActivity,String token ,String userName,String serverIp,String serverPort){
	    // Forwards to the activity, which sends the token, user name, server IP and port as
	    // extras.
	    TRActivity.g_Activity.StartApp(packageName, appActivity, token, userName, serverIp , serverPort);
	}
	
	public static native void notifyOnDownloadEnd(String packageName); 
	public static native void notifyOnDownloadError(String packageName); 
	public static native void notifyOnAppInstalled(String packageName); 
	public static native void notifyOnAppRemoved(String packageName); 
	public static native void notifyOnSetStartFromHall(String token ,String userName,String serverIp,String serverPort);
}
