/*
 * Writes and removes values in the same preferences file that ImageUtils uses.
 */
package com.eltator.mobile.utils;

import android.content.Context;

public class TwSPUtils {
	public static void put(Context context, String key, Object value) {
		if (value instanceof Integer) {
			ImageUtils.preferences(context).edit().putInt(key, (Integer) value).apply();
		} else {
			// Any value that is not an Integer is cast to String, so a Long would throw
			// ClassCastException. A null value removes the key.
			ImageUtils.preferences(context).edit().putString(key, (String) value).apply();
		}
	}

	public static void remove(Context context, String key) {
		ImageUtils.preferences(context).edit().remove(key).apply();
	}
}
