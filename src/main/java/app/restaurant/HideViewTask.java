/*
 * Finishes hiding a panel. It sets target to GONE when one is given, and calls onPanelClosed only
 * when animate is true.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class HideViewTask implements Runnable {
    public final MainActivity activity;
    public final View target;
    public final boolean animate;

    public HideViewTask(MainActivity activity, View target, boolean animate) {
        this.activity = activity;
        this.target = target;
        this.animate = animate;
    }

    @Override
    public void run() {
        // A null target is allowed, and in that case only the panel-closed callback can run.
        if (target != null) {
            target.setVisibility(View.GONE);
        }
        if (animate) {
            activity.onPanelClosed();
        }
    }
}
