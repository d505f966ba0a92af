/*
 * Lifts a floating row by the _20sdp dimension while fading it to 20% opacity over 900 ms, then
 * hands the row to RemoveRowTask.
 */
package app.restaurant;

import android.widget.LinearLayout;

import lib.vendor.common.util.Helpers;
import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class FadeOutRowTask implements Runnable {
    public final MainActivity activity;
    public final LinearLayout row;

    public FadeOutRowTask(MainActivity activity, LinearLayout row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void run() {
        // yBy moves the row relative to its current y, so rows placed at different heights each
        // rise the same distance.
        Helpers.prepare(row.animate()
                .yBy(-activity.getDimen(R.dimen._20sdp))
                .alpha(0.2f)
                .setDuration(900))
                .withEndAction(new RemoveRowTask(activity, row))
                .start();
    }
}
