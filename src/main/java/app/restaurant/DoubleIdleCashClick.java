/*
 * Starts a rewarded ad labelled "Idle Cash" whose reward is twice amount, so an amount of 150 is
 * passed on as 300. The amount is fixed when the listener is built.
 */
package app.restaurant;

import android.view.View;

import java.math.BigDecimal;

import uk.lansadex.idlerestaurant.MainActivity;

public final class DoubleIdleCashClick implements View.OnClickListener {
    public final MainActivity activity;
    public final BigDecimal amount;

    public DoubleIdleCashClick(MainActivity activity, BigDecimal amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        activity.startRewardedAd("Idle Cash", amount.multiply(new BigDecimal("2")));
    }
}
