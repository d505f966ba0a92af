/*
 * Wraps the removal of a single LinearLayout from the activity's rootLayout in a Runnable, so
 * whoever schedules it decides when the row disappears.
 */
package app.restaurant;

import android.widget.LinearLayout;

import uk.lansadex.idlerestaurant.MainActivity;

public final class RemoveRowTask implements Runnable {
    public final MainActivity activity;
    public final LinearLayout row;

    public RemoveRowTask(MainActivity mainActivity, LinearLayout linearLayout) {
        this.activity = mainActivity;
        this.row = linearLayout;
    }

    @Override
    public final void run() {
        // Detaches the given row from the root layout when run.
        this.activity.rootLayout.removeView(this.row);
    }
}
