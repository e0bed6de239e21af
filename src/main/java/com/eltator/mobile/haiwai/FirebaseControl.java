/*
 * Forwards the user id and user properties to Firebase Analytics. Each call fetches the analytics
 * instance for the app-info context, so UtilCom must already hold the app info.
 */
package com.eltator.mobile.haiwai;

import com.eltator.mobile.utils.UtilCom;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseControl {
	private static FirebaseControl instance;

	public static FirebaseControl getInstance() {
		if (instance == null) instance = new FirebaseControl();
		return instance;
	}

	public void setUserId(String uid) {
		FirebaseAnalytics.getInstance(UtilCom.getInfo().getCtx()).setUserId(uid);
	}

	public void setUserProperty(String name, String value) {
		FirebaseAnalytics.getInstance(UtilCom.getInfo().getCtx()).setUserProperty(name, value);
	}
}
