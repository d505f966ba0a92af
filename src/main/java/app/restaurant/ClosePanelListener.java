/*
 * Closes the menu by animating menuPanel with 0.0f targets, menuContainer and true;
 * ShowPanelListener opens the same panel with 1.0f, null and false.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class ClosePanelListener implements View.OnClickListener{
    private final MainActivity activity;

    public ClosePanelListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.animatePanel(activity.menuPanel, 0.0f, 0.0f, activity.menuContainer, true);
    }
}
