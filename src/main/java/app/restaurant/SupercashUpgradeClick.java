/*
 * Buys a booster box with supercash. The box price comes from boxPrices at this index. A random
 * multiplier is drawn from boosterMultipliers, its matching count in boosterCounts goes up by one,
 * and the counts, the reward display and the UI are refreshed. A short balance only shows a
 * message.
 */
package app.restaurant;

import android.view.View;

import java.math.BigDecimal;
import java.util.List;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class SupercashUpgradeClick implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public SupercashUpgradeClick(MainActivity mainActivity, int index) {
        this.activity = mainActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        BigDecimal reward;
        if (this.activity.supercash >= this.activity.boxPrices.get(this.index).longValue()) {
            this.activity.supercash -= this.activity.boxPrices.get(this.index).longValue();
            List<BigDecimal> values = this.activity.boosterMultipliers;
            // Box 0 draws from the lower part of boosterMultipliers; the other boxes draw from the last
            // entries.
            if (this.index == 0) {
                reward = values.get(this.activity.randomInt(0, values.size() - 2));
            } else {
                reward = values.get(this.activity.randomInt(values.size() - 2, values.size()));
            }
            List<Integer> counts = this.activity.boosterCounts;
            // indexOf returns the first equal entry, so if two multipliers were equal, the first
            // one's count would rise; boosterCounts must line up with boosterMultipliers.
            counts.set(values.indexOf(reward), counts.get(values.indexOf(reward)) + 1);
            this.activity.updateBoosterCounts();
            this.activity.showBoostReward(reward);
            this.activity.refreshUi();
            return;
        }
        this.activity.showMessage(this.activity.getString(R.string.notEnoughSupercashStr));
    }
}
