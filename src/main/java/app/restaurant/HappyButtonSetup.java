/*
 * Runnable that clears the happy arrow through resetView, then restyles the happy button with its
 * drawable and black text and gives it a DismissClick listener.
 */
package app.restaurant;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class HappyButtonSetup implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        this.activity.resetView(this.activity.happyArrow);
        this.activity.happyButton.setBackground(this.activity.loadDrawable(R.drawable.happybutton));
        this.activity.happyButton.setTextColor(this.activity.getColorCompat(R.color.black));
        // A new listener replaces any earlier one on the button.
        this.activity.happyButton.setOnClickListener(new DismissClick(this.activity));
    }

    public HappyButtonSetup(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
