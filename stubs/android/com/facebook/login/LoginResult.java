// Stand-in: Facebook's log-in result, here its own access token.
package com.facebook.login;

public class LoginResult {
	private final String token, userId;

	public LoginResult(String token, String userId) { this.token = token; this.userId = userId; }

	/**
	 * Returns this result itself, whereas Facebook's SDK returns a separate AccessToken.
	 */
	public LoginResult getAccessToken() { return this; }
	public String getToken() { return token; }
	public String getUserId() { return userId; }
}
