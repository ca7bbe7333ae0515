/*
 * Tracks one external app: whether and which version is installed, and the download of its newer
 * package. Downloads go through the system DownloadManager into the public Downloads directory as
 * <package><newVersionCode>.tmp. appRename turns that file into the matching .apk, which
 * isDownload checks and installApp hands to the package installer. downId links a finished
 * download back to its record.
 */
package TR.Brisarex;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class TRAppConfig {
	private static final String g_SavePath= Environment.DIRECTORY_DOWNLOADS;			
    private String _packageName = "";
    protected boolean bInstalled  = false;
    /**
     * Stays -1 unless initAppInfo finds the package installed.
     */
    protected int versionCode = -1; //app version
    /**
     * Fixes both file names, e.g. package a.b.c with 7 gives a.b.c7.tmp and a.b.c7.apk.
     */
    protected int _newVersionCode = 0; //app newversion
    protected String versionName = ""; 
    protected String url ="";
    protected long downId;
    /**
     * Non-null once startDownload has run; it serves as the downloading flag and nothing in this
     * class sets it back to null.
     */
    DownloadManager downloadManager = null;//下载app的管理器
   
    
    protected static void makeDownDir(){
		File   folder   =   Environment.getExternalStoragePublicDirectory(g_SavePath);  

	    if(!folder.exists()||(!folder.isDirectory()))   
	    {   
	        folder.mkdirs();
	    }  
	}
    
    public  TRAppConfig(String packageName,int newVersionCode){
    	_packageName = packageName;	
    	_newVersionCode = newVersionCode;
	
	}    
    protected   String getPackageName() {
    	return _packageName;
    }
	
    protected   String  getDownFilePath() {	
		Integer value = _newVersionCode;
		String filePath =Environment.getExternalStoragePublicDirectory(g_SavePath)+"/"+_packageName+value.toString()+".tmp";	
	 	return filePath;
	 	
	 }
	 protected   String  getApkFilePath() {	
	 	Integer value = _newVersionCode;
	 	String filePath =Environment.getExternalStoragePublicDirectory(g_SavePath)+"/"+_packageName+value.toString()+".apk";	
	  	return filePath;
	 }
	 protected String getDownFileName(){
	 	Integer value = _newVersionCode;
	 	String filePath =_packageName+value.toString()+".tmp";	
	  	return filePath;
	 }
	 
	protected void  removeFile(String fileName){
		File file = new File(fileName);
		if (file.exists()) {
			file.delete();
		}
	}
	
	protected void appRename() {
		File file = new File(getDownFilePath());
		// Any existing .apk with that name is deleted first, so the rename has a free target.
		String newPath = getApkFilePath();
		removeFile(newPath);
		file.renameTo(new File(newPath));
	}
	
	protected boolean isDownload() {
		File file = new File(getApkFilePath());
		boolean bRet = file.exists();	
		return bRet;
	}
	 
	//app安装代码 	
	protected void installApp() {	
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + getApkFilePath()),"application/vnd.android.package-archive");
		TRActivity.g_Activity.startActivity(intent);
	}
	
	//app下载代码
	protected void startDownload() {
		// Only the first call enqueues a download. A leftover .tmp is removed first, so the
		// download can use the exact name getDownFilePath expects.
		if (downloadManager == null) {
			removeFile(getDownFilePath());

			downloadManager= (DownloadManager)TRActivity.g_Activity.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
			request.setDestinationInExternalPublicDir(g_SavePath, getDownFileName());
			downId = downloadManager.enqueue(request);
		}
	}
	
	protected boolean isDowning() {
		return downloadManager != null;
	}
}
