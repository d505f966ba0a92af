/*
 * Bound to the epic manager button. A tap passes the stored SkuDetails and the listener's activity
 * to launchPurchase, the same call that PurchaseClick and StarterPackClick make.
 */
package app.restaurant;

import android.view.View;

import com.android.billingclient.api.SkuDetails;

import uk.lansadex.idlerestaurant.MainActivity;

public final class PurchaseOfferClick implements View.OnClickListener {
    public final MainActivity.BillingStateListener listener;
    public final SkuDetails details;

    public PurchaseOfferClick(MainActivity.BillingStateListener listener, SkuDetails details) {
        this.listener = listener;
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        MainActivity.launchPurchase(listener.activity, details);
    }
}
