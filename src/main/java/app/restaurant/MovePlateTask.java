/*
 * Walks the waiter horizontally to the serving point's x over waiterDuration, then runs
 * ServeFoodTask, which pays out and sends the waiter back.
 */
package app.restaurant;

import lib.vendor.common.util.Helpers;
import uk.lansadex.idlerestaurant.MainActivity;

public final class MovePlateTask implements Runnable {
    public final MainActivity activity;

    public MovePlateTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Helpers.prepare(activity.waiterView.animate().x(activity.servingPoint.getX())
                .setDuration(activity.waiterDuration))
                .withEndAction(new ServeFoodTask(activity))
                .start();
    }
}
