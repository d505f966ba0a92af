/*
 * Finishes hiding whichever panel is recorded in openPanel, then re-enables the top, bottom and
 * side bars.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class HidePanelRunnable implements Runnable{
    private final MainActivity activity;

    public HidePanelRunnable(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // openPanel must be non-null when this runs, because it is read without a check.
        activity.openPanel.setVisibility(View.GONE);
        activity.openPanel = null;
        activity.enableViews(activity.topBar);
        activity.enableViews(activity.bottomBar);
        activity.enableViews(activity.sideBar);
    }
}
