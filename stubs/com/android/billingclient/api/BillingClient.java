// Stand-in for Google Play Billing's client (no store here): it owns nothing, knows no prices and
// answers every purchase flow unpaid (cancelled). Only a test's own call to grantPurchase pays one.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.vendor.billing.api.ConsumeResult;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(ConsumeResult result, List<Purchase> purchases);
    }

    public interface BillingClientStateListener {
        void onBillingSetupFinished(ConsumeResult result);

        void onBillingServiceDisconnected();
    }

    public interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(ConsumeResult result, List<SkuDetails> details);
    }

    public interface ConsumeResponseListener {
        void onConsumeResponse(ConsumeResult result, String purchaseToken);
    }

    private final PurchasesUpdatedListener listener;

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Calls back before returning; the real client calls back asynchronously once connected.
        stateListener.onBillingSetupFinished(new ConsumeResult(OK));
    }

    public void querySkuDetailsAsync(List<String> skus, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new SkuDetails(sku, "N/A"));
        }
        detailsListener.onSkuDetailsResponse(new ConsumeResult(OK), details);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>());
    }

    public ConsumeResult launchBillingFlow(Activity activity, SkuDetails details) {
        ConsumeResult result = new ConsumeResult(USER_CANCELED);
        // Calls the listener with a null list before returning; the real client shows the store
        // screen and reports later.
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    /** For tests only: the store reports the product as paid. */
    public void grantPurchase(SkuDetails details) {
        listener.onPurchasesUpdated(new ConsumeResult(OK),
                Collections.singletonList(new Purchase(details.getSku(), "token-" + details.getSku())));
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        consumeListener.onConsumeResponse(new ConsumeResult(OK), purchaseToken);
    }
}
