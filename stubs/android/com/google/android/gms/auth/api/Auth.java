// Stand-in: Google sign-in, reading the sign-in screen's result intent (extras EXTRA_ID, EXTRA_ID_TOKEN).
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public final class Auth {
	public static final Auth GoogleSignInApi = new Auth();
	public static final String EXTRA_ID = "id", EXTRA_ID_TOKEN = "idToken";

	public GoogleSignInResult getSignInResultFromIntent(Intent data) {
		return new GoogleSignInResult(data == null ? null : data.getStringExtra(EXTRA_ID), data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN));
	}
}
