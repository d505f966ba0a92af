/*
 * Scales popupView down to zero on both axes over 200 ms, then runs HideOverlayTask once the
 * shrink ends.
 */
package app.restaurant;

import uk.lansadex.idlerestaurant.MainActivity;

public final class ShrinkViewTask implements Runnable {
    public final MainActivity activity;

    public ShrinkViewTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.popupView.animate().
                scaleX(0)
                .scaleY(0)
                .setDuration(200)
                .withEndAction(new HideOverlayTask(activity))
                .start();
    }
}
