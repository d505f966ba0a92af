/*
 * Raises a dish image up to the counter at a speed tied to its station's slot, then hands the
 * image to CollectFoodRunnable when the motion ends.
 */
package app.restaurant;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import lib.vendor.common.util.Helpers;
import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class AnimateItemRiseTask implements Runnable {
    public final MainActivity activity;
    public final ImageView image;
    public final RelativeLayout row;

    public AnimateItemRiseTask(MainActivity activity, ImageView image, RelativeLayout row) {
        this.activity = activity;
        this.image = image;
        this.row = row;
    }

    @Override
    public void run() {
        // Slot numbers count from 1, so the first slot takes one conveyorDuration and the third
        // takes three. A row missing from stationSlots gives indexOf -1, so n is 0 and the
        // duration is 0.
        final int n = activity.stationSlots.indexOf(row) + 1;
        long duration = (n * activity.conveyorDuration);
        // The target y is the counter's top edge lifted by the _25sdp dimension, so the image
        // stops just above the counter.
        Helpers.prepare(image.animate()
                .y(activity.counterView.getTop() - activity.getDimen(R.dimen._25sdp))
                .setDuration(duration))
                .withEndAction(new CollectFoodRunnable(activity, image))
                .start();
    }
}
