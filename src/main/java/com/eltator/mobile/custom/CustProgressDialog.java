/*
 * A ProgressDialog whose theme, message and cancelability are all fixed at construction.
 */
package com.eltator.mobile.custom;

import android.app.*;

public class CustProgressDialog extends ProgressDialog {
	public CustProgressDialog(Activity activity, int themeId, String message, boolean cancelable) {
		super(activity, themeId);
		setMessage(message);
		setCancelable(cancelable);
	}
}
