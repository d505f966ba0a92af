/*
 * Buys one level for the restaurant manager with cash. A purchase checks the cap and the price,
 * pays, raises the next price, and applies the level's boosts to timing, waiter capacity and food
 * value before refreshing the panel and the UI. If either check fails, a message is shown and
 * nothing changes.
 */
package app.restaurant;

import android.view.View;

import java.math.BigDecimal;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class BarmanLevelUpClick implements View.OnClickListener {
    public final MainActivity activity;

    public BarmanLevelUpClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.barmanLevel < this.activity.maxBarmanLevel) {
            // The price is barmanCost times costMultiplier, and barmanCost grows by
            // barmanCostGrowth after each purchase.
            if (this.activity.cash.compareTo(this.activity.barmanCost.multiply(this.activity.costMultiplier)) >= 0) {
                // The price is paid before barmanCost grows, so each level costs the amount
                // checked just above; having exactly that much cash is enough.
                this.activity.cash = this.activity.cash.subtract(this.activity.barmanCost.multiply(this.activity.costMultiplier));
                this.activity.barmanCost = this.activity.barmanCost.multiply(this.activity.barmanCostGrowth);
                this.activity.barmanLevel++;
                // Timing cuts stop after level 150. Going from 0 to 150 lowers waiterDuration by 3000
                // and, on even levels only, prepTime by 1500.
                if (this.activity.barmanLevel <= 150) {
                    this.activity.waiterDuration -= 20;
                    if (this.activity.barmanLevel % 2 == 0) {
                        this.activity.prepTime -= 20;
                    }
                }
                if (this.activity.barmanLevel % 5 == 0) {
                    // Every fifth level multiplies waiterCapacity by profitGrowth and rebuilds it
                    // from decimalFormat's text, so the stored value carries that format's
                    // rounding.
                    this.activity.waiterCapacity = new BigDecimal(this.activity.decimalFormat.format(this.activity.waiterCapacity.multiply(this.activity.profitGrowth)));
                }
                // Every 15th level also grants one supercash and uses the larger growth factor.
                if (this.activity.barmanLevel % 15 == 0) {
                    // Multiples of 15 also pass the fifth-level check above. Example: level 30
                    // lowers waiterDuration and prepTime by 20 each, grows waiterCapacity, adds
                    // one supercash and uses milestoneGrowth.
                    this.activity.playClickSound();
                    this.activity.supercash += 1;
                    this.activity.foodValue = this.activity.foodValue.multiply(this.activity.milestoneGrowth);
                } else {
                    this.activity.foodValue = this.activity.foodValue.multiply(this.activity.levelGrowth);
                }
                this.activity.barmanLevelText.setText(this.activity.getString(R.string.barmanLevelStr, this.activity.barmanLevel));
                this.activity.updateBarmanPanel();
                this.activity.refreshUi();
                return;
            }
            this.activity.showMessage(this.activity.getString(R.string.notEnoughCashStr));
            return;
        }
        this.activity.showMessage("Restaurant Manager has reached max level.");
    }
}
