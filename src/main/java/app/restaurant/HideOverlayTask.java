/*
 * Runnable that hides the activity's overlay view, taking it out of layout with GONE, and clears
 * overlayVisible.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class HideOverlayTask implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        // The overlayVisible flag is kept matching the view.
        this.activity.overlayView.setVisibility(View.GONE);
        this.activity.overlayVisible = false;
    }

    public HideOverlayTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
