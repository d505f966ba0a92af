/*
 * Click handler that credits a fixed amount to the activity's cash, redraws the UI, then hides the
 * reward panel and reports that panel closed.
 */
package app.restaurant;

import android.view.View;

import java.math.BigDecimal;

import uk.lansadex.idlerestaurant.MainActivity;

public final class AddAmountClickListener implements View.OnClickListener {
    public final BigDecimal amount;
    public final MainActivity activity;

    public AddAmountClickListener(MainActivity activity, BigDecimal amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public final void onClick(View view) {
        // BigDecimal is immutable, so the sum must be stored back into cash.
        this.activity.cash = this.activity.cash.add(this.amount);
        this.activity.refreshUi();
        this.activity.rewardPanel.setVisibility(View.GONE);
        this.activity.onPanelClosed();
    }
}
