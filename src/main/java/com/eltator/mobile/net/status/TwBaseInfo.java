/*
 * Copies the app id, key and context out of the TwAppInfo held by UtilCom into static fields.
 * paramOut must run after UtilCom.setInfo, or getInfo() returns null and the call throws.
 */
package com.eltator.mobile.net.status;

import android.content.Context;

import com.eltator.mobile.utils.UtilCom;

public class TwBaseInfo {
	public static String gAppId, gAppKey;
	public static Context gContext;
	/** "0": a Facebook or Google login binds the current account. */
	public static String createAccount = "1";

	public static void paramOut() {
		gAppId = UtilCom.getInfo().getAppId();
		gAppKey = UtilCom.getInfo().getAppKey();
		gContext = UtilCom.getInfo().getCtx();
	}
}
