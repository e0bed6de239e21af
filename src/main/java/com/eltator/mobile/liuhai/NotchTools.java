/*
 * Makes an activity full screen and sets how its window treats a display cutout. The status-using
 * variant lets content draw into the short-edge cutout and reports whether a cutout exists and how
 * tall its top inset is; the other variant keeps content out of the cutout. Cutout handling
 * applies only on API 28 (P) and later.
 */
package com.eltator.mobile.liuhai;

import android.app.Activity;
import android.os.Build;
import android.view.*;

import com.eltator.mobile.liuhai.core.*;

import static android.view.WindowManager.LayoutParams.*;

public class NotchTools {
	private static NotchTools instance;

	public static NotchTools getFullScreenTools() {
		if (instance == null) instance = new NotchTools();
		return instance;
	}

	public void fullScreenUseStatusForActivityOnCreate(Activity activity, OnNotchCallBack callBack) {
		fullScreen(activity, LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
		NotchProperty property = new NotchProperty();
		// Root insets are null until the decor view is attached, and in that case this reports no
		// notch.
		WindowInsets insets = Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? null : activity.getWindow().getDecorView().getRootWindowInsets();
		if (insets != null && insets.getDisplayCutout() != null) {
			property.notch = true;
			// Uses the top safe inset in pixels, so a cutout on another edge can give notch true
			// with a height of 0.
			property.notchHeight = insets.getDisplayCutout().getSafeInsetTop();
		}
		callBack.onNotchPropertyCallback(property);
	}

	public void fullScreenDontUseStatusForActivityOnCreate(Activity activity) {
		fullScreen(activity, LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
	}

	private void fullScreen(Activity activity, int cutoutMode) {
		activity.getWindow().addFlags(FLAG_FULLSCREEN);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams params = activity.getWindow().getAttributes();
			params.layoutInDisplayCutoutMode = cutoutMode;
			activity.getWindow().setAttributes(params);
		}
	}
}
