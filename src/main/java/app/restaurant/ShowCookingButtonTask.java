/*
 * Shows the tutorial panel for the current step, points at the focus view except on steps 4, 5 and
 * 9, grants one booster on step 9, and binds the continue button to AdvanceStageClick.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class ShowCookingButtonTask implements Runnable {
    public final MainActivity activity;

    public ShowCookingButtonTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tutorialPanel.setVisibility(View.VISIBLE);
        // Steps 4, 5 and 9 show the panel without moving the pointer.
        if (activity.tutorialStep != 4 && activity.tutorialStep != 5) {
            if (activity.tutorialStep != 9) {
                activity.pointTo(activity.tutorialFocusView);
            }
        }
        if (activity.tutorialStep == 9) {
            // The count is raised and shown first, so at least one booster 2 is in stock when showBoostReward
            // runs.
            activity.boosterCounts.set(2, activity.boosterCounts.get(2) + 1);
            activity.updateBoosterCounts();
            activity.showBoostReward(activity.boosterMultipliers.get(2));
        }
        activity.tutorialContinueButton.setOnClickListener(new AdvanceStageClick(activity));
    }
}
