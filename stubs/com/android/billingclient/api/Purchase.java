// Stand-in for Google Play Billing's purchase: the product id and its token.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String sku;
    private final String purchaseToken;

    /**
     * The real Purchase instead parses purchase JSON and a signature.
     */
    public Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchases;

        public PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
