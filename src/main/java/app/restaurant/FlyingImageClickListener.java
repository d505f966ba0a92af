package app.restaurant;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import uk.lansadex.idlerestaurant.MainActivity;

/**
 * Flies flyingImage inside container, starting from where sourceImage sits on screen.
 */
public final class FlyingImageClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final ImageView sourceImage;
    public final ImageView flyingImage;
    public final RelativeLayout container;

    public FlyingImageClickListener(MainActivity activity, ImageView sourceImage, ImageView flyingImage, RelativeLayout container) {
        this.activity = activity;
        this.sourceImage = sourceImage;
        this.flyingImage = flyingImage;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        // getLocationOnScreen fills [x, y] in screen coordinates, not relative to container.
        int[] location = new int[2];
        this.sourceImage.getLocationOnScreen(location);
        this.activity.startCooking(this.flyingImage, this.container, location);
        // Only a click at tutorial step 5 moves the tutorial on. The step is set to 6 before
        // showTutorialStep runs, and any other step is left as it is.
        if (this.activity.tutorialStep == 5) {
            this.activity.tutorialStep = 6;
            this.activity.showTutorialStep();
        }
    }
}
