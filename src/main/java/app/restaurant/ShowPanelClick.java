package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

/**
 * Runs the scale-to-0 animation on the info panel card with settingsContainer as its target.
 */
public final class ShowPanelClick implements View.OnClickListener {
    public final MainActivity activity;

    public ShowPanelClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.animatePanel(activity.settingsPanel, 0, 0, activity.settingsContainer, true);
    }
}
