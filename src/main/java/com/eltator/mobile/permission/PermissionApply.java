/*
 * Checks and requests READ_PHONE_STATE through one shared instance, made on first use.
 */
package com.eltator.mobile.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionApply {
	private static PermissionApply instance;

	public static PermissionApply getInstance() {
		if (instance == null) instance = new PermissionApply();
		return instance;
	}

	public boolean checkSdkMustPermission(Activity activity) {
		// Counts a grant held by either the caller or the app itself; returns true only when the
		// permission is granted.
		return activity.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
	}

	public void checkAll(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Request code 1 comes back in the activity's onRequestPermissionsResult. Below API 23
			// nothing is asked, since runtime requests start there and older versions grant
			// permissions at install.
			activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
		}
	}
}
