/*
 * Shows or dismisses a ProgressDialog with a fixed wait message; given null, each method builds a
 * new dialog that only its local parameter refers to.
 */
package com.seldenix.tool;

import android.app.Activity;
import android.app.ProgressDialog;

public class Dialog_styles {
	public static void Dialog_show(ProgressDialog dialog,Activity activity) {

		if (dialog == null) {
			dialog = new ProgressDialog(activity);
		}
		dialog.setMessage("请稍等..");

		dialog.show();
		
	}

	public static void Dialog_dismiss(ProgressDialog dialog,Activity activity) {
		// 销毁进度条
			if (dialog == null){
				dialog = new ProgressDialog(activity);
			}
			dialog.dismiss();
		
	}
}
