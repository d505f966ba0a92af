/*
 * Opens the barman upgrade panel, but only when the tutorial is completed or has passed step 4;
 * earlier taps do nothing.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class OpenUpgradePanelClick implements View.OnClickListener {


    public final MainActivity activity;

    public OpenUpgradePanelClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tutorialCompleted || activity.tutorialStep > 4) {
            // Any open panel is closed first, and openPanel is then set to barmanPanel so
            // HideCashPanelClick can clear it.
            activity.closeOpenPanels();
            activity.barmanPanel.setVisibility(View.VISIBLE);
            activity.openPanel = activity.barmanPanel;
            // The panel's figures are updated before it scales in, so it never opens with stale
            // values.
            activity.updateBarmanPanel();
            activity.animatePanel(activity.barmanPanelCard, 1, 1, null, false);
            // upgrade barman button
            activity.barmanUpgradeButton.setOnClickListener(new BarmanLevelUpClick(activity));
        }

    }
}
