package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        // onPanelClosed is called after hiding, as the other panel closers here do.
        this.activity.settingsContainer.setVisibility(View.GONE);
        this.activity.onPanelClosed();
    }

    public DismissClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
