/*
 * Closes the barman panel. It clears openPanel, then calls animatePanel on barmanPanelCard with 0,
 * 0, barmanPanel and true, the same form the settings close handler uses.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class HideCashPanelClick implements View.OnClickListener {
    public final MainActivity activity;

    public HideCashPanelClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPanel = null;
        activity.animatePanel(activity.barmanPanelCard, 0, 0, activity.barmanPanel, true);
    }
}
