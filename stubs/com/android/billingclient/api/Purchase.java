// Stand-in for Google Play Billing (com.android.billingclient), which needs the Play Store: a plain
// replacement that lets the project's code run. It answers unpaid; see PlayStoreStandIn.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** A bought product. */
public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() { }
    }

    private final String sku;
    private final String orderId;
    private final String purchaseToken;
    private final int purchaseState;
    private boolean acknowledged;

    /**
     * The library builds a Purchase from the store's JSON and signature; this stub takes the
     * fields directly and has no signature.
     */
    public Purchase(String sku, String orderId, String purchaseToken, int purchaseState) {
        this.sku = sku;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public String getSku() { return sku; }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(sku);
        return skus;
    }

    public String getOrderId() { return orderId; }

    public String getPurchaseToken() { return purchaseToken; }

    public int getPurchaseState() { return purchaseState; }

    public boolean isAcknowledged() { return acknowledged; }

    void acknowledge() { acknowledged = true; }

    /**
     * Unlike the library's stored store JSON, this string is rebuilt on each call.
     */
    public String getOriginalJson() {
        return "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku + "\",\"purchaseToken\":\""
                + purchaseToken + "\",\"purchaseState\":" + purchaseState + ",\"acknowledged\":" + acknowledged + "}";
    }

    /** The old API's answer to queryPurchases. */
    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchasesList;

        public PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() { return responseCode; }

        public List<Purchase> getPurchasesList() { return purchasesList; }
    }
}
