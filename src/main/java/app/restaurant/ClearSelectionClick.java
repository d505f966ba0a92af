/*
 * Cancels a pending selection: pendingSelection is cleared first, then selectionDialog and
 * selectionBackground go through the same animatePanel call that other handlers here use to close
 * a panel.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class ClearSelectionClick implements View.OnClickListener {
    public final MainActivity activity;

    public ClearSelectionClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.pendingSelection = null;
        this.activity.animatePanel(this.activity.selectionDialog, 0.0f, 0.0f, this.activity.selectionBackground, true);
    }
}
