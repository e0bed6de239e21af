// Stand-in: Google Play Billing's purchase-flow parameters.
package com.android.billingclient.api;

public class BillingFlowParams {
	String sku;

	public static Builder newBuilder() { return new Builder(); }

	public static class Builder {
		private final BillingFlowParams params = new BillingFlowParams();

		public Builder setSku(String sku) { params.sku = sku; return this; }
		/**
		 * The type is dropped here, whereas Play Billing keeps it in the parameters.
		 */
		public Builder setType(String type) { return this; }
		public BillingFlowParams build() { return params; }
	}
}
