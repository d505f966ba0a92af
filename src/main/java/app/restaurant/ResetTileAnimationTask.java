/*
 * Runs when a station's cooking animation ends. When hasManager is set, it starts the next cook at
 * once on the same image, row and location. Otherwise it stops the start and loop animations,
 * makes the image tappable again and shows the end animation as its background.
 */
package app.restaurant;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import uk.lansadex.idlerestaurant.MainActivity;

public final class ResetTileAnimationTask implements Runnable {
    public final MainActivity activity;
    public final ImageView image;
    public final RelativeLayout row;
    public final int[] location;
    public final AnimationDrawable startAnimation;
    public final AnimationDrawable loopAnimation;
    public final AnimationDrawable endAnimation;

    public ResetTileAnimationTask(MainActivity activity, ImageView image, RelativeLayout row, int[] location, AnimationDrawable startAnimation, AnimationDrawable loopAnimation, AnimationDrawable endAnimation) {
        this.activity = activity;
        this.image = image;
        this.row = row;
        this.location = location;
        this.startAnimation = startAnimation;
        this.loopAnimation = loopAnimation;
        this.endAnimation = endAnimation;
    }

    @Override
    public void run() {
        // With a manager, this loop means the station keeps cooking without waiting for a tap.
        if (activity.hasManager) {
            activity.startCooking(image, row, location);
        } else {
            startAnimation.stop();
            loopAnimation.stop();
            // Re-enabling the image lets a tap start the next cook by hand.
            image.setEnabled(true);
            image.setBackground(endAnimation);
        }
    }
}
