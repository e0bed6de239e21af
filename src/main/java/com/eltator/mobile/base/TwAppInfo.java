/*
 * Plain holder for the host activity, context, app id, app key and SDK version, kept globally by
 * UtilCom. HttpUtils sends the app id and SDK version with every request, and other classes read
 * the activity and context from here.
 */
package com.eltator.mobile.base;

import android.app.Activity;
import android.content.Context;

public class TwAppInfo {
	private Activity activity;
	private Context ctx;
	private String appId;
	private String appKey;
	private String sdkVersion;

	public Activity getActivity() { return activity; }
	public void setActivity(Activity activity) { this.activity = activity; }
	public Context getCtx() { return ctx; }
	public void setCtx(Context ctx) { this.ctx = ctx; }
	public String getAppId() { return appId; }
	public void setAppId(String appId) { this.appId = appId; }
	public String getAppKey() { return appKey; }
	public void setAppKey(String appKey) { this.appKey = appKey; }
	public String getSdkVersion() { return sdkVersion; }
	public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }
}
