/*
 * Keeps the signed-in user's uid, name and token in one process-wide instance, made on first use.
 * clear() nulls all three fields, and the test reads a null uid as logged out.
 */
package com.eltator.mobile.net.status;

public class TwUserInfo {
	private static TwUserInfo instance;
	private String uid, userName, token;

	public static TwUserInfo getInstance() {
		if (instance == null) instance = new TwUserInfo();
		return instance;
	}

	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getToken() { return token; }
	public void setToken(String token) { this.token = token; }

	public void clear() {
		uid = userName = token = null;
	}
}
