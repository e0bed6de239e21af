/*
 * Singleton wrapper around the Play Billing client for one-time in-app products. initGoogle builds
 * the client and connects. When the connection succeeds, purchases already owned are replayed
 * through onPurchasesUpdated, so any left unconsumed are sent to the server again. Each purchase
 * is reported to the server first and consumed only when the server answers 0. The result then
 * reaches the game through payEnd.
 */
package com.eltator.mobile.billing;

import android.app.Activity;

import com.android.billingclient.api.*;
import com.eltator.mobile.TwPlatform;
import com.eltator.mobile.haiwai.TwCallBack;
import com.eltator.mobile.net.HttpUtils;
import com.eltator.mobile.net.status.TwUserInfo;

import java.util.List;

public class GooglePlay implements PurchasesUpdatedListener, BillingClientStateListener {
	private static GooglePlay instance;
	private BillingClient client;

	public static GooglePlay getInstance() {
		if (instance == null) instance = new GooglePlay();
		return instance;
	}

	public void initGoogle(Activity activity) {
		client = BillingClient.newBuilder(activity).setListener(this).build();
		client.startConnection(this);
	}

	@Override
	public void onBillingSetupFinished(int responseCode) {
		if (responseCode == BillingClient.BillingResponse.OK) consumeAsyncInApp();
	}

	@Override
	public void onBillingServiceDisconnected() {
	}

	/**
	 * Needs initGoogle first, since client is null until then. The pay state flags are set before
	 * the flow starts, so other code sees a payment in progress.
	 */
	public void pay(Activity activity, String productId) {
		TwPlatform.CTRL_TYPE = TwPlatform.CTRL_PAY;
		TwPlatform.PAY_STUTE = TwPlatform.PAY_BEGIN;
		client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(productId).setType(BillingClient.SkuType.INAPP).build());
	}

	@Override
	public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
		// A cancel, an error or a null list ends the payment with that response code.
		if (responseCode != BillingClient.BillingResponse.OK || purchases == null) {
			payEnd(responseCode);
			return;
		}
		// Each purchase gets its own request, so several purchases lead to several onPayResult
		// calls.
		for (Purchase purchase : purchases) {
			HttpUtils.post("pay", (code, msg, data) -> {
				if (code == 0) {
					client.consumeAsync(purchase.getPurchaseToken(), (consumeCode, purchaseToken) -> payEnd(consumeCode));
				} else {
					payEnd(code);
				}
			}, "uid", TwUserInfo.getInstance().getUid(), "productid", purchase.getSku(), "token", purchase.getPurchaseToken());
		}
	}

	public void consumeAsyncInApp() {
		// Reuses the purchase handler with an OK code. If the query returns a null list, this ends
		// in payEnd with OK.
		onPurchasesUpdated(BillingClient.BillingResponse.OK, client.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList());
	}

	/**
	 * Marks the payment as ended and forwards the code; on success this is the consume response.
	 */
	private void payEnd(int code) {
		TwPlatform.PAY_STUTE = TwPlatform.PAY_END;
		TwCallBack.getInstance().getCallBackListener().onPayResult(code);
	}

	public void onDestroy(Activity activity) {
		if (client != null) client.endConnection();
	}
}
