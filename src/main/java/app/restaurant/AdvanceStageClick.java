/*
 * Handles a tap that moves the tutorial forward: the hint is hidden, then either the next step is
 * shown or, past the last step, the tutorial ends.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class AdvanceStageClick implements View.OnClickListener {
    public final MainActivity activity;

    public AdvanceStageClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.tutorialHint.setVisibility(View.GONE);
        if (this.activity.tutorialStep < this.activity.tutorialSteps.size() - 1) {
            this.activity.tutorialStep++;
            this.activity.showTutorialStep();
            return;
        }
        // On the last step the overlay closes, and the overlay, bottom bar and top bar are enabled
        // again.
        this.activity.tutorialOverlay.setVisibility(View.GONE);
        this.activity.enableViews(this.activity.tutorialOverlay);
        this.activity.enableViews(this.activity.bottomBar);
        this.activity.enableViews(this.activity.topBar);
    }
}
