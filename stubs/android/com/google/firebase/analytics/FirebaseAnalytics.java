// Stand-in: Firebase Analytics, holding the user id and properties.
package com.google.firebase.analytics;

import android.content.Context;

import java.util.*;

public class FirebaseAnalytics {
	private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
	public String userId;
	public final Map<String, String> userProperties = new HashMap<>();

	public static FirebaseAnalytics getInstance(Context context) { return INSTANCE; }

	public void setUserId(String id) { userId = id; }
	/**
	 * Kept readable in a map here; Firebase uploads user properties and offers no way to read them
	 * back.
	 */
	public void setUserProperty(String name, String value) { userProperties.put(name, value); }
}
