// Stand-in for Google Play Billing (com.android.billingclient), which needs the Play Store: a plain
// replacement that lets the project's code run. It answers unpaid; see PlayStoreStandIn.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * What the store side of the stand-in knows: each queried in-app product is offered at one price,
 * nothing is owned, and a purchase flow ends cancelled. Only a test's own call to
 * {@link #completeNextPurchaseFlow()} lets the next flow end with a purchase.
 */
public final class PlayStoreStandIn {
    public static final String PRICE = "3,99 €";

    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean completeNextFlow;

    private PlayStoreStandIn() { }

    /** For tests only: the next purchase flow ends with the product bought. */
    public static synchronized void completeNextPurchaseFlow() { completeNextFlow = true; }

    /** For tests only: forgets every purchase. */
    public static synchronized void reset() {
        owned.clear();
        completeNextFlow = false;
    }

    static SkuDetails offer(String sku, String type) {
        return new SkuDetails(sku, type, PRICE, sku, sku);
    }

    static synchronized List<Purchase> ownedPurchases() { return new ArrayList<>(owned); }

    /** Ends a purchase flow: the bought product, or null when the flow is cancelled. */
    static synchronized Purchase finishFlow(String sku) {
        if (!completeNextFlow || sku == null)
            return null;
        completeNextFlow = false;
        String token = "token-" + (owned.size() + 1);
        Purchase purchase = new Purchase(sku, "order-" + (owned.size() + 1), token, Purchase.PurchaseState.PURCHASED);
        owned.add(purchase);
        return purchase;
    }

    static synchronized void acknowledge(String purchaseToken) {
        for (Purchase purchase : owned)
            if (purchase.getPurchaseToken().equals(purchaseToken))
                purchase.acknowledge();
    }
}
