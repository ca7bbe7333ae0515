/*
 * Hosts the game as a Cocos2dxActivity and publishes itself in the static g_Activity, which every
 * other class here uses for system services, views and launching intents. onCreate fills the
 * shared clipboard manager and download helper, reads the channel and version and loads the native
 * library, all before the superclass starts. It then makes the window immersive and creates the
 * handler that static calls post UI work to. Token and server extras are read on launch, and
 * StartApp writes the same extras when it launches another app.
 */
package TR.Brisarex;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 功能描述:Activity
 */
public class TRActivity extends Cocos2dxActivity {
	/********************************变量定义************************************/
	public static TRActivity g_Activity;
	/**
	 * Filled from the package info in initGameType; these stay 0 and "1.0.0" if that lookup
	 * throws.
	 */
	public static int versionCode = 0; 
	public static String versionName = "1.0.0"; 
	/**
	 * Read from the TR_CHANNEL manifest meta-data; stays null when that entry is absent or cannot
	 * be read.
	 */
	public static String channel = null;
	protected TRHandler handler=null;
	private int sdkVersion =14; //默认为14
	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState){
		g_Activity  = this;
		TRConfig.g_ClipborardManager =(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		TRConfig.g_DownApp=new TRDownAndInstallApp();
	    // Runs before super.onCreate, so the native library is loaded and the channel and version
	    // fields are set by the time the superclass starts.
	    this.initGameType();
	    super.onCreate(savedInstanceState);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//常亮设置 

	    //设置界面全屏，不显示系统按键部分
	    sdkVersion=Integer.parseInt(Build.VERSION.SDK);
	    // Immersive flags need API 19 or later; older devices keep the plain window.
	    if(sdkVersion>=19)
	    {
	        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
	                 View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE); 
	    }
	    
	    handler=new TRHandler();

       Intent intent=getIntent();
       String token =intent.getStringExtra("token");
       String userName =intent.getStringExtra("userName");
       String ServerIp =intent.getStringExtra("serverIp");
       String ServerPort =intent.getStringExtra("serverPort");  
       // The port may be null; only the token, user name and server IP must be present before
       // native code is notified.
       if(token!= null && userName!= null && ServerIp!= null)
       TRPlatform.notifyOnSetStartFromHall(token, userName, ServerIp, ServerPort);
    }
	
	@Override
	@SuppressLint("NewApi")
	public void onWindowFocusChanged (boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The flags are applied again when focus returns, this time with IMMERSIVE_STICKY, because
		// the system clears hidden bars after user interaction.
		if(hasFocus&&sdkVersion >=19)
	    {
			getWindow().getDecorView().setSystemUiVisibility(
	                 View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
					 View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
	                 View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
	                 View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	    }
	}
	
	 protected FrameLayout getRootLayout()
	 {
	  return mFrameLayout;
	 }

	protected void initGameType(){
		//渠道参数
	    final String packageName = this.getPackageName();
	    try{
	    	ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);  
	    	channel = appInfo.metaData.getString("TR_CHANNEL");
	      }catch (Exception e){
	    }
	    try{
	    	versionCode = getPackageManager().getPackageInfo(packageName, 0).versionCode; 
	    	versionName = getPackageManager().getPackageInfo(packageName, 0).versionName; 
	    } catch (Exception e){
	    	
	    }	
	    
		// 以包名最后一段作为 native 库名
		String[] strArray = packageName.split("[.]"); 
		
		// The library name is the last dot-separated part of the package name, e.g. a.b.game loads
		// libgame.so; the split pattern is [.] because split takes a regex.
		String libFileName = strArray[strArray.length-1];
	
		System.loadLibrary(libFileName);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the whole process after teardown, so the static fields and the loaded library do
		// not outlive the activity.
		System.exit(0);
	}
	
	/**
	 * Launches the named activity of another package with token, user name, server IP and port
	 * under the same extra keys that onCreate reads.
	 */
	public void StartApp(String packageName,String appActivity,String token,String userName,String serverIp,String serverPort) {
		Intent intent=new Intent();
		ComponentName cn=new ComponentName(packageName,appActivity);
		intent.setComponent(cn);
		Bundle bundle  =new Bundle() ;
		bundle.putString("token",token);
		bundle.putString("userName", userName);
		bundle.putString("serverIp", serverIp);
		bundle.putString("serverPort", serverPort);	
		intent.putExtras(bundle);
	    startActivity(intent);   
	}
}
