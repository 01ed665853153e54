/*
 * Abstract activity base that ties a Play Billing client to the activity lifecycle and hands
 * purchase results to subclasses. The client is built in onCreate with this activity as its
 * purchase listener. It is connected in onResume and disconnected in onPause, so billing calls
 * work only between those two. Once setup finishes, the owned in-app purchases are queried and
 * their order IDs printed, and purchase updates go to the subclass's handlePurchase.
 */
package de.renbedex.satellietfinder.helpers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingController extends AppCompatActivity implements PurchasesUpdatedListener,  SkuDetailsResponseListener, BillingClientStateListener {
    /**
     * Created in onCreate, so it is null before that and the lifecycle methods rely on onCreate
     * having run.
     */
    protected BillingClient _billingClient;
    protected SkuDetails _skuDetails;
    private Context _appContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _billingClient =  BillingClient.newBuilder(getApplicationContext()).setListener(this).build();

        _billingClient.isFeatureSupported(BillingClient.FeatureType.IN_APP_ITEMS_ON_VR);
    }

    @Override
    protected void onPause() {
        super.onPause();
        _billingClient.endConnection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        _billingClient.startConnection(this);
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public void onBillingSetupFinished(@BillingClient.BillingResponse int resultCode) {
        // Runs after every connection set up in onResume and reads the in-app purchases the client
        // already knows.
        Purchase.PurchasesResult lAllPurchases = _billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (lAllPurchases.getPurchasesList() != null) {
            for (Purchase lPurchase : lAllPurchases.getPurchasesList()) {

                System.out.println(lPurchase.getOrderId());
            }
        }
    }

    @Override
    public void onPurchasesUpdated(@BillingClient.BillingResponse int responseCode, List<Purchase> purchases) {
        // Each purchase of an OK response goes to handlePurchase; an OK with a null list does
        // nothing.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase lPurchase : purchases) {
                handlePurchase(lPurchase);
            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            System.out.println("BillingClient.BillingResponse.USER_CANCELED");
        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
            System.out.println("BillingClient.BillingResponse.ITEM_ALREADY_OWNED");
            // For an already owned item the listed purchases are passed on too, and with no list
            // handlePurchase gets null, so implementations must accept a null purchase.
            if (purchases != null) {
                for (Purchase lPurchase : purchases) {
                    handlePurchase(lPurchase);
                }
            } else {
                Log.e("Purchases", "empty purchase list");
                handlePurchase(null);
            }

        }
    }

    protected abstract void handlePurchase(Purchase purchase);



    @Override
    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
    }

    /**
     * Copies the given SKU names into a list and starts an asynchronous in-app details query whose
     * answer goes to onSkuDetailsResponse on this object; it needs a connected client, so call it
     * after onResume.
     */
    protected void queryForInAppPurchases(String... pGetailSKU) {

        List<String> lSkuList = new ArrayList<>();
        for (String lSkuName : pGetailSKU) {
            lSkuList.add(lSkuName);
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(lSkuList).setType(BillingClient.SkuType.INAPP);

        _billingClient.querySkuDetailsAsync(params.build(), this);
    }
}
