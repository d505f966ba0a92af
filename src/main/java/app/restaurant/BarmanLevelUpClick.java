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
        // The level cap is checked before cash, so a maxed manager never charges.
        if (this.activity.barmanLevel < this.activity.maxBarmanLevel) {
            // The price is barmanCost times costMultiplier, and barmanCost grows by
            // barmanCostGrowth after each purchase.
            if (this.activity.cash.compareTo(this.activity.barmanCost.multiply(this.activity.costMultiplier)) >= 0) {
                MainActivity mainActivity = this.activity;
                mainActivity.cash = mainActivity.cash.subtract(mainActivity.barmanCost.multiply(mainActivity.costMultiplier));
                MainActivity costOwner = this.activity;
                costOwner.barmanCost = costOwner.barmanCost.multiply(costOwner.barmanCostGrowth);
                this.activity.barmanLevel++;
                MainActivity timingOwner = this.activity;
                // Timing cuts stop after level 150. Going from 0 to 150 lowers waiterDuration by 3000
                // and, on even levels only, prepTime by 1500.
                if (timingOwner.barmanLevel <= 150) {
                    timingOwner.waiterDuration -= 20;
                    if (timingOwner.barmanLevel % 2 == 0) {
                        timingOwner.prepTime -= 20;
                    }
                }
                MainActivity profitOwner = this.activity;
                if (profitOwner.barmanLevel % 5 == 0) {
                    // Profit grows every fifth level and is rebuilt from decimalFormat's text, so
                    // it keeps the format's precision.
                    profitOwner.waiterCapacity = new BigDecimal(profitOwner.decimalFormat.format(this.activity.waiterCapacity.multiply(this.activity.profitGrowth)));
                }
                // Every 15th level also grants one supercash and uses the larger growth factor.
                if (this.activity.barmanLevel % 15 == 0) {
                    this.activity.playClickSound();
                    this.activity.supercash += 1;
                    MainActivity valueOwner = this.activity;
                    valueOwner.foodValue = valueOwner.foodValue.multiply(valueOwner.milestoneGrowth);
                } else {
                    MainActivity valueOwner = this.activity;
                    valueOwner.foodValue = valueOwner.foodValue.multiply(valueOwner.levelGrowth);
                }
                this.activity.barmanLevelText.setText(this.activity.getString(R.string.barmanLevelStr, new Object[]{Integer.valueOf(this.activity.barmanLevel)}));
                this.activity.updateBarmanPanel();
                this.activity.refreshUi();
                return;
            }
            MainActivity messageOwner = this.activity;
            messageOwner.showMessage(messageOwner.getString(R.string.notEnoughCashStr));
            return;
        }
        this.activity.showMessage("Restaurant Manager has reached max level.");
    }
}
