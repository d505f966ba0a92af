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

    public FlyingImageClickListener(MainActivity paramMainActivity, ImageView paramImageView, ImageView paramImageView2, RelativeLayout paramRelativeLayout) {
        this.activity = paramMainActivity;
        this.sourceImage = paramImageView;
        this.flyingImage = paramImageView2;
        this.container = paramRelativeLayout;
    }

    @Override
    public final void onClick(View view) {
        // getLocationOnScreen fills [x, y] in screen coordinates, not relative to container.
        int[] arrayOfInt = new int[2];
        this.sourceImage.getLocationOnScreen(arrayOfInt);
        this.activity.startCooking(this.flyingImage, this.container, arrayOfInt);
        // Only a click at tutorial step 5 moves the tutorial on. The step is set to 6 before
        // showTutorialStep runs, and any other step is left as it is.
        if (this.activity.tutorialStep == 5) {
            this.activity.tutorialStep = 6;
            this.activity.showTutorialStep();
        }
    }
}
