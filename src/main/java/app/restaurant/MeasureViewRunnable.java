package app.restaurant;

import uk.lansadex.idlerestaurant.MainActivity;

/**
 * Reads the view's height once it has been laid out; the value is not used.
 */

public final class MeasureViewRunnable implements Runnable{
    private final MainActivity activity;

    public MeasureViewRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs after layout, because getHeight returns 0 before the view has been laid out.
        activity.measuredView.getHeight();
    }
}
