/*
 * Non-cancelable alert showing the tw_no_service text; setListener adds its single positive
 * button.
 */
package com.eltator.mobile.custom;

import android.app.*;
import android.view.View;

import com.eltator.mobile.utils.UtilCom;

public class NoServiceTipsDialog extends AlertDialog {
	private NoServiceTipsDialog(Activity activity) {
		super(activity);
		setMessage(activity.getString(UtilCom.getIdByName(activity, "string", "tw_no_service")));
		setCancelable(false);
	}

	public static NoServiceTipsDialog getInstance(Activity activity) {
		return new NoServiceTipsDialog(activity);
	}

	/**
	 * The dialog's button is passed as the clicked view, and the alert closes after the click as
	 * AlertDialog buttons do.
	 */
	public void setListener(View.OnClickListener listener) {
		setButton(BUTTON_POSITIVE, getContext().getString(UtilCom.getIdByName(getContext(), "string", "tw_ok")),
				(dialog, which) -> listener.onClick(getButton(which)));
	}
}
