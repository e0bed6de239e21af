/*
 * Singleton that holds the game's listener and runs the flows that end in it: ordering a payment,
 * showing the login dialog, logout and account switch. setEltatorCallback must be called before
 * any SDK result arrives, because every result is delivered to the listener it stores.
 */
package com.eltator.mobile.haiwai;

import android.app.Activity;

import com.eltator.mobile.TwPlatform;
import com.eltator.mobile.billing.GooglePlay;
import com.eltator.mobile.custom.TwLoginDialog;
import com.eltator.mobile.floatView.TwFloatView;
import com.eltator.mobile.net.HttpUtils;
import com.eltator.mobile.net.model.TwPayParams;
import com.eltator.mobile.net.status.TwUserInfo;

public class TwCallBack {
	public interface TwCallBackListener {
		void onInitResult(int code);

		void onLoginResult(int code, String uid, String token);

		void onPayResult(int code);

		void onLogout();
	}

	private static TwCallBack instance;
	private TwCallBackListener listener;

	public static TwCallBack getInstance() {
		if (instance == null) instance = new TwCallBack();
		return instance;
	}

	public void setEltatorCallback(Activity activity, TwCallBackListener listener) {
		this.listener = listener;
	}

	public TwCallBackListener getCallBackListener() {
		return listener;
	}

	/**
	 * Asks the server for an order first. Only code 0 starts Google Play billing for the product;
	 * any other code goes straight to onPayResult. The order flag is marked ended in both cases.
	 */
	public void doPay(Activity activity, TwPayParams params) {
		HttpUtils.post("order", (code, msg, data) -> {
			TwPlatform.GETORDER_STATU = TwPlatform.GETORDER_END;
			if (code == 0) {
				GooglePlay.getInstance().pay(activity, params.getProductId());
			} else {
				listener.onPayResult(code);
			}
		}, "uid", TwUserInfo.getInstance().getUid(), "productid", params.getProductId(), "roleid", params.getRoleId(),
				"rolename", params.getRoleName(), "gameid", params.getGameId(), "plat", params.getPlat(), "username", params.getUserName());
	}

	public void eltatorLogin(Activity activity) {
		new TwLoginDialog().show(activity.getFragmentManager(), "twLoginDialog");
	}

	/**
	 * Clears the user data and removes the float view without telling the game; logout adds the
	 * onLogout call.
	 */
	public void clearLoginStatus(Activity activity) {
		TwUserInfo.getInstance().clear();
		TwFloatView.getInstance().onDestroyFloatView();
	}

	public void logout(Activity activity) {
		clearLoginStatus(activity);
		listener.onLogout();
	}

	/**
	 * Logs out, which notifies the game, then reopens the login dialog.
	 */
	public void onSwitchAccountResult(Activity activity) {
		logout(activity);
		eltatorLogin(activity);
	}
}
