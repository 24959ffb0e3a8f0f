/*
 * Lets the user buy or restore a one-time in-app product through Google Play Billing, and records
 * ownership in the "blaulichtsettings" preferences under the key "adsrm". onCreate reads that key,
 * builds a BillingClient whose purchase listener passes results to handlePurchase, and then
 * connects. A successful connection queries product details, which fill skuList and put the price
 * on the buy button. A tap on that button launches the billing flow for skuList's first entry.
 * Acknowledgement and restore both end in actuallyRemoveAds, which stores "61" and locks the
 * button; continueToShowAds stores "false" and unlocks it.
 */
package ml.moerlin.blaulicht;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PurchaseAdfreeActivity extends AppCompatActivity {
    SharedPreferences prefs;
    SharedPreferences.Editor prefseditor;
    String prefsWerbung;

    Button btn_buy_adfree;
    TextView tv_restore_purchases;
    TextView tv_status;

    /**
     * Details from the most recent product query. Null until the first query answers, which is why
     * the buy button checks for null as well as for an empty list.
     */
    List<ProductDetails> skuList;

    private final String PRODUCT_REMOVEADS = "removeads";
    private ArrayList<String> purchaseItemIDs = new ArrayList<String>() {{
        add(PRODUCT_REMOVEADS);
    }};

    private final String TAG = "PurchaseAdfA";

    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_adfree);
        Toolbar toolbar = findViewById(R.id.toolbar_purchase_adfree_activity);
        setSupportActionBar(toolbar);

        // add back arrow to toolbar
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        tv_status = findViewById(R.id.tv_status);
        btn_buy_adfree = findViewById(R.id.btn_buy_adfree);
        tv_restore_purchases = findViewById(R.id.tv_restore_purchases);
        tv_status = findViewById(R.id.tv_status);

        // A tap that comes before details have arrived only starts a new query, not a purchase.
        // The user must tap again once skuList has been filled.
        btn_buy_adfree.setOnClickListener(v -> {
            if (skuList == null || skuList.isEmpty()) {
                Log.d(TAG, "sku list is empty");

                GetSingleInAppDetail();
            } else {
                LaunchPurchaseFlow(skuList.get(0));
            }
        });

        tv_restore_purchases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restorePurchases();
            }
        });

        prefs = getSharedPreferences("blaulichtsettings", MODE_PRIVATE);
        // The key defaults to "false" when it is absent, so a first run shows the free state. Only
        // the exact string "61" counts as purchased, both here and in onResume.
        prefsWerbung = prefs.getString("adsrm", "false");

        //Check whether we have already purchased.
        if (prefsWerbung.equals("61")) {
            Log.d(TAG, "Thank you. You already purchased the ads removal.");
            actuallyRemoveAds();
        }

        //Creating the BillingClient may throw an exception
        try {
            // The listener receives the purchase updates that follow launchBillingFlow. A failure
            // while building or connecting is only logged, which leaves billingClient null.
            billingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener((billingResult, list) -> {
                        // Each purchase in an OK result goes to handlePurchase, which acknowledges
                        // it before unlocking. An already-owned response unlocks straight away,
                        // with the view changes posted through runOnUiThread.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                            for (Purchase purchase : list) {
                                Log.d(TAG, "billingClient: billingResult: Response is OK");
                                handlePurchase(purchase);
                            }
                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            runOnUiThread(this::actuallyRemoveAds);
                        } else {
                            Log.d(TAG, "billingClient: billingResult: Response NOT OK");

                            Log.d(TAG, "billingClient: billingResult: " + billingResult.getResponseCode());
                        }
                    }).build();

            establishConnection();
        } catch (Exception ex) {
            Log.d(TAG, "Creating a BillingClient did not work correctly: " + ex.getMessage());
        }
    } //onCreate

    /**
     * Connects the client and, when setup reports OK, queries product details at once. On a
     * disconnect it calls itself again, so a reconnect is attempted every time the service drops.
     */
    private void establishConnection() {
        try {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        GetSingleInAppDetail();

                        Log.d(TAG, "Connection Established");
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.d(TAG, "onBillingServiceDisconnected: Connection NOT Established");

                    establishConnection();
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "Something did not work out while trying to create a connection to play");
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Asynchronously queries the single INAPP product PRODUCT_REMOVEADS. The answer sets the
     * button's price label and skuList.
     */
    private void GetSingleInAppDetail() {
        try {


            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(PRODUCT_REMOVEADS)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());

            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();

            billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                    new ProductDetailsResponseListener() {
                        public void onProductDetailsResponse(BillingResult billingResult,
                                                             List<ProductDetails> productDetailsList) {
                            try {
                                // An empty list, or a product without one-time offer details,
                                // throws here and is only logged. skuList is still assigned below,
                                // so it can end up empty, and the next tap then queries again.
                                ProductDetails prod = productDetailsList.get(0);
                                String price = prod.getOneTimePurchaseOfferDetails().getFormattedPrice(); // Get the item cost
                                String currencyCode = prod.getOneTimePurchaseOfferDetails().getPriceCurrencyCode(); // Get the item currency code

                                runOnUiThread(() -> {
                                    // The label stays unchanged while the stored flag marks the
                                    // purchase, so the text set by actuallyRemoveAds is not
                                    // overwritten. For example, "1,99 €" and "EUR" become the two
                                    // format arguments of purchase_with_price.
                                    if (!prefsWerbung.equals("61")) {
                                        btn_buy_adfree.setText(String.format(getString(R.string.purchase_with_price), price, currencyCode));
                                    }
                                });

                            } catch (Exception e) {
                                Log.d(TAG, "Exception: " + e.getMessage());
                            }

                            // Set whether or not the query succeeded, so the button's click
                            // handler must cope with an empty list.
                            skuList = productDetailsList;
                        }
                    });
        } catch (Exception e) {
            Log.d(TAG, "Detail: " + e.getMessage());
        }
    }

    /**
     * Builds billing parameters for the one given product and opens the Play purchase screen. The
     * outcome comes back through the client's purchase listener, not from this method.
     */
    private void LaunchPurchaseFlow(ProductDetails details) {
        try {
            ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details)
                    .build());

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            // Launch the billing flow
            billingClient.launchBillingFlow(this, billingFlowParams);
        } catch (Exception e) {
            Log.d(TAG, "Woops! Something did not work out: " + e.getMessage());
        }
    }

    /**
     * Acts only on purchases that are PURCHASED and not yet acknowledged. Pending or already
     * acknowledged purchases leave the stored flag and the views as they are.
     */
    private void handlePurchase(Purchase purchase) {
        try {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Unlocks only when the acknowledged purchase contains the removeads
                        // product, compared case-insensitively.
                        for (String purchaseID : purchase.getProducts()) {
                            if (purchaseID.equalsIgnoreCase(PRODUCT_REMOVEADS)) {
                                Log.d(TAG, "Purchase was successful: " + purchaseID);

                                runOnUiThread(() -> {
                                    tv_status.setText(getString(R.string.thanks_for_your_purchase));

                                    actuallyRemoveAds();
                                });
                            }
                        }
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        runOnUiThread(this::actuallyRemoveAds);
                    }
                });
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    //check if user has in app purchases to restore
    private void restorePurchases() {
        // billingClient is replaced by this new client, whose purchase listener does nothing.
        // Flows launched from the buy button after a restore use this client, so their updates do
        // not reach handlePurchase.
        final BillingClient finalBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener((billingResult, purchases) -> {
        }).build();
        billingClient = finalBillingClient;
        // A disconnect is ignored here. The purchase query runs only after setup reports OK.
        finalBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(final BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build();

                    finalBillingClient.queryPurchasesAsync(
                            queryPurchasesParams,
                            (result, list) -> {
                                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    // Unlocks once for each purchased entry that contains
                                    // PRODUCT_REMOVEADS. Entries for other products, or entries
                                    // still pending, are skipped without a message.
                                    if (list.size() > 0) {
                                        Log.d(TAG, "IN APP SUCCESS RESTORE: " + list.size());
                                        for (int x = 0; x < list.size(); x++) {
                                            if (list.get(x).getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                                    && list.get(x).getProducts().contains(PRODUCT_REMOVEADS)) {
                                                Log.d(TAG, "Product id " + PRODUCT_REMOVEADS + " will restore here");

                                                runOnUiThread(() -> {
                                                    tv_status.setText(getString(R.string.we_have_restored_your_purchase));

                                                    actuallyRemoveAds();
                                                });
                                            }
                                        }
                                    } else {
                                        // An empty list resets the flag to "false", so a purchase
                                        // stored earlier is cleared when Play reports nothing to
                                        // restore.
                                        Log.d(TAG, "Nothing found to be restored.");

                                        runOnUiThread(() -> {
                                            tv_status.setText(getString(R.string.no_purchase_found_that_can_be_restored));

                                            continueToShowAds();
                                        });
                                    }
                                } else {
                                    Log.d(TAG, "Nothing found to be restored.-");

                                    // A failed query also resets to the free state, but sets no
                                    // status message.
                                    runOnUiThread(PurchaseAdfreeActivity.this::continueToShowAds);
                                }
                            });
                } else {
                    Log.d(TAG, "Billing Response Code not OK");
                }
            }
        });
    } // restorePurchases

    /**
     * Writes "61" with apply, which saves in the background, then shows the purchased state and
     * disables the button so a second purchase cannot start. It is called from onCreate, onResume
     * and the billing callbacks, the latter through runOnUiThread.
     */
    public void actuallyRemoveAds() {
        //assign shared preference value
        prefs = getSharedPreferences("blaulichtsettings", MODE_PRIVATE);
        prefseditor = prefs.edit();
        prefseditor.putString("adsrm", "61");
        prefseditor.apply();

        btn_buy_adfree.setText(getString(R.string.purchased_thanks));
        btn_buy_adfree.setEnabled(false);
        tv_status.setText(getString(R.string.currently_using_the_premium_version));
    }

    /**
     * Reverses actuallyRemoveAds and queries the details again, so the button gets its price label
     * back.
     */
    private void continueToShowAds() {
        Log.d(TAG, "Continuing to show ads...");
        //assign shared preference value
        prefs = getSharedPreferences("blaulichtsettings", MODE_PRIVATE);
        prefseditor = prefs.edit();
        prefseditor.putString("adsrm", "false");
        prefseditor.apply();

        tv_status.setText(getString(R.string.currently_using_the_free_version));
        btn_buy_adfree.setText(getString(R.string.purchase));
        btn_buy_adfree.setEnabled(true);

        GetSingleInAppDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the flag again on every resume, so a value stored while the activity was in the
        // background takes effect. prefs was set in onCreate, which always runs before the first
        // onResume.
        prefsWerbung = prefs.getString("adsrm", "false");
        if (prefsWerbung.equals("61")) {
            actuallyRemoveAds();
        }
    }
}
