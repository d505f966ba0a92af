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
        // The price is compared and deducted as a long, and supercash is spent before the reward
        // is drawn.
        if (this.activity.supercash >= this.activity.boxPrices.get(this.index).longValue()) {
            MainActivity mainActivity = this.activity;
            mainActivity.supercash -= this.activity.boxPrices.get(this.index).longValue();
            // Box 0 draws from the lower part of boosterMultipliers; the other boxes draw from the last
            // entries.
            if (this.index == 0) {
                MainActivity game = this.activity;
                List<BigDecimal> values = game.boosterMultipliers;
                reward = values.get(game.randomInt(0, values.size() - 2));
            } else {
                MainActivity game = this.activity;
                List<BigDecimal> values = game.boosterMultipliers;
                reward = values.get(game.randomInt(values.size() - 2, this.activity.boosterMultipliers.size()));
            }
            List<Integer> counts = this.activity.boosterCounts;
            List<BigDecimal> values = this.activity.boosterMultipliers;
            // The count index comes from indexOf. Equal values credit the first match, and
            // BigDecimal equality also compares scale.
            counts.set(values.indexOf(reward), Integer.valueOf(this.activity.boosterCounts.get(values.indexOf(reward)).intValue() + 1));
            this.activity.updateBoosterCounts();
            this.activity.showBoostReward(reward);
            this.activity.refreshUi();
            return;
        }
        MainActivity game = this.activity;
        game.showMessage(game.getString(R.string.notEnoughSupercashStr));
    }
}
