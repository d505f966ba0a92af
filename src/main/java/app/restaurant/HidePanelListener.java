/*
 * Closes the kitchen upgrade panel: it clears openPanel and animates kitchenPanel out together
 * with its container.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class HidePanelListener implements View.OnClickListener{
    private final MainActivity activity;

    public HidePanelListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // openPanel is cleared before the animation starts, so other code stops treating the
        // kitchen panel as open at once.
        activity.openPanel = null;
        activity.animatePanel(activity.kitchenPanel, 0.0f, 0.0f, activity.kitchenPanelContainer, true);
    }
}
