// Stand-in: Google sign-in's result, here its own account; a success when an id came back.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
	private final String id, idToken;

	public GoogleSignInResult(String id, String idToken) { this.id = id; this.idToken = idToken; }

	public boolean isSuccess() { return id != null; }
	public GoogleSignInResult getSignInAccount() { return this; }
	public String getId() { return id; }
	public String getIdToken() { return idToken; }
}
