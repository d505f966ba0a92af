/*
 * Prepares a station for cooking. The first station's source position is saved in
 * firstItemLocation. With a manager, cooking starts at once toward the target's screen position;
 * otherwise a tap on the source starts it through FlyingImageClickListener.
 */
package app.restaurant;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import uk.lansadex.idlerestaurant.MainActivity;

public final class ArrowRevealTask implements Runnable {
    public final ImageView source;
    public final ImageView target;
    public final MainActivity activity;
    public final int index;
    public final RelativeLayout row;

    public ArrowRevealTask(MainActivity mainActivity, int index, ImageView source, ImageView target, RelativeLayout row) {
        this.activity = mainActivity;
        this.index = index;
        this.source = source;
        this.target = target;
        this.row = row;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        int position = this.index;
        RelativeLayout table = this.row;
        if (position == 0) {
            source.getLocationOnScreen(mainActivity.firstItemLocation);
        }
        if (mainActivity.hasManager) {
            int[] location = new int[2];
            // getLocationOnScreen fills location with the target's x and y on screen.
            target.getLocationOnScreen(location);
            mainActivity.startCooking(source, table, location);
            return;
        }
        source.setOnClickListener(new FlyingImageClickListener(mainActivity, target, source, table));
    }
}
