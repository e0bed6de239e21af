/*
 * Tells whether a call comes less than ms milliseconds after the previous one; every call resets
 * the mark.
 */
package com.eltator.mobile.utils;

import android.os.SystemClock;

public class IsFastClickUtils {
	private static long lastClickTime;

	public static boolean isFastClick(int ms) {
		long now = SystemClock.elapsedRealtime();
		boolean fast = lastClickTime != 0 && now - lastClickTime < ms;
		lastClickTime = now;
		return fast;
	}
}
