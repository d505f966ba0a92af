package app.restaurant;

import android.view.View;

import com.android.billingclient.api.SkuDetails;

import uk.lansadex.idlerestaurant.MainActivity;

/**
 * Starts the store purchase for the starter pack.
 */
public final class StarterPackClick implements View.OnClickListener {
    public final MainActivity.BillingStateListener listener;
    public final SkuDetails details;

    public StarterPackClick(MainActivity.BillingStateListener listener, SkuDetails details) {
        this.listener = listener;
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        MainActivity.launchPurchase(listener.activity, details);
    }
}
