/*
 * Single network entry point for the SDK. Every server action is a form POST whose body is the
 * common app fields followed by the caller's pairs, and whose answer is a JSON object with code,
 * msg and data. Each call starts its own thread and needs UtilCom's app info and the
 * TPLAY_SERVER_URL meta-data to be set.
 */
package com.eltator.mobile.net;

import android.content.Context;
import android.os.*;

import com.eltator.mobile.base.TwAppInfo;
import com.eltator.mobile.statistics.util.Util;
import com.eltator.mobile.utils.UtilCom;

import org.json.JSONObject;

import java.net.*;
import java.util.Scanner;

/** POST {TPLAY_SERVER_URL}{action} off the main thread; the answer comes back on the main looper. */
public class HttpUtils {
	public interface Callback {
		void onResult(int code, String msg, JSONObject data);
	}

	/**
	 * keyValues alternate key and value and must have even length; otherwise the loop reads past
	 * the end and the request fails as a network error. A null callback means the request is sent
	 * with no result reported.
	 */
	public static void post(String action, Callback callback, String... keyValues) {
		TwAppInfo info = UtilCom.getInfo();
		Context context = info.getCtx();
		String url = Util.getStringFromMetaData(context, "TPLAY_SERVER_URL") + action;
		// Read on the calling thread, so the gaid sent is whatever UtilCom holds at that moment,
		// which may be before the advertising id arrives.
		String[] common = {"appid", info.getAppId(), "gaid", UtilCom.getGaid(), "imei", UtilCom.getIMEI(), "sdkver", info.getSdkVersion()};
		new Thread(() -> {
			JSONObject answer;
			try {
				StringBuilder form = new StringBuilder();
				for (String[] pairs : new String[][]{common, keyValues}) {
					for (int i = 0; i < pairs.length; i += 2) {
						// Null values are sent as empty strings, and keys are not encoded. For
						// example, the pair type and "x y" becomes "&type=x+y".
						form.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1] == null ? "" : pairs[i + 1], "UTF-8"));
					}
				}
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(10000);
				connection.setDoOutput(true);
				// substring(1) drops the leading '&'.
				connection.getOutputStream().write(form.substring(1).getBytes("UTF-8"));
				// The \\A delimiter makes next() return the whole body.
				answer = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
			} catch (Exception e) {
				answer = null;
			}
			JSONObject result = answer;
			new Handler(Looper.getMainLooper()).post(() -> {
				// A failed request reports -1 with the localised tw_net_error text and null data.
				if (callback != null && result == null) {
					callback.onResult(-1, context.getString(UtilCom.getIdByName(context, "string", "tw_net_error")), null);
				} else if (callback != null) {
					// A missing code counts as -1 and a missing msg as an empty string; data may
					// be null.
					callback.onResult(result.optInt("code", -1), result.optString("msg"), result.optJSONObject("data"));
				}
			});
		}).start();
	}
}
