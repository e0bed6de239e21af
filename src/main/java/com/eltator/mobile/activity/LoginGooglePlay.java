/*
 * Starts Google sign-in for the activity given to its constructor. The constructor also records
 * whether Google Play services is installed and makes this object the shared instance. The result
 * returns to that activity under request code 9001.
 */
package com.eltator.mobile.activity;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.android.gms.auth.api.signin.*;

public class LoginGooglePlay {
	/**
	 * Set on every construction: true when the services package is found.
	 */
	public static boolean googleserviceFlag;
	private static LoginGooglePlay instance;
	private final Activity activity;

	public LoginGooglePlay(Activity activity) {
		this.activity = activity;
		try {
			activity.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			googleserviceFlag = true;
		} catch (PackageManager.NameNotFoundException e) {
			googleserviceFlag = false;
		}
		instance = this;
	}

	/**
	 * Null until the constructor has run once; signOut depends on it.
	 */
	public static LoginGooglePlay getInstance() {
		return instance;
	}

	public void login() {
		activity.startActivityForResult(GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).getSignInIntent(), 9001);
	}

	public static void signOut() {
		GoogleSignIn.getClient(instance.activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
	}
}
