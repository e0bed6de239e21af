// Stand-in: Facebook's log-in manager, starting the log-in screen for result.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.*;

import java.util.Collection;

public class LoginManager {
	private static final LoginManager INSTANCE = new LoginManager();

	public static LoginManager getInstance() { return INSTANCE; }

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.callback = callback;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		activity.startActivityForResult(new Intent("com.facebook.LOGIN"), 64206);
	}

	/**
	 * Does nothing here; Facebook's logOut clears the current access token and profile.
	 */
	public void logOut() { }
}
