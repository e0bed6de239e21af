/*
 * Reads typed values from the app's manifest meta-data, and tells whether a click came within 500
 * ms of the previous one.
 */
package com.eltator.mobile.statistics.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.*;

public class Util {
	private static long lastClickTime;

	private static Object metaData(Context context, String key) {
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return data == null ? null : data.get(key);
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package name gives null, as does a missing meta-data bundle.
			return null;
		}
	}

	public static int getIntFromMetaData(Context context, String key) {
		Object value = metaData(context, key);
		// A missing key gives 0, and so does a value that is not an Integer.
		return value instanceof Integer ? (Integer) value : 0;
	}

	public static String getStringFromMetaData(Context context, String key) {
		Object value = metaData(context, key);
		return value == null ? null : value.toString();
	}

	public static boolean isFastDoubleClick(Context context) {
		long now = SystemClock.elapsedRealtime();
		// The first call is never fast, because lastClickTime starts at 0. Every call moves the
		// mark, so clicks at 1000, 1400 and 1800 ms give false, true, true.
		boolean fast = lastClickTime != 0 && now - lastClickTime < 500;
		lastClickTime = now;
		return fast;
	}
}
