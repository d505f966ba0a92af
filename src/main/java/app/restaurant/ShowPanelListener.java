/*
 * Opens the menu: other panels close first, then the menu container is shown and menuPanel is
 * animated in.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class ShowPanelListener implements View.OnClickListener{
    private final MainActivity activity;

    public ShowPanelListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closing other panels first means only one panel is shown at a time.
        activity.closeOpenPanels();
        activity.menuContainer.setVisibility(View.VISIBLE);
        activity.animatePanel(activity.menuPanel, 1.0f, 1.0f, null, false);
    }
}
