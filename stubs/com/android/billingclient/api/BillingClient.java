// Stand-in for the store billing library, which is not rebuilt here.
// The store sells only the product ids in SELLABLE_PRODUCTS, which nothing but test code fills,
// so a purchase answers unpaid (USER_CANCELED). A product that is sold is owned from then on.
// Every answer comes at once, on the calling thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fakes the store in memory: static lists shared by every client decide what is sold and owned,
 * and each listener is called at once on the caller's thread, unlike the library, which answers
 * asynchronously.
 */
public class BillingClient {
    public static final Set<String> SELLABLE_PRODUCTS = new HashSet<>();
    public static final List<Purchase> OWNED_PURCHASES = new ArrayList<>();

    private final PurchasesUpdatedListener listener;

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public interface ProductType {
        String INAPP = "inapp";
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            // Any id gets details at the same fixed price, whether or not it is sold; the library
            // returns no details for an unknown product.
            details.add(new ProductDetails(product.getProductId(), "1,99 €", "EUR"));
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.getProductDetails().getProductId();
        BillingResult result;
        List<Purchase> purchases = null;
        if (!SELLABLE_PRODUCTS.contains(productId)) {
            result = new BillingResult(BillingResponseCode.USER_CANCELED);
        } else if (findOwned(productId) != null) {
            result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED);
        } else {
            Purchase purchase = new Purchase(productId, productId + "-" + System.nanoTime());
            OWNED_PURCHASES.add(purchase);
            purchases = Collections.singletonList(purchase);
            result = new BillingResult(BillingResponseCode.OK);
        }
        listener.onPurchasesUpdated(result, purchases);
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : OWNED_PURCHASES) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                purchase.acknowledge();
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        // The product type in params is ignored; every owned purchase is returned.
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK),
                new ArrayList<>(OWNED_PURCHASES));
    }

    private static Purchase findOwned(String productId) {
        for (Purchase purchase : OWNED_PURCHASES) {
            if (purchase.getProducts().contains(productId)) {
                return purchase;
            }
        }
        return null;
    }
}
