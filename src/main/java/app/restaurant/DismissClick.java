/*
 * Hides the info popup and reports the closed panel through onPanelClosed.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class DismissClick implements View.OnClickListener {
    public final MainActivity activity;

    public DismissClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.infoPopup.setVisibility(View.GONE);
        // Only tutorial step 9, before the tutorial is completed, moves on when this popup is
        // dismissed.
        if (!this.activity.tutorialCompleted && this.activity.tutorialStep == 9) {
            this.activity.tutorialStep++;
            this.activity.showTutorialStep();
        }
        this.activity.onPanelClosed();
    }
}
