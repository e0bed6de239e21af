// Stand-in: Facebook's callback manager, turning the log-in screen's result into the callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public class CallbackManager {
	public static final String EXTRA_USER_ID = "user_id", EXTRA_TOKEN = "access_token", EXTRA_ERROR = "error";
	public FacebookCallback<LoginResult> callback;

	/**
	 * Any request code is accepted here; Facebook's manager handles only the request codes of its
	 * registered callbacks.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (callback == null) return false;
		if (data != null && data.hasExtra(EXTRA_ERROR)) {
			callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
		} else if (resultCode != Activity.RESULT_OK || data == null) {
			callback.onCancel();
		} else {
			callback.onSuccess(new LoginResult(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER_ID)));
		}
		return true;
	}

	public static class Factory {
		public static CallbackManager create() { return new CallbackManager(); }
	}
}
