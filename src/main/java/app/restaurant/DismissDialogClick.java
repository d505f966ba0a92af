/*
 * Closes the message panel by hiding it, then lets the activity react through onPanelClosed.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class DismissDialogClick implements View.OnClickListener {
    public final MainActivity activity;

    public DismissDialogClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.messagePanel.setVisibility(View.GONE);
        activity.onPanelClosed();
    }
}
