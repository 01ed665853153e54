/*
 * Shows the purchase screen for the unlimited in-app product, using _billingClient and _skuDetails
 * inherited from the billing superclass. onCreate reads usage counters from the launching intent
 * and shows a lock notice only when the app is unpaid and the activation limit is exceeded. When
 * billing setup finishes, the product is queried on success; otherwise the purchase button is
 * disabled. The product-details response fills in the price and description and enables the
 * button. A click launches the billing flow with the cached details, and handlePurchase returns
 * RESULT_OK with MESSAGE_APP_PURCHASE set to true and closes the screen.
 */
package de.renbedex.satellietfinder.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import de.renbedex.satellietfinder.R;
import de.renbedex.satellietfinder.globals.InAppProducts;

import java.util.List;

public class ShopingCartActivity extends de.renbedex.satellietfinder.helpers.BillingController {

    // Textfelder, die als globale Variablen gesetzt werden.
    TextView _txtPurchaseText;
    /**
     * Both text fields are looked up in onCreate, and their visibility is set only there.
     */
    TextView _txtLockdForDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(de.renbedex.satellietfinder.R.layout.activity_shoping_cart);
        android.content.Intent intent = getIntent();
        // ermittle die anzahl bereits der Anzahl der Durchführungen
        Integer activation_count = intent.getIntExtra(BaseActivity.MESSAGE_ACTIVATION_COUNT,0);
        Integer usageDayCount = intent.getIntExtra(BaseActivity.MESSAGR_CURRENT_PERIOD,0);
        Boolean powerUserState = intent.getBooleanExtra(BaseActivity.MESSAGE_POWERUSER_STATE,false);
        Boolean purchaded = intent.getBooleanExtra(BaseActivity.MESSAGE_PURCHASED, false);
        // Title anpassen
        setTitle(de.renbedex.satellietfinder.R.string.txtPurchaseTitle);
        // Zugriff auf die Textfelder
        _txtPurchaseText = (TextView) findViewById(de.renbedex.satellietfinder.R.id.txtPurchaseText);
        _txtLockdForDays = (TextView) findViewById(de.renbedex.satellietfinder.R.id.txtLockdForDays);
        // berechne die Anzahl der noch möglichen Benutzungen
        int count = 31 - activation_count;
        // anzeigen des Textes, wenn nicht gekauft und keine Nutzungen mehr erlaubt sind
        if (!purchaded && count < 0) {
            // Textfelder anzeigen
            _txtPurchaseText.setVisibility(View.VISIBLE);
            _txtLockdForDays.setVisibility(View.VISIBLE);
            // The placeholder "(currentUsagePeriod)" in the view's current text is replaced by 365
            // minus the current period in days, so usageDayCount 100 shows 265.
            String txt = _txtLockdForDays.getText().toString();
            // Wenn die App noch nicht gekauft wurde, dann werden die gesperrten Tage ausgegeben
            Integer useDays = new Integer(365-usageDayCount);
            txt = txt.replace("(currentUsagePeriod)",useDays.toString());
            _txtLockdForDays.setText(txt);
        } else {
            // Verstecke beide Textfelder
            _txtPurchaseText.setVisibility(View.INVISIBLE);
            _txtLockdForDays.setVisibility(View.INVISIBLE);
        }
    }
    /***
     * Überschriebene Funktion
     * @param purchase
     */
    @Override
    protected void handlePurchase(com.android.billingclient.api.Purchase purchase) {
        // A null purchase is logged as covering all purchases, but the result sent back below is
        // the same in both cases.
        if (purchase != null) {
            System.out.println(purchase.getSku());
        } else {
            System.out.println("all purchases");
        }
        try {
            // The calling activity receives RESULT_OK with MESSAGE_APP_PURCHASE true, and any
            // exception while setting the result or finishing is only printed.
            android.content.Intent intent = new android.content.Intent();
            intent.putExtra(BaseActivity.MESSAGE_APP_PURCHASE, true);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /***
     * Reaktion auf den User-Klick
     * @param view
     */
    public void OnClickPurchase(View view)
    {
        // _skuDetails is assigned in this class only in onSkuDetailsResponse when the unlimited
        // product matches, which is also the only place here that enables the purchase button.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(_skuDetails)
                .build();
        _billingClient.launchBillingFlow(this, flowParams);
    }
    /***
     * Überschriebene Funktion
     * @param billingResponseCode
     */
    @Override
    public void onBillingSetupFinished(int billingResponseCode) {
        // The no-connection hint is hidden first and shown again only for code 3, so a later setup
        // result clears an earlier error.
        super.onBillingSetupFinished(billingResponseCode);
        // Zugriff auf den Button
        Button purchaseButton =findViewById(de.renbedex.satellietfinder.R.id.btnPurchase);
        TextView txtNoConnection = (TextView)findViewById(R.id.txtNoConnection);
        txtNoConnection.setVisibility(View.INVISIBLE);
        // 0: OK
        if(billingResponseCode == 0)
        {
            // On success only the unlimited product is queried, by its id from InAppProducts.
            queryForInAppPurchases(InAppProducts.de_renbedex_satellitefinder_purchase_unlimited);
        }
        // 3: Billing nicht verfügbar
        else if(billingResponseCode == 3)
        {
            purchaseButton.setEnabled(false);
            TextView productPrice = (TextView) findViewById(R.id.priceId);
            TextView description = (TextView)findViewById(R.id.txtPurchaseDescriptioon);
            description.setVisibility(View.INVISIBLE);
            txtNoConnection.setVisibility(View.VISIBLE);
            productPrice.setText(R.string.unknown);
        }
        else
        {
            // Other failure codes only disable the button and leave the price, description and
            // hint as they are.
            purchaseButton.setEnabled(false);
        }
    }
    /***
     * Überschriebene Funktion
     * @param billingResult
     * @param purchaseList
     */
    @Override
    public void onSkuDetailsResponse(int billingResult, List<SkuDetails> purchaseList) {
        super.onSkuDetailsResponse(billingResult, purchaseList);
        // Zugriff auf den Button
        Button purchaseButton = findViewById(de.renbedex.satellietfinder.R.id.btnPurchase);
        // Zugriff auf die Verbindungs Resource
        TextView txtNoConnection = (TextView)findViewById(R.id.txtNoConnection);
        // 0: OK
        if (billingResult == 0 && purchaseList != null ) {
            // Every returned entry is logged, but only the one whose id equals the unlimited
            // product is cached and displayed; if several match, the last one wins. An OK response
            // with an empty list changes nothing on screen.
            for (SkuDetails skuDetails : purchaseList) {
                String sku = skuDetails.getSku();
                boolean rewarded = skuDetails.isRewarded();
                System.out.println(rewarded);
                String type = skuDetails.getType();
                System.out.println(type);
                String json = skuDetails.getOriginalJson();
                System.out.println(json);
                // wenn eine Übereinstimmung besteht, dann werden:
                // - der Preis (price getPrice())
                // - die Beschreibung(getDescription())
                // der App gesetzt
                if (sku.compareTo(InAppProducts.de_renbedex_satellitefinder_purchase_unlimited) == 0) {
                    // Zwischenspeichern
                    _skuDetails = skuDetails;
                    TextView txtNoConnection1 = (TextView)findViewById(R.id.txtNoConnection);
                    txtNoConnection1.setVisibility(View.INVISIBLE);
                    // Zugriff auf die views
                    TextView productPrice = (TextView) findViewById(R.id.priceId);
                    TextView productName = (TextView) findViewById(R.id.productName);
                    // Preis setzen
                    productPrice.setText(skuDetails.getPrice());
                    productName.setText(skuDetails.getDescription());
                    purchaseButton.setEnabled(true);
                }
            }
        } else {
            // A failed query or a null list disables purchasing, replaces the price with the
            // unknown text and shows the no-connection hint.
            purchaseButton.setEnabled(false);
            TextView productPrice = (TextView) findViewById(R.id.priceId);
            productPrice.setText(R.string.unknown);
            txtNoConnection.setVisibility(View.VISIBLE);
        }
    }
}
