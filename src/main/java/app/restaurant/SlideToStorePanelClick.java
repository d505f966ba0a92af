/*
 * Calls animatePanel for storeDialog and storeBackground with 0.0f, 0.0f and true, the argument
 * pattern the other close handlers here share.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class SlideToStorePanelClick implements View.OnClickListener {
    public final MainActivity activity;

    public SlideToStorePanelClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.animatePanel(this.activity.storeDialog, 0.0f, 0.0f, this.activity.storeBackground, true);
    }
}
