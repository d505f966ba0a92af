package app.restaurant;

import uk.lansadex.idlerestaurant.MainActivity;

public final class HideOverlayTask implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        // 8 is View.GONE. The overlayVisible flag is kept matching the view.
        this.activity.overlayView.setVisibility(8);
        this.activity.overlayVisible = false;
    }

    public HideOverlayTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
