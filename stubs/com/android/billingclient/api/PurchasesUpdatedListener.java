// Stand-in for Google Play Billing (com.android.billingclient), which needs the Play Store: a plain
// replacement that lets the project's code run. It answers unpaid; see PlayStoreStandIn.
package com.android.billingclient.api;

import java.util.List;

/** Told how a purchase flow ended; the old API hands on the bare response code. */
public interface PurchasesUpdatedListener {
    default void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        onPurchasesUpdated(billingResult.getResponseCode(), purchases);
    }

    default void onPurchasesUpdated(int responseCode, List<Purchase> purchases) { }
}
