/*
 * Starts the billing flow for one shop product. A tap passes the SkuDetails captured when prices
 * were loaded, together with the listener's activity, to launchPurchase.
 */
package app.restaurant;

import android.view.View;

import com.android.billingclient.api.SkuDetails;

import uk.lansadex.idlerestaurant.MainActivity;

public final class PurchaseClick implements View.OnClickListener {
    public final MainActivity.BillingStateListener listener;
    public final SkuDetails details;

    public PurchaseClick(MainActivity.BillingStateListener listener, SkuDetails details) {
        this.listener = listener;
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        MainActivity.launchPurchase(listener.activity, details);
    }
}
