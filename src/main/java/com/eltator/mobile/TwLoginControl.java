/*
 * Singleton that finishes every login path (password, Facebook and Google) by filling TwUserInfo
 * from the server answer, or by reporting the failure to the game's listener. init must supply the
 * activity first, because toasts, preferences and removing the dialog all use it.
 */
package com.eltator.mobile;

import android.app.Activity;

import com.eltator.mobile.haiwai.TwCallBack;
import com.eltator.mobile.net.HttpUtils;
import com.eltator.mobile.net.status.*;
import com.eltator.mobile.statistics.util.ToastUtils;
import com.eltator.mobile.utils.ImageUtils;

import org.json.JSONObject;

public class TwLoginControl {
	private static TwLoginControl instance;
	private Activity activity;

	public static TwLoginControl getInstance() {
		if (instance == null) instance = new TwLoginControl();
		return instance;
	}

	public void init(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Stores uid, username and token, records the login type, and closes the login dialog by its
	 * tag. It then optionally starts the float view and reports code 0 with the stored uid and
	 * token.
	 */
	public void loginSuccess(JSONObject data, String type) {
		TwUserInfo user = TwUserInfo.getInstance();
		user.setUid(data.optString("uid"));
		user.setUserName(data.optString("username"));
		user.setToken(data.optString("token"));
		ImageUtils.setSharePreferences(activity, "eltator_type", type);
		TwControlCenter.getInstance().removeFragment(activity, "twLoginDialog");
		if (TwPlatform.getInstance().isOpenFloatView) TwPlatform.getInstance().startFloatViewService(activity);
		TwCallBack.getInstance().getCallBackListener().onLoginResult(0, user.getUid(), user.getToken());
	}

	public void loginFail(int code, String msg) {
		ToastUtils.toastShow(activity, msg);
		// Failures always report empty strings, never null, for uid and token.
		TwCallBack.getInstance().getCallBackListener().onLoginResult(code, "", "");
	}

	/**
	 * Posts the third-party id and token along with the createAccount flag and the current uid.
	 * eltatorType is the type saved on success: "3" for Facebook and "4" for Google.
	 */
	public void thirdLogin(String type, String tuid, String token, String eltatorType) {
		HttpUtils.post("thirdLogin", (code, msg, data) -> {
			if (code == 0) {
				loginSuccess(data, eltatorType);
			} else {
				loginFail(code, msg);
			}
		}, "type", type, "tuid", tuid, "token", token, "create", TwBaseInfo.createAccount, "uid", TwUserInfo.getInstance().getUid());
	}
}
