/*
 * Works directly on MainActivity's public fields and lists, so every per-kitchen list must already
 * hold an entry at each index of kitchenLevels, since set replaces and never adds. Single fields
 * are reset first, then the loop rewrites each kitchen index, and only after the loop are panels,
 * arrows, kitchens, buttons and cash refreshed, ahead of the save.
 */
package app.restaurant;

import android.util.Log;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

/**
 * Puts every game field back to its starting value and saves the result. Then FadeOutTask is
 * posted to run 3000 ms later.
 */
public final class GameResetTask implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        this.activity.queuedOrders.clear();
        this.activity.orderCount = 0;
        this.activity.conveyorDuration = 4000;
        this.activity.prepTime = 5000;
        this.activity.waiterDuration = 5000;
        this.activity.foodReady = BigDecimal.ZERO;
        // The chained assignment gives baseFoodValue and foodValue the same value, ten.
        this.activity.baseFoodValue = this.activity.foodValue = BigDecimal.TEN;
        this.activity.barmanLevel = 1;
        this.activity.conveyorLevel = 1;
        // Speed and capacity go back to the activity's base fields rather than to literals.
        this.activity.currentSpeed = this.activity.baseSpeed;
        this.activity.waiterCapacity = this.activity.baseCapacity;
        this.activity.foodReadyText.setText(this.activity.getString(R.string.foodReadyStr, this.activity.formatNumber(this.activity.foodReady)));
        this.activity.foodLayer.removeAllViews();
        this.activity.conveyorLevelText.setText(this.activity.getString(R.string.conveyorbeltLevelStr, Integer.valueOf(this.activity.conveyorLevel)));
        this.activity.barmanLevelText.setText(this.activity.getString(R.string.barmanLevelStr, Integer.valueOf(this.activity.barmanLevel)));
        int i = 0;
        // The loop has no condition of its own and leaves only through the return below, once
        // every kitchen index has been rewritten.
        while (true) {
            int i2 = i;
            if (i2 >= this.activity.kitchenLevels.size()) {
                this.activity.kitchenPanel.setVisibility(View.GONE);
                this.activity.onPanelClosed();
                this.activity.openPanel.setVisibility(View.GONE);
                // openPanel is hidden before it is cleared, so this order matters.
                this.activity.openPanel = null;
                this.activity.resetView(this.activity.kitchenArrow);
                this.activity.resetView(this.activity.barArrow);
                this.activity.resetView(this.activity.conveyorArrow);
                Log.e("Devlog", "Location Kitchens: " + this.activity.kitchenLocations);
                this.activity.updateKitchens();
                this.activity.updateUpgradeButtons();
                // Cash and moneyEarned are zeroed before refreshUi, so the redraw shows zero, and
                // before saveGame, so the saved state holds the reset values.
                this.activity.moneyEarned = this.activity.cash = BigDecimal.ZERO;
                this.activity.refreshUi();
                this.activity.saveGame();
                // FadeOutTask is posted only after the save, so it starts from the already reset
                // state.
                this.activity.handler.postDelayed(new FadeOutTask(this.activity), 3000);
                return;
            }
            // Lists keep their size, so each kitchen stays but returns to level 1 with the base
            // cook time and base count.
            this.activity.kitchenLevels.set(i2, 1);
            this.activity.kitchenCookTimes.set(i2, this.activity.baseCookTime);
            this.activity.kitchenDishCounts.set(i2, this.activity.baseChefCount);
            // Kitchen numbers are one-based: index 0 gets 1, index 2 gets 3.
            this.activity.kitchenNumbers.set(i2, i2 + 1);
            if (i2 > 0) {
                // Upgrade cost is a tenth of the unlock cost, rounded down at the unlock
                // cost's scale. For example, 2505 gives 250.
                this.activity.kitchenUpgradeCosts.set(i2, this.activity.stationCosts.get(i2).divide(BigDecimal.TEN, RoundingMode.DOWN));
            } else {
                // The first kitchen's upgrade cost is a fixed ten rather than a share of
                // stationCosts.
                this.activity.kitchenUpgradeCosts.set(i2, BigDecimal.TEN);
            }
            i = i2 + 1;
        }
    }

    public GameResetTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
