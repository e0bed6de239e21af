/*
 * Wraps the app's private "eltator_sdk" preferences for string reads and writes, and keeps the
 * path of a photo file in the app's files directory.
 */
package com.eltator.mobile.utils;

import android.app.Activity;
import android.content.*;

import java.io.File;

public class ImageUtils {
	private static String imageFilePath;

	static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("eltator_sdk", Context.MODE_PRIVATE);
	}

	public static String getStringKeyForValue(Context context, String key) {
		// A missing key gives the empty string, not null.
		return preferences(context).getString(key, "");
	}

	public static void setSharePreferences(Context context, String key, String value) {
		preferences(context).edit().putString(key, value).apply();
	}

	public static void setImageFilePath(Activity activity) {
		// Only builds the path and creates no file. getImageFilePath returns null until this has
		// run.
		imageFilePath = new File(activity.getFilesDir(), "tw_photo.jpg").getPath();
	}

	public static String getImageFilePath() { return imageFilePath; }
}
