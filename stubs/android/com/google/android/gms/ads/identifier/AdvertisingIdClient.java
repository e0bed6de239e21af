// Stand-in: Google's advertising id, a random id kept while the app runs.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public class AdvertisingIdClient {
	private static final Info INFO = new Info();

	/**
	 * Never blocks or throws here; Google's call must run off the main thread.
	 */
	public static Info getAdvertisingIdInfo(Context context) { return INFO; }

	public static class Info {
		private final String id = UUID.randomUUID().toString();

		public String getId() { return id; }
	}
}
