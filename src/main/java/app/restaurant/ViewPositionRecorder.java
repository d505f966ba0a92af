package app.restaurant;

import uk.lansadex.idlerestaurant.MainActivity;

public final class ViewPositionRecorder implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        // The int cast drops the fractional part, so the stored position is in whole pixels.
        this.activity.trayPosition[0] = (int) this.activity.trayView.getX();
        this.activity.trayPosition[1] = (int) this.activity.trayView.getY();
    }

    public ViewPositionRecorder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
