/*
 * Reads tutorialFocusView when it runs, not when it is built, so it points at whatever view is
 * current at that moment.
 */
package app.restaurant;

import uk.lansadex.idlerestaurant.MainActivity;

/**
 * Moves the tutorial pointer to tutorialFocusView.
 */
public final class RunUpdateTask implements Runnable {
    public final MainActivity activity;

    public RunUpdateTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pointTo(activity.tutorialFocusView);
    }
}
