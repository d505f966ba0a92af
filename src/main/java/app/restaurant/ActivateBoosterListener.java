/*
 * Handles a tap that spends one stored booster. It refuses while another booster runs; otherwise
 * it takes one from that booster's count, starts the shared booster timer and applies the
 * booster's multiplier before the views are refreshed.
 */
package app.restaurant;

import android.view.View;

import java.math.BigDecimal;

import uk.lansadex.idlerestaurant.MainActivity;

public final class ActivateBoosterListener implements View.OnClickListener{
    private final MainActivity activity;
    private final int index;

    public ActivateBoosterListener(MainActivity activity, int index){
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Only one booster can run at a time; boosterActive stays true until other code clears it.
        if(activity.boosterActive){
            activity.showMessage("You already have an active booster");
        }else{
            // The count for this booster index drops by one, so 3 becomes 2; this branch does not
            // check the count first.
            activity.boosterCounts.set(index, activity.boosterCounts.get(index) - 1);
            activity.updateBoosterCounts();
            BigDecimal temp = activity.boosterMultipliers.get(index);
            activity.boosterActive = true;
            activity.boosterTimer.start();
            // The multiplier is read before the flag and timer change, then stored as the value
            // used while the booster runs.
            activity.boosterMultiplier = temp;
            activity.boosterIndicator.setVisibility(View.VISIBLE);
            activity.updateBoosterViews();
            activity.refreshUi();
        }
    }
}
