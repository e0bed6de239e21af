// Stand-in: Google Play Billing 1.x. A flow ends in USER_CANCELED unless a test's own call sets completePurchases;
// then it buys the item, owned until consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.*;

public class BillingClient {
	public static boolean completePurchases = false;
	private static final List<Purchase> owned = new ArrayList<>();
	private PurchasesUpdatedListener listener;

	public static Builder newBuilder(Context context) { return new Builder(); }

	/**
	 * In this stub setup finishes at once on the caller's thread, and always with OK; Play Billing
	 * reports the setup result later, asynchronously.
	 */
	public void startConnection(BillingClientStateListener stateListener) { stateListener.onBillingSetupFinished(BillingResponse.OK); }

	public void endConnection() { }

	public int launchBillingFlow(Activity activity, BillingFlowParams params) {
		Purchase purchase = new Purchase(params.sku, UUID.randomUUID().toString());
		if (completePurchases) owned.add(purchase);
		// The listener runs here before launchBillingFlow returns; in Play Billing the result
		// arrives only after the purchase screen closes.
		listener.onPurchasesUpdated(completePurchases ? BillingResponse.OK : BillingResponse.USER_CANCELED,
				completePurchases ? Collections.singletonList(purchase) : null);
		return BillingResponse.OK;
	}

	public Purchase.PurchasesResult queryPurchases(String skuType) { return new Purchase.PurchasesResult(new ArrayList<>(owned)); }

	public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
		owned.removeIf(p -> p.getPurchaseToken().equals(purchaseToken));
		consumeListener.onConsumeResponse(BillingResponse.OK, purchaseToken);
	}

	public static class Builder {
		private final BillingClient client = new BillingClient();

		public Builder setListener(PurchasesUpdatedListener listener) { client.listener = listener; return this; }
		public BillingClient build() { return client; }
	}

	public @interface BillingResponse {
		int OK = 0, USER_CANCELED = 1;
	}

	public @interface SkuType {
		String INAPP = "inapp";
	}
}
