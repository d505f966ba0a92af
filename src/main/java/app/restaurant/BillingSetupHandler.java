/*
 * Handles the reply to the product details query once billing is set up. When the response code is
 * 0 and the list is non-null, it first looks up owned in-app purchases. It then puts each
 * product's price on a button and binds that button to start the purchase. The epic manager and
 * the starter pack have their own buttons and click classes, and any other SKU goes to the shop
 * button at its position in productIds.
 */
package app.restaurant;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import lib.vendor.billing.api.ConsumeResult;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class BillingSetupHandler {
    public final MainActivity.BillingStateListener listener;

    public BillingSetupHandler(MainActivity.BillingStateListener listener) {
        this.listener = listener;
    }

    public void handleSkuDetails(ConsumeResult result, List list) {
        final MainActivity.BillingStateListener billingListener = listener;
        // Any non-zero code or a null list skips all of the work, so the buttons keep whatever
        // text and listeners they had.
        if (result.responseCode == 0 && list != null) {
            MainActivity activity = billingListener.activity;
            Log.e("Devlog", "Billing Initialized");
            // query owned in-app purchases
            Purchase.PurchasesResult purchasesResult = activity.billingClient.queryPurchases("inapp");
            if (purchasesResult.getPurchasesList() != null) {
                Log.e("Devlog", "List not null");
                if (purchasesResult.getPurchasesList().isEmpty()) {
                    Log.e("Devlog", "List empty");
                } else {
                    // Only the first owned purchase is passed to handlePurchase; any later entries
                    // are not looked at here.
                    activity.handlePurchase(purchasesResult.getPurchasesList().get(0));
                }
            } else {
                Log.e("Devlog", "List null");
            }
            for (Object next : list) {
                SkuDetails details = (SkuDetails) next;
                if (details.getSku().equals(activity.getString(R.string.pid_epic_manager))) {
                    activity.epicManagerPrice = details.getPrice();
                    activity.epicManagerButton.setText(activity.epicManagerPrice);
                    activity.epicManagerButton.setOnClickListener(new PurchaseOfferClick(billingListener, details));
                } else if (details.getSku().equals(activity.getString(R.string.pid_starter_pack))) {
                    activity.starterPackButton.setText(details.getPrice());
                    activity.starterPackButton.setOnClickListener(new StarterPackClick(billingListener, details));
                } else {
                    // A SKU not matched above must be in productIds, and shopButtons must hold its
                    // button at the same index. Otherwise indexOf gives -1 and get throws.
                    activity.shopButtons.get(activity.productIds.indexOf(details.getSku())).setText(details.getPrice());
                    activity.shopButtons.get(activity.productIds.indexOf(details.getSku())).setOnClickListener(new PurchaseClick(billingListener, details));
                }
            }
        }
    }
}
