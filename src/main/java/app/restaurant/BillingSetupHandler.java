package app.restaurant;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

/**
 * Fills in shop prices and buttons once the SKU details query returns.
 */
public final class BillingSetupHandler {
    public final MainActivity.BillingStateListener listener;

    public BillingSetupHandler(MainActivity.BillingStateListener listener) {
        this.listener = listener;
    }

    public void handleSkuDetails(c.a.a.a.e result, List list) {
        final MainActivity.BillingStateListener billingListener = listener;
        if (result.a == 0 && list != null) {
            MainActivity activity = billingListener.activity;
            Log.e("Devlog", "Billing Initialized");
            // query owned in-app purchases
            c.a.a.a.b_2 client = (c.a.a.a.b_2) activity.billingClient;
            Purchase.a_2 purchasesResult;
            if (!client.a()) {
                purchasesResult = new Purchase.a_2(c.a.a.a.p.j, null);
            } else if (TextUtils.isEmpty("inapp")) {
                c.b.b.a.e.e.a_2.b("BillingClient", "Please provide a valid SKU type.");
                purchasesResult = new Purchase.a_2(c.a.a.a.p.e, null);
            } else {
                // The owned-purchase query waits at most 5000 ms. A timeout or cancellation gives
                // one error result and any other failure gives another, so purchasesResult is
                // never left unset.
                Future future = client.e(new c.a.a.a.i(client, "inapp"), 5000L, null);
                try {
                    purchasesResult = (Purchase.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | CancellationException ex) {
                    purchasesResult = new Purchase.a_2(c.a.a.a.p.k, null);
                } catch (Exception ex) {
                    purchasesResult = new Purchase.a_2(c.a.a.a.p.h, null);
                }
            }
            if (purchasesResult.a != null) {
                Log.e("Devlog", "List not null");
                if (purchasesResult.a.isEmpty()) {
                    Log.e("Devlog", "List empty");
                } else {
                    // Only the first owned purchase is passed to handlePurchase.
                    activity.handlePurchase(purchasesResult.a.get(0));
                }
            } else {
                Log.e("Devlog", "List null");
            }
            for (Object next : list) {
                SkuDetails details = (SkuDetails) next;
                if (details.b().equals(activity.getString(R.string.pid_epic_manager))) {
                    activity.epicManagerPrice = details.a();
                    activity.epicManagerButton.setText(activity.epicManagerPrice);
                    activity.epicManagerButton.setOnClickListener(new PurchaseOfferClick(billingListener, details));
                } else if (details.b().equals(activity.getString(R.string.pid_starter_pack))) {
                    activity.starterPackButton.setText(details.a());
                    activity.starterPackButton.setOnClickListener(new StarterPackClick(billingListener, details));
                } else {
                    // Any SKU not matched above must be in productIds; otherwise indexOf gives -1
                    // and get throws.
                    activity.shopButtons.get(activity.productIds.indexOf(details.b())).setText(details.a());
                    activity.shopButtons.get(activity.productIds.indexOf(details.b())).setOnClickListener(new PurchaseClick(billingListener, details));
                }
            }
        }
    }
}
