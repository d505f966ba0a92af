package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        // 8 is View.GONE. onPanelClosed is called after hiding, as the other panel closers here
        // do.
        this.activity.settingsContainer.setVisibility(8);
        this.activity.onPanelClosed();
    }

    public DismissClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
