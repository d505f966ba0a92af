/*
 * Runnable that copies the serving point's current position into the activity's servePosition
 * array.
 */
package app.restaurant;

import uk.lansadex.idlerestaurant.MainActivity;

public final class ViewPositionRecorder implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        // getX and getY return floats; the cast drops the fraction, so 120.7 is stored as 120.
        this.activity.servePosition[0] = (int) this.activity.servingPoint.getX();
        this.activity.servePosition[1] = (int) this.activity.servingPoint.getY();
    }

    public ViewPositionRecorder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
