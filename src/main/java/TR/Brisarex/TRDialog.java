/*
 * Shows the game's two modal prompts on TRActivity.g_Activity and passes each button choice to
 * TRPlatform. The exit prompt calls OnExitDialogOK on OK, and its cancel button only dismisses it.
 * The connect-error prompt reports either retry or cancel.
 */
package TR.Brisarex;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 功能描述:游戏对话框（退出确认、网络错误）
 */
public class TRDialog {

	protected static void showExitDialog() {
		new AlertDialog.Builder(TRActivity.g_Activity)
		.setTitle("提示")
		.setMessage("确定要退出游戏吗？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				TRPlatform.OnExitDialogOK();
			}
		})
		.setNegativeButton("取消", null)
		.show();
	}

	protected static void showConnectErrorDialog() {
		// Built with setCancelable(false), so back or an outside touch cannot dismiss it; the
		// player must pick retry or cancel, so one of the two TRPlatform callbacks always follows.
		new AlertDialog.Builder(TRActivity.g_Activity)
		.setTitle("提示")
		.setMessage("网络连接失败，请检查网络后重试。")
		.setCancelable(false)
		.setPositiveButton("重试", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				TRPlatform.OnConnectErrorDialogOK();
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				TRPlatform.OnConnectErrorDialogCancel();
			}
		})
		.show();
	}
}
