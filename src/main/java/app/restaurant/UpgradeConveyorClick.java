/*
 * Buys one conveyor level when the level is below maxConveyorLevel and cash covers the cost. Every
 * 15th level also awards one supercash with a click sound. A message is shown when the maximum
 * level is reached or cash is short.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class UpgradeConveyorClick implements View.OnClickListener {
    public final MainActivity activity;

    public UpgradeConveyorClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.conveyorLevel < activity.maxConveyorLevel) {
            if (activity.cash.compareTo(activity.conveyorUpgradeCost) >= 0) {
                // conveyorDuration is the per-slot travel time of rising dishes, so cutting it by
                // 35 speeds up every station.
                activity.conveyorDuration -= 35;
                activity.cash = activity.cash.subtract(activity.conveyorUpgradeCost);
                // The cost compounds, so at 100 with a multiplier of 1.5 the next levels cost 150,
                // then 225.
                activity.conveyorUpgradeCost = activity.conveyorUpgradeCost.multiply(activity.conveyorCostMultiplier);
                ++activity.conveyorLevel;
                // The check uses the new level, so reaching levels 15, 30 and 45 each gives the
                // bonus.
                if (activity.conveyorLevel % 15 == 0) {
                    activity.playClickSound();
                    activity.supercash += 1L;
                }
                activity.conveyorLevelText.setText(activity.getString(R.string.conveyorbeltLevelStr, activity.conveyorLevel));
                activity.updateConveyorPanel();
                activity.refreshUi();
            } else {
                activity.showMessage(activity.getString(R.string.notEnoughCashStr));
            }
        } else {
            activity.showMessage("Conveyorbelt has reached max level.");
        }
    }
}
