// Stand-in for Google Play Billing (com.android.billingclient), which needs the Play Store: a plain
// replacement that lets the project's code run. It answers unpaid; see PlayStoreStandIn.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The client side: answers are handed to the listeners on the main thread, as the library does. */
public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() { }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() { }
    }

    public static final class FeatureType {
        public static final String IN_APP_ITEMS_ON_VR = "inAppItemsOnVr";

        private FeatureType() { }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() { }
    }

    /** The old API's response codes. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponse {
        int OK = BillingResponseCode.OK;
        int USER_CANCELED = BillingResponseCode.USER_CANCELED;
        int ITEM_ALREADY_OWNED = BillingResponseCode.ITEM_ALREADY_OWNED;
    }

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here, while the library binds its client to it.
     */
    public static Builder newBuilder(Context context) { return new Builder(); }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() { return this; }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A client with no listener is built here without complaint, unlike the library, which
         * throws when no purchases-updated listener was set.
         */
        public BillingClient build() { return new BillingClient(listener); }
    }

    private static BillingResult result(int code) { return new BillingResult(code, ""); }

    private BillingResult connectionResult() {
        return result(connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    /**
     * Setup always reports OK here, where the library reports failures such as billing being
     * unavailable.
     */
    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        mainThread.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() { connected = false; }

    /**
     * Every feature is reported as supported here, while the library answers according to the
     * device and store.
     */
    public int isFeatureSupported(String feature) { return BillingResponseCode.OK; }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> offers = new ArrayList<>();
        if (connected)
            for (String sku : params.getSkusList())
                offers.add(PlayStoreStandIn.offer(sku, params.getSkuType()));
        BillingResult answer = connectionResult();
        mainThread.post(() -> listener.onSkuDetailsResponse(answer, offers));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> offers = new ArrayList<>();
        if (connected)
            for (QueryProductDetailsParams.Product product : params.getProductList())
                offers.add(new ProductDetails(product.getProductId()));
        BillingResult answer = connectionResult();
        mainThread.post(() -> listener.onProductDetailsResponse(answer, offers));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> purchases = connected ? PlayStoreStandIn.ownedPurchases() : Collections.emptyList();
        BillingResult answer = connectionResult();
        mainThread.post(() -> listener.onQueryPurchasesResponse(answer, purchases));
    }

    /** The old API's synchronous form. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(connectionResult().getResponseCode(), PlayStoreStandIn.ownedPurchases());
    }

    /**
     * No purchase screen is shown and the activity is ignored. The flow ends at once, as cancelled
     * unless PlayStoreStandIn was told to complete it.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected)
            return connectionResult();
        SkuDetails product = params.getSkuDetails();
        Purchase purchase = PlayStoreStandIn.finishFlow(product == null ? null : product.getSku());
        mainThread.post(() -> {
            if (purchasesUpdatedListener == null)
                return;
            if (purchase == null)
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            else
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
        });
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        PlayStoreStandIn.acknowledge(params.getPurchaseToken());
        BillingResult answer = connectionResult();
        mainThread.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }
}
