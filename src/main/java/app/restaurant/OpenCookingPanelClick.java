/*
 * Opens the conveyor upgrade panel once the tutorial is completed or past step 4; taps before that
 * are ignored.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class OpenCookingPanelClick implements View.OnClickListener {


    public final MainActivity activity;

    public OpenCookingPanelClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tutorialCompleted || activity.tutorialStep > 4) {
            // Other panels close first, and openPanel records this panel so the close handlers can
            // find it later.
            activity.closeOpenPanels();
            activity.conveyorPanel.setVisibility(View.VISIBLE);
            activity.openPanel = activity.conveyorPanel;
            // Values are refreshed before the scale-in so the panel opens showing current figures.
            activity.updateConveyorPanel();
            activity.animatePanel(activity.conveyorPanelCard, 1, 1, null, false);
            // upgrade conveyor button
            activity.conveyorUpgradeButton.setOnClickListener(new UpgradeConveyorClick(activity));
        }
    }
}
