/*
 * Fetches the Google advertising id on a worker thread and stores it in UtilCom, where HttpUtils
 * reads it for the gaid field. It then hands the id to the listener on the main thread.
 */
package com.eltator.mobile.haiwai;

import android.content.Context;
import android.os.*;

import com.eltator.mobile.utils.UtilCom;

public class AdvertisingIdClient {
	/** The listener always hears back, "" on failure. */
	public static void doInitGoogleAdId(GaidListener listener) {
		Context context = UtilCom.getInfo().getCtx();
		new Thread(() -> {
			String id = null;
			try {
				id = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
			} catch (Exception e) {
				// no id: "" below
			}
			String gaid = id == null ? "" : id;
			UtilCom.setGaid(gaid);
			// Delivered on the main looper, so the listener may touch views.
			new Handler(Looper.getMainLooper()).post(() -> listener.getGaid(gaid));
		}).start();
	}
}
