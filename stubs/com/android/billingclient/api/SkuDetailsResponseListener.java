// Stand-in for Google Play Billing (com.android.billingclient), which needs the Play Store: a plain
// replacement that lets the project's code run. It answers unpaid; see PlayStoreStandIn.
package com.android.billingclient.api;

import java.util.List;

/** Told the details of the queried products; the old API hands on the bare response code. */
public interface SkuDetailsResponseListener {
    default void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        onSkuDetailsResponse(billingResult.getResponseCode(), skuDetailsList);
    }

    default void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) { }
}
