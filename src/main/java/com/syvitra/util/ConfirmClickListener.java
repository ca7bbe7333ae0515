/*
 * A dialog button listener that, like the cancel one, only dismisses the dialog.
 */
package com.syvitra.util;

import android.content.DialogInterface;

/**
 * checkBaiduSdk 提示框的按钮：关闭提示框
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
