/*
 * Wraps the Play Billing client for in-app purchases and feeds the results into the shared
 * SatFinderViewModel. Construction registers the first instance in the companion's
 * billingController and builds the client with one inner Controller as every listener. startListen
 * must be called to connect. A successful setup, if startQueries is set, queries SKU details for
 * the unlimited product and the existing purchases, which are posted to purchasableProducts and
 * isProductPurchased. Purchase updates go to the optional OnHandlePurchase callback and are then
 * acknowledged; stopListen ends the connection and clears the registration.
 */
package de.renbedex.satellitefinder.helpers

import android.app.Activity
import android.app.Application
import android.provider.Settings
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.common.collect.ImmutableList
import de.renbedex.satellitefinder.SatelliteFinderApplication
import de.renbedex.satellitefinder.model.SatFinderViewModel
import org.json.JSONObject

/**
 * Klasse zum Anbinden an BillingClient API um InApp Käufe zu tätigen.
 *
 * @property _billingClient Variable welche auf den BillingClient verweist
 * @property _model Referenz auf das ViewModel
 */
class BillingController(context: Application, model: SatFinderViewModel, startQueries: Boolean = true) {

    private val TAG = "SatFinder_BillingController"
    private val appContext = context
    /**
     * A single Controller implements all listener interfaces, so every billing callback can reach
     * this controller's client, model and handler.
     */
    private val _controller = Controller()
    private val _model = model

    private var purchaseHandler: OnHandlePurchase? = null
    private lateinit var _billingClient: BillingClient
    /**
     * When false, a successful connection triggers no product or purchase queries.
     */
    private val startQueries = startQueries


    init {
        // Only the first live instance registers; later instances stay unregistered until
        // stopListen on the registered one clears the field.
        if (billingController == null) {
            billingController = this
        }
        buildBillingClient()
    }

    /**
     * Funktion zur Initialisierung der Verbindung mit dem Billing Code.
     */
    private fun buildBillingClient() {
        // Pending purchases are allowed; they arrive with state PENDING, and handlePurchase
        // acknowledges only the PURCHASED state.
        _billingClient = BillingClient
            .newBuilder(appContext)
            .enablePendingPurchases()
            .setListener(_controller)
            .build()

        Log.d(TAG, ": ")
    }

    /**
     * Funktion zur Aufnahme der Verbindung zum Billing Code.
     */
    fun startListen() {
        // Connecting is asynchronous; the outcome arrives in Controller.onBillingSetupFinished.
        _billingClient.startConnection(_controller)
    }

    fun stopListen() {
        _billingClient.endConnection()
        // The identity check stops an unregistered instance from clearing another instance's
        // registration.
        if (billingController === this) billingController = null
    }

    fun setOnHandlePurchase(handle: OnHandlePurchase?) {
        // Passing null removes the callback; updates are then only acknowledged.
        purchaseHandler = handle
    }

    /**
     * Funktion zur Abfrage der InAppPurchases. Das Ergebnis wird über [_controller] an Callback [Controller.onSkuDetailsResponse] übergeben
     *
     * @param skuToQueryFor Liste der Produkt-Ids, die vom BillingClient abgefragt werden sollen
     */
    private fun queryForInAppPurchases(vararg skuToQueryFor: String) {
        val skuList = ArrayList<String>()
        // The vararg is copied into a list because setSkusList takes a List.
        skuToQueryFor.forEach { skuList.add(it) }
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        _billingClient.querySkuDetailsAsync(params.build(), _controller)
    }

    /**
     * Funktion um ein Produkt zu Kaufen.
     *
     * @param sender Aktivity welche den Kaufvorgang anfragt
     * @param skuDetails Produktinformationen (bspw. Preis) des zukaufenden Produktes
     *
     * @return Ergebnis der Anfrage. Dieses ist nicht das Ergebnis des Kaufs selbst, dieses wird über [onPurchasesUpdated] übergeben.
     */
    fun purchase(sender: Activity, skuDetails: SkuDetails): BillingResult {
        val builder = BillingFlowParams.newBuilder()
        builder.setSkuDetails(skuDetails)
        // Returns as soon as the flow is launched; the outcome of the purchase arrives in
        // Controller.onPurchasesUpdated.
        val result = _billingClient.launchBillingFlow(sender, builder.build())
        return result
    }

    fun getPproducts() {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("de.renbedex.satellitefinder.purchase.addfree.complete")
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                )
                .build()
        // The result code is not checked and nothing is stored; each returned product id is only
        // logged.
        _billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult: BillingResult, productDetailsList: List<ProductDetails> ->
            for (productDetails in productDetailsList) {
                Log.d(TAG, "Product: " + productDetails.productId)
            }
        }
    }

    companion object {

        /*
       Registrierte Produkte inAppPurchase
        */
        val de_renbedex_satellitefinder_purchase_unlimited =
            "de.renbedex.satellitefinder.purchase.unlimited"

        /**
         * Set in init and cleared by stopListen.
         */
        var billingController: BillingController? = null

        /**
         * Returns null if the app context is null or the lookup throws, because the exception is
         * swallowed.
         */
        fun getDeviceID(): String? {
            var deviceId: String? = null
            try {
                deviceId = Settings.Secure.getString(
                    SatelliteFinderApplication.satFinderAppContext?.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            } catch (e: Exception) {
            }
            return deviceId
        }

    }


    private inner class Controller :
        PurchasesUpdatedListener,
        SkuDetailsResponseListener,
        BillingClientStateListener,
        PurchasesResponseListener,
        AcknowledgePurchaseResponseListener {

        /**
         * Only purchased and not yet acknowledged purchases are acknowledged; the response is
         * passed to onAcknowledgePurchaseResponse because this listener is used.
         */
        fun handlePurchase(purchase: Purchase) {

            // Bestätigung des Kaufs
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                    _billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams.build(),
                        this
                    )
                }
            }
        }

        override fun onPurchasesUpdated(
            billingResult: BillingResult,
            purchases: MutableList<Purchase>?
        ) {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // The handler runs before the acknowledgment request for each purchase, so a
                    // new purchase still reports isAcknowledged as false to it.
                    purchases?.forEach { purchase ->
                        purchaseHandler?.handlePurchase(purchase, billingResult)
                        handlePurchase(purchase)
                    }
                }
                // Codes other than OK, USER_CANCELED and ITEM_ALREADY_OWNED fall through without
                // any action.
                BillingClient.BillingResponseCode.USER_CANCELED -> println("BillingClient.BillingResponse.USER_CANCELED")
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    println("BillingClient.BillingResponse.ITEM_ALREADY_OWNED")
                    // The purchases here are passed to the handler but are not acknowledged.
                    purchases?.let {
                        it.forEach { purchase ->
                            purchaseHandler?.handlePurchase(purchase, billingResult)
                        }

                    } ?: run {
                        // With a null list the handler still gets a call with a null purchase, so
                        // it can react to the already-owned result.
                        Log.e("Purchases", "empty purchase list")
                        purchaseHandler?.handlePurchase(null, billingResult)
                    }
                }
            }
        }

        override fun onSkuDetailsResponse(
            p0: BillingResult,
            skuList: MutableList<SkuDetails>?
        ) {
            // A null skuList posts an empty list, which replaces any products posted earlier.
            var availableProdukts = ArrayList<SkuDetails>()
            skuList?.iterator()?.forEach {
                availableProdukts.add(it)
            }
            // postValue is used because this callback is not guaranteed to run on the main thread.
            _model.purchasableProducts.postValue(
                availableProdukts
            )
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            when (billingResult.responseCode) {

                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                }
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    Log.d(TAG, "onBillingSetupFinished: BILLING_UNAVAILABLE")
                }
                BillingClient.BillingResponseCode.OK -> {

                    if (startQueries) {
                        Log.d(TAG, "onBillingSetupFinished: OK")

                        queryForInAppPurchases(
                            de_renbedex_satellitefinder_purchase_unlimited
                        )

                        // The owned state comes back through onQueryPurchasesResponse, independent
                        // of the SKU details query above.
                        _billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this)
                    }
                }
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    Log.d(TAG, "onBillingSetupFinished: ITEM_UNAVAILABLE")
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    Log.d(TAG, "onBillingSetupFinished: ITEM_ALREADY_OWNED")

                }
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                    Log.d(TAG, "onBillingSetupFinished: ITEM_NOT_OWNED")
                }
                else -> {
                    Log.d(TAG, "onBillingSetupFinished: ${billingResult.responseCode}")
                }
            }
            Log.d(TAG, "onBillingSetupFinished: ${billingResult.debugMessage}")

        }

        override fun onBillingServiceDisconnected() {

        }

        override fun onQueryPurchasesResponse(
            p0: BillingResult,
            p1: MutableList<Purchase>
        ) {
            Log.d(TAG, "onQueryPurchasesResponse: ")
            // nur die erste SKU eines Kaufs wird verglichen
            val purchase = p1.firstOrNull { it.skus.first()?.compareTo(de_renbedex_satellitefinder_purchase_unlimited) == 0 }

            // Stays false when no purchase matches or the match is pending, so the posted value
            // can turn an earlier true into false.
            var isPurchased = false

            purchase?.let {
                var test = JSONObject(it.originalJson)
                isPurchased = it.purchaseState == Purchase.PurchaseState.PURCHASED
            }
            (_model.isProductPurchased.value ?: false).let { _ ->
                _model.isProductPurchased.postValue(isPurchased)
            }

            Log.d(TAG, "onQueryPurchasesResponse: $isPurchased")
        }

        /**
         * The result is only logged; a failed acknowledgment triggers no further request.
         */
        override fun onAcknowledgePurchaseResponse(p0: BillingResult) {
            Log.d(TAG, "onAcknowledgePurchaseResponse: ${p0.responseCode}")
        }

    }

    /**
     * As a fun interface, the callback can be passed to setOnHandlePurchase as a lambda; purchase
     * is null only in the already-owned case with no purchase list.
     */
    fun interface OnHandlePurchase {
        fun handlePurchase(purchase: Purchase?, billingResult: BillingResult)

    }

}
