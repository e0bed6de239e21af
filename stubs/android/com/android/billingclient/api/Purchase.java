// Stand-in: Google Play Billing's purchase.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
	private final String sku, purchaseToken;

	/**
	 * Takes SKU and token directly, unlike Billing's Purchase(json, signature).
	 */
	Purchase(String sku, String purchaseToken) { this.sku = sku; this.purchaseToken = purchaseToken; }

	public String getSku() { return sku; }
	public String getPurchaseToken() { return purchaseToken; }

	public static class PurchasesResult {
		private final List<Purchase> purchases;

		PurchasesResult(List<Purchase> purchases) { this.purchases = purchases; }

		public List<Purchase> getPurchasesList() { return purchases; }
	}
}
