/*
 * Trades supercash for a fixed cash amount. The price is read from instantCashPrices at this
 * option's index. On success, cash grows, the UI refreshes and the instant cash panel is closed;
 * otherwise a not-enough-supercash message appears.
 */
package app.restaurant;

import android.view.View;

import java.math.BigDecimal;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class SupercashBuyClick implements View.OnClickListener {
    public final BigDecimal amount;
    public final MainActivity activity;
    public final int index;

    public SupercashBuyClick(MainActivity mainActivity, int index, BigDecimal amount) {
        this.activity = mainActivity;
        this.index = index;
        this.amount = amount;
    }

    @Override
    public final void onClick(View view) {
        // A balance equal to the price is enough; for example, 12 supercash and a price of 10
        // leave 2.
        if (this.activity.supercash >= this.activity.instantCashPrices.get(this.index).longValue()) {
            this.activity.supercash -= this.activity.instantCashPrices.get(this.index).longValue();
            this.activity.cash = this.activity.cash.add(this.amount);
            this.activity.refreshUi();
            this.activity.animatePanel(this.activity.instantCashCard, 0.0f, 0.0f, this.activity.instantCashPanel, true);
            return;
        }
        this.activity.showMessage(this.activity.getString(R.string.notEnoughSupercashStr));
    }
}
