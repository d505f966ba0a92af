/*
 * Starts the rewarded ad for the Double Profits reward through startRewardedAd, with
 * BigDecimal.ZERO as its amount argument.
 */
package app.restaurant;

import android.view.View;

import java.math.BigDecimal;

import uk.lansadex.idlerestaurant.MainActivity;

public final class DoubleProfitsClick implements View.OnClickListener {
    public final MainActivity activity;

    public DoubleProfitsClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startRewardedAd("Double Profits", BigDecimal.ZERO);
    }
}
