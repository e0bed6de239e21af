/*
 * Thin wrappers over android.util.Log; d always uses the tag eltator.
 */
package com.eltator.mobile.log;

public class Log {
	public static void d(String msg) {
		android.util.Log.d("eltator", msg);
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}
