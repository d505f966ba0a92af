/*
 * Runs animatePanel on conveyorPanelCard and conveyorPanel with the 0.0f, 0.0f and true arguments
 * used elsewhere here to close a dialog.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class ShowUpgradeClick implements View.OnClickListener {
    public final MainActivity activity;

    public ShowUpgradeClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.animatePanel(this.activity.conveyorPanelCard, 0.0f, 0.0f, this.activity.conveyorPanel, true);
    }
}
