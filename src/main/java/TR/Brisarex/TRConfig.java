/*
 * Holds shared static state: the download helper, the clipboard manager set in
 * TRActivity.onCreate, and the list of per-app records. Records are found by a linear search,
 * either by package name ignoring case or by download id; the first match wins and null means
 * none.
 */
package TR.Brisarex;

import android.content.ClipboardManager;

import java.util.ArrayList;

public class TRConfig {
	
	public static TRDownAndInstallApp g_DownApp=null;
	protected static ClipboardManager g_ClipborardManager =null;//复制到粘贴板，就用这个管理g_ClipborardManager.setText("xxe");g_ClipborardManager.getText();
	protected static ArrayList<TRAppConfig> g_AppList = new ArrayList<TRAppConfig>();
	
	/**
	 * Does not check for an existing entry; initAppInfo looks one up first to avoid duplicates.
	 */
	protected static TRAppConfig AddAppConfig( String packageName,int newVersionCode){
		TRAppConfig appConfig = new TRAppConfig(packageName, newVersionCode);
		g_AppList.add(appConfig);
		return appConfig;
	}
	
	protected static TRAppConfig GetAppConfig( String packageName){
		 TRAppConfig  appConfig = null;
		for(int i = 0; i < g_AppList.size(); i++)
		{
			if (g_AppList.get(i).getPackageName().equalsIgnoreCase(packageName)) {
				appConfig = g_AppList.get(i);
				break;
			}
		}
		return appConfig;
	}
	
	protected static TRAppConfig GetAppConfig( long downId){
		 TRAppConfig  appConfig = null;
		for(int i = 0; i < g_AppList.size(); i++)
		{
			if (g_AppList.get(i).downId == downId) {
				appConfig = g_AppList.get(i);
				break;
			}
		}
		return appConfig;
	}
	
}
