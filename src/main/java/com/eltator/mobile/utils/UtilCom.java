/*
 * Holds process-wide SDK state: the app info, a device id, the advertising id and a log flag. It
 * also looks up resource ids by name.
 */
package com.eltator.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.eltator.mobile.base.TwAppInfo;

public class UtilCom {
	private static TwAppInfo info;
	private static String imei, gaid = "";
	private static boolean isOpenBuglyLog;

	public static void setIMEI(Activity activity) {
		try {
			imei = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (RuntimeException e) {
			imei = null;
		}
		// getDeviceId throws SecurityException without READ_PHONE_STATE. Both that exception and a
		// null id fall back to ANDROID_ID.
		if (imei == null) imei = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getIMEI() { return imei; }
	public static void setIsOpenBuglyLog(boolean open) { isOpenBuglyLog = open; }
	public static String getGaid() { return gaid; }
	public static void setGaid(String id) { gaid = id; }
	public static TwAppInfo getInfo() { return info; }
	public static void setInfo(TwAppInfo appInfo) { info = appInfo; }

	public static int getIdByName(String type, String name) {
		// Needs setInfo to have run first; otherwise info is null and this throws.
		return getIdByName(info.getCtx(), type, name);
	}

	public static int getIdByName(Context context, String type, String name) {
		// Returns 0 when the app's package has no resource of that name and type.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
