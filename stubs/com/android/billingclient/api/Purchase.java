// Stand-in for the store billing library, which is not rebuilt here.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * getPurchaseState always reports PURCHASED, so no purchase here is ever pending.
 */
public class Purchase {
    private final String productId;
    private final String purchaseToken;
    private boolean acknowledged;

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    void acknowledge() {
        acknowledged = true;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }
}
