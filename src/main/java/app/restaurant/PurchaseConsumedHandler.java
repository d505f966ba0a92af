/*
 * Receives the result of consuming a purchase; response code 0 is logged as consumed, and any
 * other code is passed over without logging or retry.
 */
package app.restaurant;

import android.util.Log;

import lib.vendor.billing.api.ConsumeResult;
import uk.lansadex.idlerestaurant.MainActivity;

public final class PurchaseConsumedHandler {
    public final MainActivity activity;

    public PurchaseConsumedHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onConsumeResponse(ConsumeResult result, String token) {
        if (result.responseCode == 0) {
            Log.e("Devlog", "Purchase Consumed");
        }
    }
}
