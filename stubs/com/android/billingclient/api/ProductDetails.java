// Stand-in for Google Play Billing (com.android.billingclient), which needs the Play Store: a plain
// replacement that lets the project's code run. It answers unpaid; see PlayStoreStandIn.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    public ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() { return productId; }
}
