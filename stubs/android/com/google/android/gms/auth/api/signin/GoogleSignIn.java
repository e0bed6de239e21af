// Stand-in: Google sign-in's client, whose intent opens the sign-in screen.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public final class GoogleSignIn {
	public static GoogleSignIn getClient(Activity activity, GoogleSignInOptions options) { return new GoogleSignIn(); }

	public Intent getSignInIntent() { return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN"); }
	/**
	 * Does nothing here; Google's signOut clears the signed-in account.
	 */
	public void signOut() { }
}
