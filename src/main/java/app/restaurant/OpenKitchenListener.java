/*
 * Opens the upgrade panel for one kitchen. It records the container as openPanel, fills the panel
 * for that kitchen, animates it in and binds the upgrade button to the same kitchen.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class OpenKitchenListener implements View.OnClickListener{
    private final MainActivity activity;
    private final int index;

    public OpenKitchenListener(MainActivity activity, int index){
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // This gate is stricter than the station purchase gate: the tutorial must be past step 4,
        // not merely at it.
        if(activity.tutorialCompleted || activity.tutorialStep > 4) {
            // The listener's index is 1-based, and the kitchen lists are 0-based; index 1 maps to
            // kitchen 0.
            int i = index - 1;
            activity.closeOpenPanels();
            activity.openPanel = activity.kitchenPanelContainer;
            activity.openPanel.setVisibility(View.VISIBLE);
            activity.updateKitchenPanel(i);
            activity.animatePanel(activity.kitchenPanel, 1.0f, 1.0f, null, false);
            //set OnClick for the button inside Kitchen Upgrade View
            activity.upgradeKitchenButton.setOnClickListener(new UpgradeKitchenListener(activity, i));
        }
    }
}
