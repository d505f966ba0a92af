/*
 * Fades fadeOverlay to fully transparent over 500 milliseconds and, once the fade ends, runs
 * ClearFlagRunnable; start is called so the fade begins at once.
 */
package app.restaurant;

import lib.vendor.common.util.Helpers;
import uk.lansadex.idlerestaurant.MainActivity;

public final class FadeOutTask implements Runnable {
    public final MainActivity activity;

    public FadeOutTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        Helpers.prepare(this.activity.fadeOverlay.animate().alpha(0.0f).setDuration(500)).withEndAction(new ClearFlagRunnable(this.activity)).start();
    }
}
