/*
 * Moves UI work onto the thread that builds it, the main thread in TRActivity.onCreate, so static
 * calls from native code can show ads, dialogs and toasts. Each static HandMessage overload posts
 * through the last instance created, and handleMessage dispatches on the message code to TRAd,
 * TRDialog or a toast. Unknown codes are ignored.
 */
package TR.Brisarex;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class TRHandler extends Handler{
	protected static final int msg_ShowToast = 256;
	protected static final int msg_InitAd=16;
	protected static final int msg_ShowBannerAtTop=18;
	protected static final int msg_ShowBannerAtBottom=19;
	protected static final int msg_ShowInterstitial=26;
	protected static final int msg_ClearAd=30;
	protected static final int msg_ShowExitDialog=32;
	protected static final int msg_ShowConnectErrorDialog=33;
	/**
	 * Set by the constructor; HandMessage throws NullPointerException if it is called before any
	 * instance exists.
	 */
	private static TRHandler g_Hander = null;
	public TRHandler()
	{  
		super();
		g_Hander =this;
	}

	@Override
	public void handleMessage(Message msg){
		switch(msg.what)
		{
			case msg_InitAd:
				TRAd.initAd(msg.arg1!=0);
				break;
			case msg_ShowBannerAtTop:
				TRAd.showBannerTopAd();
				break;
			case msg_ShowBannerAtBottom:
				TRAd.showBannerBottomAd();
				break;
			case msg_ShowInterstitial:
				TRAd.showInterstitialAd();
				break;
			case msg_ClearAd:
				TRAd.clearAd();
				break;
			case msg_ShowExitDialog:
				 TRDialog.showExitDialog();
				break;
			case msg_ShowConnectErrorDialog:
				 TRDialog.showConnectErrorDialog();
				break;
			case msg_ShowToast:
				_Show_Toast((String)msg.obj);
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	 }
	
	private void _Show_Toast(String text)
	{
    	  Toast toast = Toast.makeText(TRActivity.g_Activity, text,Toast.LENGTH_LONG);
    	  toast.show();
	}
	protected static void HandMessage(int msg_type){
		Message msg = g_Hander.obtainMessage();
		msg.what= msg_type;
		g_Hander.sendMessage(msg);
	}
	protected static void HandMessage(int msg_type,boolean value){
		Message msg = g_Hander.obtainMessage();
		msg.what= msg_type;
		// A boolean travels as 1 or 0 in arg1; msg_InitAd turns it back with arg1 != 0.
		msg.arg1=value?1:0;
		g_Hander.sendMessage(msg);
	}
	protected static void HandMessage(int msg_type,int value){
		Message msg = g_Hander.obtainMessage();
		msg.what= msg_type;
		msg.arg1=value;
		g_Hander.sendMessage(msg);
	}
	protected static void HandMessage(int msg_type,Object obj){
	 Message	msg = g_Hander.obtainMessage();
	 // The message code is always msg_ShowToast here, with obj as the toast text.
	 msg.what = msg_ShowToast;
	 msg.obj = obj;
	 g_Hander.sendMessage(msg);
	}
}
