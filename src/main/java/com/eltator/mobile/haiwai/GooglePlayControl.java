/*
 * Turns a Google sign-in result into a server login, retrying sign-in once before failing. A
 * success saves the Google id and token in preferences, then calls thirdLogin with type google and
 * login type "4".
 */
package com.eltator.mobile.haiwai;

import android.app.Activity;

import com.eltator.mobile.TwLoginControl;
import com.eltator.mobile.activity.LoginGooglePlay;
import com.eltator.mobile.utils.*;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class GooglePlayControl {
	private static GooglePlayControl instance;
	/**
	 * Counts failed attempts in the current login; the login dialog resets it to 0.
	 */
	public int loginCount;

	public static GooglePlayControl getInstance() {
		if (instance == null) instance = new GooglePlayControl();
		return instance;
	}

	public void handleSignInResult(GoogleSignInResult result) {
		Activity activity = UtilCom.getInfo().getActivity();
		if (result.isSuccess()) {
			autoLogin(result.getSignInAccount().getId(), result.getSignInAccount().getIdToken());
		} else if (loginCount++ < 1) {
			LoginGooglePlay.getInstance().login();
		} else {
			TwLoginControl.getInstance().loginFail(-1, activity.getString(UtilCom.getIdByName(activity, "string", "tw_google_fail")));
		}
	}

	public void autoLogin(String uid, String idToken) {
		ImageUtils.setSharePreferences(UtilCom.getInfo().getActivity(), "eltator_google_uid", uid);
		ImageUtils.setSharePreferences(UtilCom.getInfo().getActivity(), "eltator_google_token", idToken);
		TwLoginControl.getInstance().thirdLogin("google", uid, idToken, "4");
	}
}
