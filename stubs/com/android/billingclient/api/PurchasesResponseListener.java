// Stand-in for Google Play Billing (com.android.billingclient), which needs the Play Store: a plain
// replacement that lets the project's code run. It answers unpaid; see PlayStoreStandIn.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
