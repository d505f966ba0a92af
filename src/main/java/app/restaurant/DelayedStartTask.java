/*
 * Runnable that, once run, queues a ShrinkViewTask on the activity's handler to start 2000 ms
 * later.
 */
package app.restaurant;

import uk.lansadex.idlerestaurant.MainActivity;

public final class DelayedStartTask implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        this.activity.handler.postDelayed(new ShrinkViewTask(this.activity), 2000);
    }

    public DelayedStartTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
